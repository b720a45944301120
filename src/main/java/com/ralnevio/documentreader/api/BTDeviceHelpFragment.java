/*
 * Full-screen dialog that helps the user get a Bluetooth device working. It shows buttons to turn
 * on Bluetooth, turn on location services and request the scan or location permission, and each
 * button is hidden once its condition already holds. onCreateView wires the buttons to the
 * settings and permission helpers, then updatedUI reads the current Bluetooth, location and
 * permission state to set their visibility. Dismissal is forwarded to the host activity when it
 * implements OnDismissListener, and onStart and onResume keep the dialog full screen with the
 * system bars hidden.
 */
package com.ralnevio.documentreader.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ralnevio.common.utils.PermissionUtil;
import com.ralnevio.documentreader.api.internal.permission.BluetoothPermissionHelper;
import com.ralnevio.documentreader.api.internal.permission.BluetoothSettingsHelper;

public class BTDeviceHelpFragment extends DialogFragment {
    /**
     * The button fields are set in onCreateView and read by updatedUI, so updatedUI needs the view
     * to have been created first.
     */
    public Button enableBtButton;
    public Button enableLocationButton;
    /**
     * The host activity's dismiss listener, held only between onAttach and onDetach.
     */
    public DialogInterface.OnDismissListener onDismissListener;
    public Button permissionButton;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.help_bt_device_fragment, container);
        TextView bleEnable = (TextView) v.findViewById(R.id.bleEnableTxt);
        TextView torchOn = (TextView) v.findViewById(R.id.torchOnPhoneTxt);
        TextView torchOnDevice = (TextView) v.findViewById(R.id.torchOnTxt);
        Button button = (Button) v.findViewById(R.id.enableBtBtn);
        this.enableBtButton = button;
        button.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BluetoothSettingsHelper.requestEnableBluetooth(BTDeviceHelpFragment.this.getActivity());
            }
        });
        Button button2 = (Button) v.findViewById(R.id.permissionBtn);
        this.permissionButton = button2;
        button2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                FragmentActivity fragmentActivity = BTDeviceHelpFragment.this.getActivity();
                if (fragmentActivity == null) {
                    return;
                }
                // Uses the same API split as updatedUI: from API level S the scan permission is
                // requested, and before that fine location, so the button hides once the matching
                // permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    BluetoothPermissionHelper.requestPermission(fragmentActivity, "android.permission.BLUETOOTH_SCAN");
                } else {
                    BluetoothPermissionHelper.requestPermission(fragmentActivity, "android.permission.ACCESS_FINE_LOCATION");
                }
            }
        });
        Button button3 = (Button) v.findViewById(R.id.enableLocationBtn);
        this.enableLocationButton = button3;
        button3.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BluetoothSettingsHelper.requestEnableLocationService(BTDeviceHelpFragment.this.getActivity());
            }
        });
        // Must run after all three buttons are assigned above, since updatedUI sets their
        // visibility.
        updatedUI();
        ((ImageButton) v.findViewById(R.id.skipHelpBtn)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                BTDeviceHelpFragment.this.dismiss();
            }
        });
        // Each text gets a colored bullet on its first character.
        showBullet(bleEnable);
        showBullet(torchOn);
        showBullet(torchOnDevice);
        return v;
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the full-screen theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // The listener is kept only when the host activity implements it; otherwise dismissals are
        // not forwarded.
        if (activity instanceof DialogInterface.OnDismissListener) {
            this.onDismissListener = (DialogInterface.OnDismissListener) activity;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a detached fragment from holding on to the old activity.
        this.onDismissListener = null;
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Read into a local so the null check and the call use the same value.
        DialogInterface.OnDismissListener onDismissListener = this.onDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
            window.setLayout(-1, -1);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        View view = getView();
        if (view == null) {
            return;
        }
        // Applied on every resume, so returning from settings or a permission prompt restores
        // full-screen mode with the status and navigation bars hidden.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void showBullet(TextView textView) {
        // The span covers only the first character, so the text must be non-empty: setSpan rejects
        // an end index past the text length.
        BulletLeadingMarginSpan b = new BulletLeadingMarginSpan(getContext().getResources().getColor(R.color.reg_purple));
        SpannableStringBuilder span = new SpannableStringBuilder(textView.getText());
        span.setSpan(b, 0, 1, 33);
        textView.setText(span);
    }

    /**
     * Call this again after returning from settings or permission prompts to refresh the
     * buttons.
     */
    public void updatedUI() {
        // Skips the refresh when the fragment is not attached, since the helpers need an activity.
        if (getActivity() == null) {
            return;
        }
        boolean btEnable = BluetoothSettingsHelper.isBluetoothEnabled(getActivity());
        // Each button is shown only while its condition is unmet: Bluetooth off, location services
        // off, or the permission not granted.
        this.enableBtButton.setVisibility(btEnable ? View.GONE : View.VISIBLE);
        boolean isLocationEnable = BluetoothSettingsHelper.isLocationServiceEnabled(getActivity());
        this.enableLocationButton.setVisibility(isLocationEnable ? View.GONE : View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.permissionButton.setVisibility(PermissionUtil.isPermissionGranted(getActivity(), "android.permission.BLUETOOTH_SCAN") ? View.GONE : View.VISIBLE);
        } else {
            this.permissionButton.setVisibility(PermissionUtil.isPermissionGranted(getActivity(), "android.permission.ACCESS_FINE_LOCATION") ? View.GONE : View.VISIBLE);
        }
    }
}
