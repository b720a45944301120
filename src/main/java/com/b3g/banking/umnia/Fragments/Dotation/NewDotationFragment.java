/*
 * Drives a form for a new dotation request: a card, a dotation type, the identity photos or family
 * member that type needs, and an amount. onAttach creates the three repositories with this
 * fragment as their delegate, and onCreateView binds the views and starts loading cards, user info
 * and members. Each photo slot sets selectedPhotoType before the camera or gallery opens.
 * onActivityResult publishes the decoded bitmap through the static AppConstants.CROPPED_IMAGE, and
 * applyCapturedImage files it under that slot. The save button checks every field, builds a
 * DotationRequest and sends it, and the result comes back through onSuccessNewDotation or
 * onFailedDotation.
 */
package com.b3g.banking.umnia.Fragments.Dotation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Activities.AjouterDotationActivity;
import com.b3g.banking.umnia.Activities.FamilyMemberCreationActivity;
import com.b3g.banking.umnia.Adapters.MySpinnerAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.KeyValueModel;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.Dotation.ConsulConsomResponse;
import com.b3g.banking.umnia.Models.Dotation.DotationRequest;
import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;
import com.b3g.banking.umnia.Repositories.Dotation.DotationDelegate;
import com.b3g.banking.umnia.Repositories.Dotation.DotationRepository;
import com.b3g.banking.umnia.Repositories.User.UserDelegate;
import com.b3g.banking.umnia.Repositories.User.UserRepository;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.CancelClickListener;
import com.b3g.banking.umnia.Tools.Dialogs;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import listeners.TypeSpinnerListener;

/**
 * Serves as the callback target for all three repositories created in onAttach. Of the delegate
 * methods, only the card list, user info and new-dotation success and failure callbacks do any
 * work; the others have empty bodies.
 */
public class NewDotationFragment extends Fragment implements DotationDelegate, UserDelegate, CardDelegate, View.OnClickListener {

    /**
     * Set in onAttach by casting the host context, so this fragment must be hosted by
     * AjouterDotationActivity. It supplies the progress overlay, the family member list, the
     * member repository and the back action.
     */
    public AjouterDotationActivity dotationActivity;
    /**
     * Each section has a header container, hidden by onCreateView, and a data body that a header
     * cell expands; resetSections keeps at most one body open.
     */
    public ViewGroup cardChoiceContainer, cardDataContainer,
            touristChoiceContainer, touristDataContainer, dtsChoiceContainer, dtsDataContainer,
            amountChoiceContainer, amountDataContainer,
            memberChoiceContainer, memberDataContainer;

    /**
     * A state icon shows mini_back while its section is collapsed and down while it is expanded.
     */
    public ImageView cardStateIcon, touristStateIcon, dtsStateIcon, amountStateIcon, memberStateIcon;
    /**
     * Every photo slot pairs a preview with a delete icon, and the icon is made visible only once
     * a bitmap is stored for that slot.
     */
    public ImageView touristRectoImage, touristVersoImage, touristRectoDelete, touristVersoDelete, touristPassportImage, touristPassportDelete;
    public ImageView dtsRectoImage, dtsVersoImage, dtsRectoDelete, dtsVersoDelete, dtsRecepisseImage, dtsRecepisseDelete;
    /**
     * All three spinners are backed by lists whose position 0 is a blank placeholder, so a
     * selected position of 0 means nothing was chosen.
     */
    public Spinner cardSpinner, typeSpinner, memberSpinner;
    public TextView noCardText, noMemberText;
    public EditText amountInput;
    public Button saveButton;

    /**
     * Section bodies, in the same order as stateIconIds and choiceContainerIds; resetSections
     * walks this list and the icon list separately, so a new section needs an entry in both.
     */
    public int[] dataContainerIds = new int[]{
            R.id.container_data_choix_carte,
            R.id.container_data_touristique,
            R.id.container_data_dts,
            R.id.container_data_member,
            R.id.container_data_choix_montant};

    /**
     * Set back to mini_back by resetSections, in the same order as the data bodies.
     */
    public int[] stateIconIds = new int[]{
            R.id.img_carte_state,
            R.id.img_touristique_state,
            R.id.img_dts_state,
            R.id.img_member_state,
            R.id.img_montant_state};

    /**
     * Only onCreateView reads these, and it hides each header container.
     */
    public int[] choiceContainerIds = new int[]{
            R.id.container_choix_carte,
            R.id.container_touristique,
            R.id.container_dts,
            R.id.container_choix_member,
            R.id.container_choix_montant};

    /**
     * The three repositories are built in onAttach, which runs before onCreateView, so they
     * already exist when onCreateView starts the loads.
     */
    public DotationRepository dotationRepository;
    public UserRepository userRepository;
    public CardRepository cardRepository;
    /**
     * Stays null until onSuccessGetInfo runs. The save handler refetches it and stops while it is
     * missing.
     */
    public Info userInfo;
    public static final int UNSET_VALUE = 0;

    /**
     * Holds the photo slot that is waiting for an image. A slot handler sets it, and
     * applyCapturedImage sets it back to NONE after storing the image.
     */
    public PhotoSlot selectedPhotoType = PhotoSlot.NONE;
    /**
     * Keys are PhotoSlot values and values are bitmaps, and a missing key means the slot is empty.
     * The map has no type arguments, so the save handler casts each value back to Bitmap.
     */
    public HashMap capturedPhotos = new HashMap();
    /**
     * The MediaStore entry created just before the camera is launched. onActivityResult reads the
     * full-size photo back from it for request code 3.
     */
    public Uri cameraImageUri;

    /**
     * Each list starts with a blank entry, so a spinner position is also an index into its list;
     * for example, card position 2 is cardItems.get(2).
     */
    public ArrayList<KeyValueModel> cardItems = new ArrayList<>();
    public ArrayList<KeyValueModel> memberItems = new ArrayList<>();
    public ArrayList<KeyValueModel> typeItems = new ArrayList<>();

    /**
     * Collapses every section body and turns every state icon back to mini_back. Each section
     * expander calls this first and then opens its own body, which is why only one section is ever
     * open after a header tap.
     */
    public final void resetSections(View v) {
        for(int id : dataContainerIds) {
            v.findViewById(id).setVisibility(View.GONE);
        }
        for(int id : stateIconIds) {
            ((ImageView) v.findViewById(id)).setImageResource(R.drawable.mini_back);
        }
    }

    /**
     * For an empty slot, this checks the camera permission and then opens the source chooser
     * through addImg. For a filled slot, it asks whether to delete the photo. For example, tapping
     * DTS verso a second time after a photo was stored shows the delete confirmation, not the
     * camera.
     */
    public final void pickOrConfirmPhoto() {
        // NONE means no slot handler has run since the last image was stored.
        if (selectedPhotoType == PhotoSlot.NONE) return;
        if (capturedPhotos.get(selectedPhotoType) == null) {
            boolean permission = true;
            // The request only asks for the permissions here, so the user has to tap the slot
            // again after granting them.
            if (ContextCompat.checkSelfPermission(dotationActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{"android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
                permission = false;
            }
            if (permission) addImg();
        } else {
            // The slot is captured here, so the listener clears the slot named in this dialog even
            // if selectedPhotoType changes before the user taps.
            PhotoSlot slot = selectedPhotoType;
            new AlertDialog.Builder(dotationActivity)
                    .setTitle(R.string.supprimer)
                    .setMessage(R.string.sure_question)
                    .setPositiveButton(R.string.oui, new DocumentClearListener(this, slot))
                    .setNegativeButton(R.string.non, new CancelClickListener())
                    .show();
        }
    }

    /**
     * Takes the bitmap handed over through the static AppConstants.CROPPED_IMAGE and files it
     * under the pending slot. It does nothing unless both are set. For example, with
     * TOURISTIQUE_VERSO pending, the bitmap goes into capturedPhotos under that key, appears in
     * touristVersoImage, and the verso delete icon becomes visible.
     */
    public final void applyCapturedImage() {
        if (AppConstants.CROPPED_IMAGE != null && selectedPhotoType != PhotoSlot.NONE) {
            capturedPhotos.put(selectedPhotoType, AppConstants.CROPPED_IMAGE);
            // NONE needs no case here, because the guard above already excludes it.
            switch (selectedPhotoType) {
                case TOURISTIQUE_RECTO:
                    touristRectoDelete.setVisibility(View.VISIBLE);
                    touristRectoImage.setImageBitmap(AppConstants.CROPPED_IMAGE);
                    break;
                case TOURISTIQUE_VERSO:
                    touristVersoDelete.setVisibility(View.VISIBLE);
                    touristVersoImage.setImageBitmap(AppConstants.CROPPED_IMAGE);
                    break;
                case TOURISTIQUE_PASSPORT:
                    touristPassportDelete.setVisibility(View.VISIBLE);
                    touristPassportImage.setImageBitmap(AppConstants.CROPPED_IMAGE);
                    break;
                case DTS_RECTO:
                    dtsRectoDelete.setVisibility(View.VISIBLE);
                    dtsRectoImage.setImageBitmap(AppConstants.CROPPED_IMAGE);
                    break;
                case DTS_VERSO:
                    dtsVersoDelete.setVisibility(View.VISIBLE);
                    dtsVersoImage.setImageBitmap(AppConstants.CROPPED_IMAGE);
                    break;
                case DTS_RECEPISSE:
                    dtsRecepisseDelete.setVisibility(View.VISIBLE);
                    dtsRecepisseImage.setImageBitmap(AppConstants.CROPPED_IMAGE);
                    break;
            }
            // Both hand-off values are cleared, so a later call without a new image changes
            // nothing.
            selectedPhotoType = PhotoSlot.NONE;
            AppConstants.CROPPED_IMAGE = null;
        }
    }

    /**
     * A new adapter is created on every call, so after a card or member list is rebuilt, the
     * spinner shows the new contents.
     */
    public final void bindSpinner(final Spinner spinner, final List<KeyValueModel> list) {
        spinner.setAdapter(new MySpinnerAdapter(dotationActivity, R.layout.item_spinner, list));
    }

    /**
     * Checks the camera permission again because it can be reached on its own, picks a prompt that
     * matches the pending slot, and offers two sources: the camera, which returns with request
     * code 3, and the gallery, which returns with request code 1.
     */
    public void addImg() {
        AppTools.hideSoftKeyboard(dotationActivity);
        if (ContextCompat.checkSelfPermission(dotationActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"}, 200);
            return;
        }
        // If the slot is NONE, no case matches and the dialog shows an empty message.
        String msg = "";
        // The recto and verso slots of both sections share one prompt each; only the passport and
        // receipt slots have their own text.
        switch (selectedPhotoType) {
            case TOURISTIQUE_RECTO:
            case DTS_RECTO:
                msg = getString(R.string.photo_cin_recto);
                break;
            case TOURISTIQUE_VERSO:
            case DTS_VERSO:
                msg = getString(R.string.scan_cin_verso);
                break;
            case TOURISTIQUE_PASSPORT:
                msg = getString(R.string.photo_passport);
                break;
            case DTS_RECEPISSE:
                msg = getString(R.string.photo_recepisse);
                break;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(dotationActivity);
        dialog.setMessage(msg);
        dialog.setPositiveButton(R.string.camera, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // An empty MediaStore row is inserted first so that its URI can be passed as
                    // EXTRA_OUTPUT. The camera app then writes the full-size photo there, and the
                    // grant flags give it write access to the URI.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (cameraIntent.resolveActivity(dotationActivity.getPackageManager()) != null) {
                        ContentValues values = new ContentValues(1);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                        cameraImageUri = dotationActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(cameraIntent, 3);
                    } else {
                        // When resolveActivity returns null, no app can handle the capture intent,
                        // and the user sees the camera error instead.
                        Dialogs.alertDialog(dotationActivity, getString(R.string.error_camera_not_fount));
                    }
                } catch (Exception e) {
                    // Any exception while inserting the row or launching the camera gives the same
                    // alert as a missing camera app.
                    Dialogs.alertDialog(dotationActivity, getString(R.string.error_camera_not_fount));
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.galery), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Opens the image picker through a chooser. A failure to launch is swallowed,
                    // so the dialog just closes.
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(i, "Select Picture"), 1);
                } catch (Exception ignored) {
                }
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Rebuilds memberItems from the activity's family member list. It adds the placeholder first,
     * then one entry per activated member, keyed by the member id as text and labeled with the
     * alias. For example, three members with two activated give a list of three, so the no-member
     * text is hidden and positions 1 and 2 are selectable.
     */
    public void initMemberData() {
        memberItems.clear();
        memberItems.add(new KeyValueModel("", ""));
        ArrayList<FamilyMermber> familyMermbers = dotationActivity.familyMemberArrayList;
        if (familyMermbers != null) {
            for (FamilyMermber familyMermber : familyMermbers) {
                if (familyMermber.isActivated()) {
                    memberItems.add(new KeyValueModel(familyMermber.getId() + "", familyMermber.getAlias()));
                }
            }
        }
        // A size above 1 means at least one real member follows the placeholder.
        noMemberText.setVisibility(memberItems.size() > 1 ? View.GONE : View.VISIBLE);
        bindSpinner(memberSpinner, memberItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled camera or gallery result leaves the pending slot set and stores nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3 && cameraImageUri != null) {
                // Tells observers of the MediaStore entry that its content changed now that the
                // camera has written the photo.
                dotationActivity.getContentResolver().notifyChange(cameraImageUri, null);
                String realpath = AppTools.getRealPathFromUri(dotationActivity, cameraImageUri);
                Bitmap myBitmap = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Subsamples while decoding to limit memory. The decoder rounds the factor down to
                // a power of two, so 5 acts as 4 and a 4000×3000 photo decodes to about 1000×750.
                options.inSampleSize = 5;
                AssetFileDescriptor fileDescriptor = null;
                try {
                    fileDescriptor = dotationActivity.getContentResolver().openAssetFileDescriptor(Uri.fromFile(new File(realpath).getAbsoluteFile()), "r");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    myBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
                    fileDescriptor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bitmap and its file path go to AppTools.getRotateImage, and the result is
                // published through CROPPED_IMAGE for applyCapturedImage to consume.
                AppConstants.CROPPED_IMAGE = AppTools.getRotateImage(myBitmap, realpath);
                applyCapturedImage();
            }
            if (requestCode == 1) {
                try {
                    // A gallery pick is decoded at full size, with no subsampling. If the stream
                    // cannot be opened, nothing is stored and the slot stays pending.
                    Uri selectedImage = intent.getData();
                    Bitmap bitmap = BitmapFactory.decodeStream(dotationActivity.getContentResolver()
                            .openInputStream(selectedImage));
                    AppConstants.CROPPED_IMAGE = AppTools.getRotateImage(bitmap,
                            AppTools.getRealPathFromUri(dotationActivity, selectedImage));
                    applyCapturedImage();
                } catch (FileNotFoundException e) {

                }
            }
            if (requestCode == 2) {
                try {
                    File fileToDelete = new File(cameraImageUri.getPath());
                    if (fileToDelete.exists()) {
                        if (fileToDelete.delete()) {
                            // The outcome of the delete is only logged; either way,
                            // applyCapturedImage then runs.
                            AppTools.showAppLog("NewDotationFragment", "file Deleted :" + cameraImageUri.getPath());
                        } else {
                            AppTools.showAppLog("NewDotationFragment", "file not Deleted :" + cameraImageUri.getPath());
                        }
                    }
                    applyCapturedImage();
                } catch (Exception e) {

                }

            }
        }
    }


    /**
     * This expander and the four like it share one pattern: collapse every section, then turn this
     * section's icon to down and show its body.
     */
    public void onAmountScanCellClicked() {
        resetSections(getView());
        amountStateIcon.setImageResource(R.drawable.down);
        amountDataContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dotationActivity = (AjouterDotationActivity) context;
        dotationRepository = new DotationRepository(context, this);
        userRepository = new UserRepository(context, this);
        cardRepository = new CardRepository(context, this);
    }

    public void onCardScanCellClicked() {
        resetSections(getView());
        cardStateIcon.setImageResource(R.drawable.down);
        cardDataContainer.setVisibility(View.VISIBLE);
    }

    public void onCercleScanCellClicked() {
        resetSections(getView());
        memberStateIcon.setImageResource(R.drawable.down);
        memberDataContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        AppTools.hideSoftKeyboard(dotationActivity);
        switch (view.getId()) {
            case R.id.btn_cell_choix_carte:
                onCardScanCellClicked();
                return;
            case R.id.btn_cell_choix_membre:
                // memberItems is empty only if initMemberData has never run, because each run adds
                // the placeholder.
                if (memberItems.isEmpty()) {
                    initMemberData();
                }
                onCercleScanCellClicked();
                return;
            case R.id.btn_cell_choix_montant:
                onAmountScanCellClicked();
                return;
            case R.id.btn_cell_dts:
                onDTSScanCellClicked();
                return;
            case R.id.btn_cell_touristique:
                onTouristiqueClicked();
                return;
            // Save checks the fields in a fixed order: user info, card, type, the documents or
            // member that the type needs, and then the amount. The first failure stops the save,
            // and every failure except a missing type shows an alert.
            case R.id.btn_save:
                // Without loaded user info, the request cannot carry a name or phone number. The
                // info is fetched again and this tap ends, so the user has to tap save again after
                // it arrives.
                if (userInfo == null) {
                    userRepository.getUserInfo();
                    return;
                }
                DotationRequest dotationRequest = new DotationRequest();
                if (cardSpinner.getSelectedItemPosition() == 0) {
                    Dialogs.alertDialog(dotationActivity, getString(R.string.error_select_card));
                    return;
                }
                // The key of a card entry is the card number, as set in onSuccessGetCards.
                dotationRequest.setNumCard(cardItems.get(cardSpinner.getSelectedItemPosition()).getKey());
                // With no type chosen, the save ends without an alert.
                if (typeSpinner.getSelectedItemPosition() < 1) {
                    return;
                }
                // The request type is the spinner position minus one. Position 1 gives type 0 and
                // needs ID recto, verso and passport photos; position 2 gives type 1 and needs ID
                // recto, verso and the receipt photo; position 3 gives type 2 and needs a family
                // member.
                switch (typeSpinner.getSelectedItemPosition()) {
                    case 1:
                        dotationRequest.setType(0);
                        // Photos are checked in order, recto, then verso, then passport, so only
                        // the first missing one is reported. Each stored bitmap is sent as base64.
                        if (capturedPhotos.get(PhotoSlot.TOURISTIQUE_RECTO) != null) {
                            dotationRequest.setCinRecto_BASE64(AppTools.base64FromBitmap((Bitmap) capturedPhotos.get(PhotoSlot.TOURISTIQUE_RECTO)));
                            if (capturedPhotos.get(PhotoSlot.TOURISTIQUE_VERSO) != null) {
                                dotationRequest.setCinVerso_BASE64(AppTools.base64FromBitmap((Bitmap) capturedPhotos.get(PhotoSlot.TOURISTIQUE_VERSO)));
                                if (capturedPhotos.get(PhotoSlot.TOURISTIQUE_PASSPORT) != null) {
                                    dotationRequest.setPassportRecto_BASE64(AppTools.base64FromBitmap((Bitmap) capturedPhotos.get(PhotoSlot.TOURISTIQUE_PASSPORT)));
                                    // This break leaves the type switch and moves on to the amount
                                    // check; every other path in this case returns.
                                    break;
                                } else {
                                    Dialogs.alertDialog(dotationActivity, getString(R.string.error_photo_passport));
                                    return;
                                }
                            } else {
                                Dialogs.alertDialog(dotationActivity, getString(R.string.error_photo_cin_verso));
                                return;
                            }
                        } else {
                            Dialogs.alertDialog(dotationActivity, getString(R.string.error_photo_cin_recto));
                            return;
                        }
                    case 2:
                        dotationRequest.setType(1);
                        // Follows the same order as the touristic case, using the DTS slots, with
                        // the receipt photo taking the place of the passport.
                        if (capturedPhotos.get(PhotoSlot.DTS_RECTO) != null) {
                            dotationRequest.setCinRecto_BASE64(AppTools.base64FromBitmap((Bitmap) capturedPhotos.get(PhotoSlot.DTS_RECTO)));
                            if (capturedPhotos.get(PhotoSlot.DTS_VERSO) != null) {
                                dotationRequest.setCinVerso_BASE64(AppTools.base64FromBitmap((Bitmap) capturedPhotos.get(PhotoSlot.DTS_VERSO)));
                                if (capturedPhotos.get(PhotoSlot.DTS_RECEPISSE) != null) {
                                    dotationRequest.setRecépisseDemandeDotation_BASE64(AppTools.base64FromBitmap((Bitmap) capturedPhotos.get(PhotoSlot.DTS_RECEPISSE)));
                                    break;
                                } else {
                                    Dialogs.alertDialog(dotationActivity, getString(R.string.error_photo_recepisse));
                                    return;
                                }
                            } else {
                                Dialogs.alertDialog(dotationActivity, getString(R.string.error_photo_cin_verso));
                                return;
                            }
                        } else {
                            Dialogs.alertDialog(dotationActivity, getString(R.string.error_photo_cin_recto));
                            return;
                        }
                    case 3:
                        dotationRequest.setType(2);
                        // The member key is the member id as text. If it fails to parse, the user
                        // gets the same alert as for choosing no member.
                        if (memberSpinner.getSelectedItemPosition() != 0) {
                            try {
                                int idMember = Integer.valueOf(memberItems.get(memberSpinner.getSelectedItemPosition()).getKey());
                                dotationRequest.setSelectedMemeber(new FamilyMermber(idMember));
                                break;
                            } catch (Exception e) {
                                Dialogs.alertDialog(dotationActivity, getString(R.string.error_select_family_member));
                                return;
                            }
                        } else {
                            Dialogs.alertDialog(dotationActivity, getString(R.string.error_select_family_member));
                            return;
                        }
                }
                // An empty field is rejected before parsing. The text is trimmed only for the
                // parse, so input that is only spaces passes this check and, like any amount
                // that fails to parse, gets the same alert from the catch below.
                if (amountInput.getText().toString().isEmpty()) {
                    Dialogs.alertDialog(dotationActivity, getString(R.string.erreur_amount_vide));
                    return;
                }
                try {
                    // Double.valueOf takes forms such as "150.5" and "1e3", which becomes 1000.0.
                    // Text with a comma decimal separator, such as "1,5", throws and gets the
                    // alert below.
                    dotationRequest.setDotationAmount(Double.valueOf(amountInput.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    Dialogs.alertDialog(dotationActivity, getString(R.string.erreur_amount_vide));
                    return;
                }
                dotationRequest.setFirstName(userInfo.getFirstName());
                dotationRequest.setLastName(userInfo.getLastName());
                dotationRequest.setPhoneNumber(userInfo.getTelContractuel());
                // The progress overlay stays visible until onSuccessNewDotation or
                // onFailedDotation hides it.
                dotationActivity.layProgress.setVisibility(View.VISIBLE);
                dotationRepository.newDotation(dotationRequest);
                return;
            case R.id.lay_add_member:
                // Opens member creation as a separate activity. Nothing here rebuilds memberItems
                // when it returns.
                onAddBeneficiaryButtonClicked();
                return;
            case R.id.lay_spinner_cartes:
                cardSpinner.performClick();
                return;
            case R.id.lay_spinner_member:
                memberSpinner.performClick();
                return;
            case R.id.lay_spinner_type_dotation:
                typeSpinner.performClick();
                return;
            case R.id.btn_scan_touristique_recto:
                onTouristiqueRectoClicked();
                return;
            case R.id.btn_scan_touristique_verso:
                onTouristiqueVersoClicked();
                return;
            case R.id.btn_scan_touristique_passeport:
                onTouristiquePassportClicked();
                return;
            case R.id.btn_scan_dts_recto:
                onDTSRectoClicked();
                return;
            case R.id.btn_scan_dts_verso:
                onDTSVersoClicked();
                return;
            case R.id.btn_scan_dts_recepisse:
                onDTSRecepisseClicked();
                return;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the form, fills the type list, binds every view and click listener, starts the
        // data loads, and returns the form with every photo slot empty and every section collapsed
        // and hidden.
        View aView = inflater.inflate(R.layout.fragment_new_dotation, container, false);

        // The list is cleared first because the fragment's fields outlive its view; without this,
        // each re-creation would append the four entries again.
        typeItems.clear();
        typeItems.addAll(Arrays.asList(
                new KeyValueModel("", ""),
                new KeyValueModel("0", getString(R.string.dotation_touristique_nomale)),
                new KeyValueModel("1", "DTS"),
                new KeyValueModel("2", getString(R.string.familiale))));

        //choice section
        this.cardChoiceContainer = (ViewGroup) aView.findViewById(R.id.container_choix_carte);
        this.cardDataContainer = (ViewGroup) aView.findViewById(R.id.container_data_choix_carte);
        ((ViewGroup) aView.findViewById(R.id.btn_cell_choix_carte)).setOnClickListener(this);
        this.cardStateIcon = (ImageView) aView.findViewById(R.id.img_carte_state);
        ((ViewGroup) aView.findViewById(R.id.lay_spinner_cartes)).setOnClickListener(this);
        this.noCardText = (TextView) aView.findViewById(R.id.txt_no_card);
        this.cardSpinner = (Spinner) aView.findViewById(R.id.spinner_cartes);

        //choice touristique section
        this.touristChoiceContainer = (ViewGroup) aView.findViewById(R.id.container_touristique);
        this.touristDataContainer = (ViewGroup) aView.findViewById(R.id.container_data_touristique);
        ((ViewGroup) aView.findViewById(R.id.btn_cell_touristique)).setOnClickListener(this);
        this.touristStateIcon = (ImageView) aView.findViewById(R.id.img_touristique_state);
        ((ViewGroup) aView.findViewById(R.id.btn_scan_touristique_recto)).setOnClickListener(this);
        this.touristRectoImage = (ImageView) aView.findViewById(R.id.img_touristique_recto);
        this.touristRectoDelete = (ImageView) aView.findViewById(R.id.delete_touristique_rector);
        ((ViewGroup) aView.findViewById(R.id.btn_scan_touristique_verso)).setOnClickListener(this);
        this.touristVersoImage = (ImageView) aView.findViewById(R.id.img_touristique_verso);
        this.touristVersoDelete = (ImageView) aView.findViewById(R.id.delete_touristique_verso);
        ((ViewGroup) aView.findViewById(R.id.btn_scan_touristique_passeport)).setOnClickListener(this);
        this.touristPassportImage = (ImageView) aView.findViewById(R.id.img_touristique_passport);
        this.touristPassportDelete = (ImageView) aView.findViewById(R.id.delete_touristique_passport);

        //choice dts section
        this.dtsChoiceContainer = (ViewGroup) aView.findViewById(R.id.container_dts);
        this.dtsDataContainer = (ViewGroup) aView.findViewById(R.id.container_data_dts);
        ((ViewGroup) aView.findViewById(R.id.btn_cell_dts)).setOnClickListener(this);
        this.dtsStateIcon = (ImageView) aView.findViewById(R.id.img_dts_state);
        ((ViewGroup) aView.findViewById(R.id.btn_scan_dts_recto)).setOnClickListener(this);
        this.dtsRectoImage = (ImageView) aView.findViewById(R.id.img_dts_recto);
        this.dtsRectoDelete = (ImageView) aView.findViewById(R.id.delete_dts_rector);
        ((ViewGroup) aView.findViewById(R.id.btn_scan_dts_verso)).setOnClickListener(this);
        this.dtsVersoImage = (ImageView) aView.findViewById(R.id.img_dts_verso);
        this.dtsVersoDelete = (ImageView) aView.findViewById(R.id.delete_dts_verso);
        ((ViewGroup) aView.findViewById(R.id.btn_scan_dts_recepisse)).setOnClickListener(this);
        this.dtsRecepisseImage = (ImageView) aView.findViewById(R.id.img_dts_recepisse);
        this.dtsRecepisseDelete = (ImageView) aView.findViewById(R.id.delete_dts_recepisse);

        //choice member section
        this.memberChoiceContainer = (ViewGroup) aView.findViewById(R.id.container_choix_member);
        this.memberDataContainer = (ViewGroup) aView.findViewById(R.id.container_data_member);
        ((ViewGroup) aView.findViewById(R.id.btn_cell_choix_membre)).setOnClickListener(this);
        this.memberStateIcon = (ImageView) aView.findViewById(R.id.img_member_state);
        ((ViewGroup) aView.findViewById(R.id.lay_add_member)).setOnClickListener(this);
        this.noMemberText = (TextView) aView.findViewById(R.id.txt_no_member);
        ((ViewGroup) aView.findViewById(R.id.lay_spinner_member)).setOnClickListener(this);
        this.memberSpinner = (Spinner) aView.findViewById(R.id.spinner_member);

        //choice montant section
        this.amountChoiceContainer = (ViewGroup) aView.findViewById(R.id.container_choix_montant);
        this.amountDataContainer = (ViewGroup) aView.findViewById(R.id.container_data_choix_montant);
        ((ViewGroup) aView.findViewById(R.id.btn_cell_choix_montant)).setOnClickListener(this);
        this.amountStateIcon = (ImageView) aView.findViewById(R.id.img_montant_state);
        this.amountInput = (EditText) aView.findViewById(R.id.edt_montant);
        this.saveButton = (Button) aView.findViewById(R.id.btn_save);
        this.saveButton.setOnClickListener(this);

        //type spinner section
        typeSpinner = (Spinner) aView.findViewById(R.id.spinner_type_dotation);
        ((ViewGroup) aView.findViewById(R.id.lay_spinner_type_dotation)).setOnClickListener(this);
        bindSpinner(typeSpinner, typeItems);
        // TypeSpinnerListener is given this fragment and the root view to react to type changes.
        typeSpinner.setOnItemSelectedListener(new TypeSpinnerListener(this, aView));


        //Initialise section

        cardRepository.getAllCards();
        userRepository.getUserInfo();
        // Members are fetched through the activity's repository when the activity does not hold
        // any yet.
        if (dotationActivity.familyMemberArrayList.isEmpty()) {
            dotationActivity.memberRepository.getAllMembers();
        }

        // touristique item init
        touristDataContainer.setVisibility(View.GONE);
        touristStateIcon.setImageResource(R.drawable.mini_back);
        touristRectoImage.setImageResource(R.color.transparent);
        touristRectoDelete.setVisibility(View.GONE);
        capturedPhotos.remove(PhotoSlot.TOURISTIQUE_RECTO);
        touristVersoImage.setImageResource(R.color.transparent);
        touristVersoDelete.setVisibility(View.GONE);
        capturedPhotos.remove(PhotoSlot.TOURISTIQUE_VERSO);
        touristPassportImage.setImageResource(R.color.transparent);
        touristPassportDelete.setVisibility(View.GONE);
        capturedPhotos.remove(PhotoSlot.TOURISTIQUE_PASSPORT);

        // dts item init
        dtsDataContainer.setVisibility(View.GONE);
        dtsStateIcon.setImageResource(R.drawable.mini_back);
        dtsRectoImage.setImageResource(R.color.transparent);
        dtsRectoDelete.setVisibility(View.GONE);
        capturedPhotos.remove(PhotoSlot.DTS_RECTO);
        dtsVersoImage.setImageResource(R.color.transparent);
        dtsVersoDelete.setVisibility(View.GONE);
        capturedPhotos.remove(PhotoSlot.DTS_VERSO);
        dtsRecepisseImage.setImageResource(R.color.transparent);
        dtsRecepisseDelete.setVisibility(View.GONE);
        capturedPhotos.remove(PhotoSlot.DTS_RECEPISSE);


        //member section init
        memberDataContainer.setVisibility(View.GONE);
        memberStateIcon.setImageResource(R.drawable.mini_back);
        dotationActivity.memberRepository.getAllMembers();
        // Builds the member spinner from the activity's member list as it stands at this point.
        initMemberData();

        // card and amount section init
        cardDataContainer.setVisibility(View.GONE);
        cardStateIcon.setImageResource(R.drawable.mini_back);
        amountDataContainer.setVisibility(View.GONE);
        cardStateIcon.setImageResource(R.drawable.mini_back);
        // Every section header is hidden here, and resetSections then collapses every body and
        // resets every icon.
        for (int i = 0; i < choiceContainerIds.length; i++) {
            aView.findViewById(choiceContainerIds[i]).setVisibility(View.GONE);
        }
        resetSections(aView);
        return aView;
    }

    /**
     * This handler and the five like it record which slot is being filled and then call
     * pickOrConfirmPhoto, which reads that slot.
     */
    public void onDTSRecepisseClicked() {
        selectedPhotoType = PhotoSlot.DTS_RECEPISSE;
        pickOrConfirmPhoto();
    }

    public void onDTSRectoClicked() {
        selectedPhotoType = PhotoSlot.DTS_RECTO;
        pickOrConfirmPhoto();
    }

    public void onDTSScanCellClicked() {
        resetSections(getView());
        dtsStateIcon.setImageResource(R.drawable.down);
        dtsDataContainer.setVisibility(View.VISIBLE);
    }

    public void onDTSVersoClicked() {
        selectedPhotoType = PhotoSlot.DTS_VERSO;
        pickOrConfirmPhoto();
    }

    @Override
    public void onFailedDotation(String str, ERROR_TYPE error_type) {
        dotationActivity.layProgress.setVisibility(View.GONE);
        switch (error_type) {
            case NEW_DOTATION:
                Dialogs.alertDialog(dotationActivity, str);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccessGetCards(ArrayList<Card> arrayList) {
        noCardText.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
        cardItems.clear();
        cardItems.add(new KeyValueModel("", ""));
        for (Card card : arrayList) {
            cardItems.add(new KeyValueModel(card.getCardNumber(), card.getLabel() + " - " + card.getCardNumber()));
        }
        bindSpinner(cardSpinner, cardItems);
    }

    @Override
    public void onSuccessNewDotation() {
        dotationActivity.layProgress.setVisibility(View.GONE);
        new AlertDialog.Builder(dotationActivity).setMessage(R.string.success_operation).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dotationActivity.onBackClicked(null);
            }
        }).setCancelable(false).show();
    }

    public void onTouristiqueClicked() {
        resetSections(getView());
        touristStateIcon.setImageResource(R.drawable.down);
        touristDataContainer.setVisibility(View.VISIBLE);
    }

    public void onTouristiquePassportClicked() {
        selectedPhotoType = PhotoSlot.TOURISTIQUE_PASSPORT;
        pickOrConfirmPhoto();
    }

    public void onTouristiqueRectoClicked() {
        selectedPhotoType = PhotoSlot.TOURISTIQUE_RECTO;
        pickOrConfirmPhoto();
    }

    public void onTouristiqueVersoClicked() {
        selectedPhotoType = PhotoSlot.TOURISTIQUE_VERSO;
        pickOrConfirmPhoto();
    }

    public void onAddBeneficiaryButtonClicked() {
        dotationActivity.startActivity(new Intent(dotationActivity, FamilyMemberCreationActivity.class));
    }

    @Override
    public void onFailedGetCards(String error) {

    }

    @Override
    public void onFailedGetInfo(String error) {
    }

    @Override
    public void onSuccessGetInfo(Info info) {
        this.userInfo = info;
    }

    @Override
    public void onFailedExecute() {

    }

    @Override
    public void onSuccessExecute() {

    }

    @Override
    public void onSucessPrePINRecalcul() {

    }

    @Override
    public void onSucessPostPINRecalcul() {

    }

    @Override
    public void onFailedPrePINRecalcul() {

    }

    @Override
    public void onFailedPostPINRecalcul(String errorMsg) {

    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {

    }

    @Override
    public void onSucessPostupdateRenewalFlag() {

    }

    @Override
    public void onFailedPostupdateRenewalFlag(String error) {

    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String errorMsg) {

    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onSuccessPostupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdateCardDeliveryFlag(String errorMsg) {

    }

    @Override
    public void onSuccessPreUpdate() {

    }

    @Override
    public void onFailedPreUpdate() {

    }

    @Override
    public void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> arrayList) {

    }

    @Override
    public void onFailedGetMaysaraCardHistory(Card card, String errorMsg) {

    }

    @Override
    public void onSuccessConsultDotation(ConsulConsomResponse consulConsomResponse) {

    }

    @Override
    public void onPreRechargeSuccess() {

    }

    @Override
    public void onPreRechargeFailed(String errorMsg) {

    }

    @Override
    public void onPostRechargeSuccess() {

    }

    @Override
    public void onPostRechargeFailed(String errorMsg) {

    }

    /**
     * NONE means no slot is waiting for an image. Each of the other six values is both a key in
     * capturedPhotos and the owner of one preview and delete icon pair.
     */
    public enum PhotoSlot {
        NONE, TOURISTIQUE_RECTO, TOURISTIQUE_VERSO, TOURISTIQUE_PASSPORT, DTS_RECTO, DTS_VERSO, DTS_RECEPISSE
    }
}
