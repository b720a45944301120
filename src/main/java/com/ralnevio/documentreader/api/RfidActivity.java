/*
 * Drives the reading of a document's RFID chip, either through the phone's own NFC adapter or
 * through an external Bluetooth LE reader. onCreate builds the views, picks the document
 * illustration and subscribes observers to the RfidViewModel's live states. Phone NFC tags arrive
 * through foreground dispatch in onNewIntent. On the BLE path, bleCallback moves from connection
 * through battery and MTU to polling and card power; the ATR response stores a BleNfcTag in the
 * view model and relaunches this activity, so onNewIntent reads it. onRfidReadingFinished either
 * schedules a placement reset for a retry or posts a finish task. The shared isNeedToStopPolling
 * flag decides whether completeUsingBleDevice stops BLE polling.
 */
package com.ralnevio.documentreader.api;

import android.animation.AnimatorSet;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.enums.DocReaderAction;
import com.ralnevio.documentreader.api.enums.eRFID_ErrorCodes;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.helpers.DocumentReaderHelper;
import com.ralnevio.documentreader.api.internal.utils.NfcUtil;
import com.ralnevio.documentreader.api.internal.viewmodel.rfid.RfidViewModel;
import com.ralnevio.documentreader.api.internal.viewmodel.rfid.RfidViewModelFactory;
import com.ralnevio.documentreader.api.nfc.BleNfcTag;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.nfc.IsoDepTag;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import com.ralnevio.documentreader.api.nfc.NfcState;
import device.DeviceUtils;

public class RfidActivity extends BluetoothDeviceActivity {

    public static final int defaultValue = 0;
    public ImageButton skipButton;
    public TextView currentDgText;
    public ProgressBar progressBar;
    public RelativeLayout statusLayout;
    public TextView statusText;
    /**
     * When true, completeUsingBleDevice stops BLE polling. It is cleared once a read starts, a BLE
     * device connects or polling begins, and set again on back press, on a refused start and on a
     * final result.
     */
    public boolean isNeedToStopPolling = true;
    public Button enableNfcButton;
    public ImageView nfcAnimBack;
    public ImageView rfidStatusIndicator;
    public LinearLayout torchStatusLayout;
    public ImageView nfcAnimFront;
    public TextView logoLabel;
    public View logoLayout;
    public RfidViewModel viewModel;
    public ImageView batteryIcon;
    public ImageView bleStateIcon;

    public AnimatorSet animatorSet = new AnimatorSet();
    /** The placement reset posted after a failed read, kept so that a new read can cancel it. */
    public final RfidStateResetTask stateResetTask = new RfidStateResetTask(this);
    /**
     * Null on devices without NFC hardware, so every use goes through isNfcEnabled or an explicit
     * null check.
     */
    public NfcAdapter nfcAdapter;

    @Override
    public void performRequestFromCore(RequestResponseData requestResponse,
                                       boolean isCompleteTransaction,
                                       String documentReader) {
    }

    /**
     * Three cases. With a BLE reader, the button (relabelled by updateNfcAnimation) shows only
     * while phone NFC is on. Without one, it hides and foreground dispatch is registered when NFC
     * is on, or it shows as a link to the NFC settings when NFC is off.
     */
    public final void updateButtonVisibility() {
        if(DeviceUtils.isBleReader(bleManager)) {
            enableNfcButton.setVisibility(isNfcEnabled() ? View.VISIBLE : View.GONE);
        } else if (isNfcEnabled()) {
            enableNfcButton.setVisibility(View.GONE);

            // Foreground dispatch is what routes discovered tags to onNewIntent, so it is set up
            // only once the reader reports ready.
            if (DocumentReader.Instance().isReady()) {
                NfcUtil.setupForegroundDispatch(this, nfcAdapter);
            }
        } else {
            enableNfcButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void completeUsingBleDevice() {
        RegulaLog.d("completeUsingBleDevice: isNeedToStopPolling=" + isNeedToStopPolling);
        // bleManager is null when no BLE device is in use, and polling is kept running while a
        // read is in progress (flag false).
        if (bleManager != null && isNeedToStopPolling) {
            RegulaLog.d("Stop polling");
            bleManager.stopPolling();
        }

        super.completeUsingBleDevice();
    }

    /**
     * The BLE reader gets its own front image with the document image brought forward, while the
     * phone case keeps the phone image in front; both paths end by refreshing the placement text
     * and restarting the animation.
     */
    public final void updateNfcAnimation() {
        if (DeviceUtils.isBleReader(bleManager)) {
            torchStatusLayout.setVisibility(View.VISIBLE);
            enableNfcButton.setText(getString(R.string.strDisableNFC));

            nfcAnimFront.setImageResource(R.drawable.reg_nfc_1120);
            nfcAnimBack.bringToFront();
        } else {
            nfcAnimFront.setImageResource(R.drawable.reg_nfc_phone);
            nfcAnimFront.bringToFront();
        }

        updatePlacementText();
    }

    /**
     * BLE polling must not start while phone NFC is on, so this returns early then. If the MTU is
     * already at its maximum, onMtuChanged is invoked directly and starts polling. Otherwise the
     * request is sent and polling begins when the callback arrives. onMtuChanged ignores the value
     * it receives.
     */
    public final void requestMtu() {
        if (isNfcEnabled()) {
            return;
        }

        if (bleManager.isMtuValueMax()) {
            bleCallback.onMtuChanged(512);
        } else {
            bleManager.requestMaxMtu();
        }
    }

    public final void updatePlacementText() {
        boolean isBLEReader = DeviceUtils.isBleReader(bleManager);
        String text = isBLEReader ? getString(R.string.strPlace1120OnTheDocument)
                : getString(R.string.strPlacePhoneOnDoc);

        statusText.setText(text);
        statusLayout.setVisibility(View.GONE);
        // Posting to the view defers the animation start until after the view has been laid out.
        nfcAnimBack.post(new StartAnimationRunnable(this));
    }

    /**
     * Refuses to start when there is no NFC adapter and BLE RFID is disabled, or when BLE RFID is
     * enabled but the BTDevice API is absent. In either case the client is notified with an
     * exception and the activity finishes.
     */
    @Override
    public boolean isAllowToStartActivity(){
        if (!super.isAllowToStartActivity()) {
            return false;
        }

        boolean isNeedFinishActivity = false;
        String message = null;

        if (nfcAdapter == null && !DeviceUtils.isBleRfidEnabled()) {
            isNeedFinishActivity = true;
            message = "Please, turn on parameter uvTorchEnable from functionality to read RFID with torch";
        } else if (DeviceUtils.isBleRfidEnabled() && !DocumentReader.Instance().functionality().isBTDeviceApiPresent()) {
            isNeedFinishActivity = true;
            message = "BTDevice API is absent. You should include BTDevice API to your project for working with external Rfid device.";
        }

        if (isNeedFinishActivity) {
            isNeedToStopPolling = true;
            RegulaLog.d(message);
            DocumentReader.Instance().notifyClientAndFinishActivity(this,
                    3,
                    new DocumentReaderException(201, message));
            return false;
        }

        return true;
    }

    /**
     * Drops the pending transceiver request and clears the cached latches and responses, so
     * nothing from this read is left waiting when the screen closes.
     */
    @Override
    public void onBackPressed() {
        isNeedToStopPolling = true;
        DocumentReader.Instance().rfidTransceiver.rfidReaderRequest = null;
        RequestCache requestCache = RequestCache.getInstance();
        requestCache.latches.clear();
        requestCache.responses.clear();
        super.onBackPressed();
    }

    /**
     * While no BLE card session exists yet (the view model tag is not a BleNfcTag), a connected
     * reader advances one step. It replays onDeviceConnected if the battery was already requested,
     * or reads the battery (whose callback then requests the MTU), or requests the MTU directly.
     * Once a BLE tag is held, the base class handles the event.
     */
    @Override
    public void onBleServiceConnected() {
        updateNfcAnimation();
        updateButtonVisibility();

        if (!(viewModel.getNfcTag() instanceof BleNfcTag)) {
            if (bleManager != null && bleManager.isConnected()) {
                bleStateIcon.setColorFilter(Color.GREEN);

                if (isBatteryValuesRequested) {
                    bleCallback.onDeviceConnected(null);
                } else if (DeviceUtils.isBatteryReadRequired(bleManager)) {
                    RegulaLog.d("Read battery level");
                    bleManager.readBatteryLevel();
                } else {
                    RegulaLog.d("Request new mtu");
                    requestMtu();
                }
            }
        } else {
            super.onBleServiceConnected();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fetched before super.onCreate so that nfcAdapter is already set if base-class creation
        // consults isAllowToStartActivity or isNfcEnabled.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        super.onCreate(savedInstanceState);

        // Set when the base class decided not to open this screen; no views are inflated in that
        // case.
        if (isFinishCreationActivity) {
            return;
        }

        setContentView(R.layout.reg_activity_rfid);
        skipButton = findViewById(R.id.skipRfidBtn);
        enableNfcButton = findViewById(R.id.enableNfcBtn);
        progressBar = findViewById(R.id.rfidProgress);
        torchStatusLayout = findViewById(R.id.torchStatusLl);
        batteryIcon = findViewById(R.id.batteryIv);
        bleStateIcon = findViewById(R.id.bleStateIv);

        if(!DeviceUtils.isSkipButtonAllowed()){
            skipButton.setVisibility(View.GONE);
        }

        statusLayout = findViewById(R.id.statusLayout);
        statusText = findViewById(R.id.rfidStatus);
        currentDgText  = findViewById(R.id.currentRfidDgTv);
        nfcAnimBack = findViewById(R.id.nfcAnimationBack);
        nfcAnimFront = findViewById(R.id.nfcAnimFront);
        rfidStatusIndicator = findViewById(R.id.rfidStatusIndicator);
        logoLabel = findViewById(R.id.logoLabel);
        logoLayout = findViewById(R.id.regulaLogoLayout);

        enableNfcButton.setOnClickListener(v -> startActivity(
                new Intent(Settings.ACTION_NFC_SETTINGS))
        );

        skipButton.setOnClickListener(v -> RfidActivity.this.onBackPressed());
        // The logo stays hidden unless verificationState asks for it.
        if (DocumentReader.Instance().verificationState.showLogo) {
            logoLayout.setVisibility(View.VISIBLE);
            logoLabel.setTextColor(getResources().getColor(R.color.blackText));
        }
        torchStatusLayout.setVisibility(View.INVISIBLE);

        // Document type 2 counts as a passport. A passport whose country field equals "USA" gets
        // the full-passport image, any other passport the plain passport image, and every other
        // type the ID image. setTag records the chosen resource id on the view itself.
        boolean isPassport = DocumentReaderHelper.getDocumentType(
                DocumentReader.Instance().latestResults) == 2;
        String country = getCountry();
        if (country != null &&
                isPassport &&
                country.equals("USA")) {
            nfcAnimBack.setImageResource(R.drawable.reg_nfc_full_passport);
            nfcAnimBack.setTag(R.drawable.reg_nfc_full_passport);
        }
        else if (isPassport) {
            nfcAnimBack.setImageResource(R.drawable.reg_nfc_passport);
            nfcAnimBack.setTag(R.drawable.reg_nfc_passport);
        } else {
            nfcAnimBack.setImageResource(R.drawable.reg_nfc_id);
            nfcAnimBack.setTag(R.drawable.reg_nfc_id);
        }

        updateNfcAnimation();

        // ViewModelProvider scopes the view model to this activity, so the tag stored by
        // onReceivedATRResponse is the one read back in onNewIntent.
        viewModel = new ViewModelProvider(this, new RfidViewModelFactory(getApplication()))
                .get(RfidViewModel.class);

        viewModel.getReadingState().observe(this, new RfidPollingStateObserver(this));
        viewModel.getDataGroupState().observe(this, new RfidTextObserver(this));
        viewModel.getProgressState().observe(this, new RfidProgressObserver(this));
        // onRfidReadingFinished ignores null, so an empty finish state produces no status change.
        viewModel.getFinishReadingState().observe(this, this::onRfidReadingFinished);
        viewModel.getRfidProcessState().observe(this, RfidStateObserver.INSTANCE);
        viewModel.getRfidTimeoutState().observe(this, new RfidTimeoutObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending runnable on HANDLER, including stateResetTask and RfidFinishTask,
        // so neither runs against destroyed views.
        HANDLER.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        RegulaLog.d("onNewIntent");

        String action = newIntent.getAction();
        final boolean intentTechDiscovered = action != null && action.equals(NfcAdapter.ACTION_TECH_DISCOVERED);
        RegulaLog.d("Intent received");
        DocumentReader.Instance().sendRfidNotification(1, null);
        IUniversalNfcTag nfcTag;
        if (intentTechDiscovered) {
            String nfcAction = newIntent.getAction();
            RegulaLog.d("NfcAdapter.ACTION: " + nfcAction);
            if (nfcAction != null && nfcAction.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
                RegulaLog.d("Chip reading started!");
                Tag androidNfcTag = newIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                RegulaLog.d("nfcTag extracted from NfcAdapter.EXTRA_TAG");

                if (androidNfcTag != null) {
                    IsoDep tagTech = IsoDep.get(androidNfcTag);
                    RegulaLog.d("IsoDep.get(nfcTag) successful");

                    if (tagTech != null) {
                        RegulaLog.d("Passing to fragment");
                        nfcTag = new IsoDepTag(tagTech);
                        viewModel.readNfcTag(nfcTag, DocumentReader.Instance().rfidTransceiver);
                    }
                }
            }
        } else {
            nfcTag = viewModel.getNfcTag();
            viewModel.readNfcTag(nfcTag, DocumentReader.Instance().rfidTransceiver);
        }

        // A read is now in progress, so finishing BLE use must not stop polling.
        isNeedToStopPolling = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        RegulaLog.d("onPause");

        if (isNfcEnabled()) {
            NfcUtil.stopForegroundDispatch(this, nfcAdapter);
        }

        // unregisterReceiver throws if the receiver is not registered, for example when
        // registration failed in onResume, so the error is logged rather than crashing onPause.
        try {
            unregisterReceiver(adapterStateReceiver);
        } catch (Exception ex) {
            RegulaLog.e(ex);
        }

        if (bleManager != null) {
            // Detaches BLE events so that callbacks do not drive views while the activity is
            // paused.
            bleManager.removeCallback(bleCallback);
        }

        RegulaLog.d("OnPause: all reg_done");
    }

    @Override
    public void onResume() {
        super.onResume();
        RegulaLog.d("onResume");
        performCustomization();
        try {
            // Registered on every resume and unregistered on every pause, so NFC on/off toggles
            // made in the settings screen are seen when the user comes back.
            IntentFilter adapterStateFilter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
            registerReceiver(adapterStateReceiver, adapterStateFilter);
        } catch (Exception ex) {
            RegulaLog.e(ex);
        }
        // Also re-registers the foreground dispatch that onPause stopped.
        updateButtonVisibility();
    }

    /**
     * Chooses between a retry and a final result. Example: rfidResult 1 that is not a restart code
     * and without forceRetry gives COMPLETE, the finished text and the ok icon, then
     * RfidFinishTask after 300 ms. A restart code keeps the screen open, sends notification 2
     * carrying the code, shows the skip button, schedules the placement reset and reports ERROR to
     * the client at once.
     */
    public void onRfidReadingFinished(DocumentReaderResults rfidResults) {
        if (rfidResults == null) {
            return;
        }

        currentDgText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        // Moves the document image back to its rest position before the status is shown.
        nfcAnimBack.animate().translationX(0).translationY(0);

        boolean needRestart = true;
        int resultCode;
        int codeFromResults = rfidResults.rfidResult;
        if (NfcUtil.isRestartRfidErrorCode(codeFromResults) || NfcState.forceRetry) {
            RegulaLog.d("Processing finished: failed with retry attempt");
            Bundle data = new Bundle();
            data.putInt("rfid.error.code", codeFromResults);
            DocumentReader.Instance().sendRfidNotification(2, data);
            // The delay comes from a resource, so the failure status stays visible for that long
            // before the placement prompt returns.
            HANDLER.postDelayed(stateResetTask,
                    getResources().getInteger(R.integer.reg_rfid_activity_error_timeout));
            needRestart = false;
            skipButton.setVisibility(View.VISIBLE);
            resultCode = DocReaderAction.ERROR;

        } else {
            RegulaLog.d("Processing finished: closing RFIDActivity, code: " + codeFromResults);
            // Only code 1 is success. Every other non-retry code finishes with ERROR and its
            // translated description.
            resultCode = codeFromResults == 1 ? DocReaderAction.COMPLETE : DocReaderAction.ERROR;
            isNeedToStopPolling = true;
        }

        DocumentReaderException error = null;
        String statusString;
        int drawable;
        if (resultCode == DocReaderAction.ERROR) {
            statusString = getString(R.string.RFID_Error_Failed) + "\n" +
                    eRFID_ErrorCodes.getTranslation(this, codeFromResults);
            error = new DocumentReaderException(statusString);
            drawable = R.drawable.reg_fail;
        } else {
            statusString = getString(R.string.RSDT_RFID_READING_FINISHED);
            drawable = R.drawable.reg_ok;
        }

        statusText.setText(statusString);
        rfidStatusIndicator.setImageResource(drawable);
        statusLayout.setVisibility(View.VISIBLE);
        // Keeps the status above the animation images that updateNfcAnimation may have brought
        // forward.
        statusLayout.bringToFront();

        if (needRestart) {
            // The short delay lets the final status be seen before the finish task closes the
            // screen.
            HANDLER.postDelayed(new RfidFinishTask(this, resultCode, error), 300);
        } else {
            DocumentReader.Instance().notifyClient(resultCode, error);
        }
    }

    @Override
    public BleManagerCallback getBleManagerCallbacks() {
        return bleCallback;
    }

    /**
     * BLE callbacks are chained: battery value, then MTU request, then polling; parameters
     * response, then power on; card status, then power off or card absent; ATR response, then a
     * tag handed to onNewIntent.
     */
    public final BleWrapperCallback bleCallback = new BleWrapperCallback() {

        @Override
        public void onDeviceStopSearching() {
            RegulaLog.d("onDeviceStopSearching");
            // Searching ended without a connection, so the user is shown the device help dialog.
            if (!bleManager.isConnected()) {
                showBTDeviceHelpDialog();
            }
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            RegulaLog.d("BLE has connected");
            isNeedToStopPolling = false;
            if (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible()) {
                btDeviceHelpFragment.dismiss();
            }
            bleStateIcon.setColorFilter(Color.GREEN);
            if (bleManager != null){
                // Refreshes the battery icon from the value bleManager currently holds.
                updateBatteryLevel(bleManager.getBatteryValue(), batteryIcon);
            }
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            showBTDeviceHelpDialog();
        }

        @Override
        public void onLinkLossOccurred(BluetoothDevice device) {
            RegulaLog.d("Connection loss");
            // Handled like a normal disconnect: the help dialog is shown again.
            onDeviceDisconnected(device);
        }

        @Override
        public void onMtuChanged(int newMtu) {
            // The MTU value is not used; reaching this point is the signal to start polling.
            isNeedToStopPolling = false;
            bleManager.startPolling();
        }

        @Override
        public void onParametersResponse(byte[] response) {
            bleManager.powerOn();
        }

        @Override
        public void onCardStatusChanged(byte[] response, boolean cardPresent) {
            // Relies on the view model already holding a BleNfcTag when the card is absent; any
            // other tag type would fail the cast.
            if (cardPresent) {
                bleManager.powerOff();
            } else {
                ((BleNfcTag) viewModel.getNfcTag()).cardAbsent();
            }
        }

        @Override
        public void onReceivedATRResponse(byte[] response) {
            // Stores the BLE-backed tag, then relaunches with FLAG_ACTIVITY_SINGLE_TOP so the
            // running instance receives onNewIntent without an NFC action and reads this tag.
            viewModel.setNfcTag(new BleNfcTag(bleManager));
            Intent intent = new Intent(RfidActivity.this, RfidActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        @Override
        public void onBatteryValueReceived(int batteryValue) {
            RegulaLog.d("onCharacteristicNotified battery level: " + batteryValue);
            // Continues the connection chain to polling, then updates the connected icon and
            // battery display.
            requestMtu();
            onDeviceConnected(null);
        }
    };

    public final String getCountry() {
        // Text field type 1 supplies the country compared against "USA" in onCreate; with no
        // previous results it yields null.
        return DocumentReader.Instance().latestResults != null ? DocumentReader.Instance().latestResults.getTextFieldValueByType(1) : null;
    }

    @Override
    public boolean shouldUseBleDevice() {
        return DocumentReader.Instance().functionality().isBTDeviceApiPresent()
                && DeviceUtils.isBleRfidEnabled();
    }

    public final BroadcastReceiver adapterStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When phone NFC is switched while in BLE mode, turning NFC on stops BLE polling and
            // turning it off (with Bluetooth ready) restarts it through requestMtu. The button
            // state is refreshed in every case.
            if (action != null && action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                if (shouldUseBleDevice()) {
                    if (isNfcEnabled()) {
                        if (bleManager != null && bleManager.isConnected()) {
                            bleManager.stopPolling();
                        }
                    } else if (isBluetoothReadyForUse()) {
                        requestMtu();
                    }
                }
                updateButtonVisibility();
            }
        }
    };

    public final boolean isNfcEnabled() {
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    @Override
    public void performCustomization() {

        LayerDrawable rfidProgressLayer = (LayerDrawable) progressBar.getProgressDrawable();
        // Assumes the progress drawable is a LayerDrawable with at least three layers; layer 2 is
        // the one tinted.
        Drawable rfidProgress = rfidProgressLayer.getDrawable(2);
        rfidProgress.setColorFilter(getResources().getColor(R.color.blackText), PorterDuff.Mode.SRC);
    }
}
