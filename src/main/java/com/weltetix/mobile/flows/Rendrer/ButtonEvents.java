/*
 * Static entry points that drive a server-side process case from the UI. Each one sends a Retrofit
 * request built from shared Session state (headersMap, caseId, token, input maps) and, on success,
 * renders the returned step. The usual success path is hideLoaderAndColorStepContainer, which
 * empties stepContainer, followed by gettingComponentsAndDataFromAPI, which parses the step JSON
 * and hands it to ProcessRenderer. Network failures end in openErrorDialog. getOnInitInfo loads
 * translations and then always calls getLoginTask, which either renders the case it receives or
 * falls back to submit with no field data.
 */
package com.weltetix.mobile.flows.Rendrer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.weltetix.mobile.R;
import com.weltetix.mobile.RetrofitCreation;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.flows.Model.APIResponseModel;
import com.weltetix.mobile.flows.Model.DirectAccessRequest;
import com.weltetix.mobile.flows.Model.FichierJson;
import com.weltetix.mobile.flows.Model.FieldDataList;
import com.weltetix.mobile.flows.Model.Identifier;
import com.weltetix.mobile.flows.Model.IntegerTypeAdapter;
import com.weltetix.mobile.flows.Model.ListTypeAdapter;
import com.weltetix.mobile.flows.Model.ProcessBody;
import com.weltetix.mobile.flows.Model.Translation;
import com.weltetix.mobile.flows.Model.Value;
import com.weltetix.mobile.flows.Rendrer.jsUtils.IDownloadCallback;
import com.weltetix.mobile.flows.Rendrer.jsUtils.JSUtilities;
import com.weltetix.mobile.flows.Rendrer.jsUtils.models.FileModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ButtonEvents {
    /**
     * Incremented once for each submit response that reaches onResponse.
     */
    public static int count = 0;
    private static final String TAG = "ButtonEvents";
    private Session session;

    /**
     * Fetches the file through JSUtilities.downloadFileLogic and, in the callback, writes the
     * decoded bytes under Downloads/<application name>/. A null or blank base64 payload only shows
     * the error toast. The device language is switched to Arabic first when ProcessRenderer
     * reports an RTL language.
     */
    public static void downloadFile(Context context, String url) {
        if(ProcessRenderer.isRTLLanguage()){
            Utils.setDeviceLanguage(context,"ar");
        }
        JSUtilities jsUtilities = new JSUtilities(context);
        jsUtilities.downloadFileLogic(url, new IDownloadCallback() {
            @Override
            public void callback(FileModel fileModel) {
                String base64 = fileModel.getBase64();
                if (base64 != null && !base64.trim().isEmpty()) {
                    // The context is cast to Activity for the permission request, so a
                    // non-Activity context throws ClassCastException here.
                    Activity activity = (Activity) context;

                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

                    byte[] fileBytes = (Base64.decode(base64, Base64.DEFAULT));
                    File baseFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                    String path = baseFolder.toString();
                    String name = Utils.getApplicationName(context);
                    path = path + "/" + name;
                    File file = new File(path);

                    // Creates Downloads/<application name> and any missing parent folders the
                    // first time a file is saved.
                    if (!file.exists()) {
                        File wallpaperDirectory = new File(path);
                        wallpaperDirectory.mkdirs();
                        file = new File(path);
                    }
                    // A random number from 0 to 9999 is inserted between the name and the
                    // extension. For example, name "facture", extension "pdf" and 42 give
                    // "facture42.pdf". A name that still collides is handled by the delete below.
                    int numero = new Random().nextInt(10000);
                    path = fileModel.getName() + numero + "." + fileModel.getExtention();
                    File fileforImage = new File(file, path);
                    // The name and extension come from the download response, so the resolved file
                    // must lie inside the app folder; a name such as "../x" would otherwise land
                    // outside it.
                    if (!isInsideFolder(file, fileforImage)) {
                        Toast.makeText(context, context.getResources().getString(R.string.err_survenu), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // An existing file with the same name is replaced rather than appended to.
                    if(fileforImage.exists()) fileforImage.delete();
                    // Any write failure shows the error toast and returns before the completion
                    // toast.
                    try {
                        FileOutputStream fos = new FileOutputStream(fileforImage);
                        fos.write(fileBytes);
                        fos.flush();
                        fos.close();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        Toast.makeText(context, context.getResources().getString(R.string.err_survenu), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The authority is the package name plus ".provider", which must match a
                        // FileProvider declared by the app. The grant flag gives read access to
                        // whichever app receives the content URI.
                        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", fileforImage);
                        intent.setDataAndType(uri, "application/pdf");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Toast.makeText(context, context.getResources().getString(R.string.download_complete), Toast.LENGTH_SHORT).show();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, context.getResources().getString(R.string.err_survenu), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.err_survenu), Toast.LENGTH_SHORT).show();
                }
            }

        });

    }


    /**
     * Compares canonical paths so that ".." segments and symbolic links are resolved first.
     * Appending the separator stops a sibling such as "/Download/AppX" from matching the folder
     * "/Download/App", and the folder itself also fails. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String folderPath = folder.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Empties the JWT inputs that submit merges, so each set goes out with only one submission; a
     * null map is left as it is.
     */
    public static void clearJwtInputs() {
        if (Session.jwTokenInput != null && !Session.jwTokenInput.isEmpty())
            Session.jwTokenInput.clear();
    }

    /**
     * Asks the server to move the current case (Session.caseId) to destinationKey and renders the
     * returned step, with the back flag cleared first.
     */
    public static void directAccess(String destinationKey, Context context, ViewGroup activityContainer) {
        Session.isbackButton = false;
        ApiInterface retrofirService = RetrofitCreation.initRetrofit().create(ApiInterface.class);

        DirectAccessRequest directAccessRequest = new DirectAccessRequest(Session.caseId, destinationKey);
        Call<APIResponseModel> call = retrofirService.getDirectAccess(Session.headersMap, directAccessRequest);

        call.enqueue(new Callback<APIResponseModel>() {
            @Override
            public void onResponse(Call<APIResponseModel> call, Response<APIResponseModel> response) {
                // Reset before rendering so that the new step's wizard pages count from zero.
                Session.wizardPagesCounter = 0;
                // Must run before rendering because it removes every view from stepContainer; run
                // afterwards, it would erase the new step whenever activityContainer is that
                // container.
                hideLoaderAndColorStepContainer(context);
                // The case id is replaced only when the response carries one; otherwise the
                // previous id is kept.
                if (response.body() != null && response.body().getResult() != null && response.body().getResult().getCaseId() != null) {
                    Session.caseId = response.body().getResult().getCaseId();
                }
                // A missing body or result is not filtered out here;
                // gettingComponentsAndDataFromAPI then throws internally and shows the error
                // dialog.
                gettingComponentsAndDataFromAPI(context, response, activityContainer);

            }

            @Override
            public void onFailure(Call<APIResponseModel> call, Throwable t) {
                openErrorDialog(context, Session.loadingContainer);
            }
        });
    }

    /**
     * Looks up an existing case for Session.processId by phone number and password. A missing
     * result shows a French credentials toast, and the error dialog is kept for network failures.
     */
    public static void getCaseByIdentity(String phoneNumber, String password, Context context, ViewGroup activityContainer) {
        ApiInterface retrofirService = RetrofitCreation.initRetrofit().create(ApiInterface.class);
        Identifier identifier = new Identifier(Session.processId, phoneNumber, password);
        Call<APIResponseModel> call = retrofirService.getCaseByIdentity(Session.headersMap, identifier);
        call.enqueue(new Callback<APIResponseModel>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(Call<APIResponseModel> call, Response<APIResponseModel> response) {
                // A missing body (for example an HTTP error) is treated like a missing result and
                // shows the toast.
                if (response.body() == null || response.body().getResult() == null) {
                    // Only the loader is hidden here, so the views already in stepContainer stay
                    // in place.
                    Session.loadingContainer.setVisibility(View.GONE);
                    Toast.makeText(context, "Mot de passe ou numéro de téléphone incorècte", Toast.LENGTH_SHORT).show();
                } else {
                    Session.wizardPagesCounter = 0;
                    hideLoaderAndColorStepContainer(context);
                    if (response.body().getResult().getCaseId() != null) {
                        Session.caseId = response.body().getResult().getCaseId();
                    }

                    gettingComponentsAndDataFromAPI(context, response, activityContainer);
                }
            }

            @Override
            public void onFailure(Call<APIResponseModel> call, Throwable t) {
                openErrorDialog(context, Session.loadingContainer);
            }
        });
    }

    /**
     * Sends the case id as the raw request body and renders the step the server reports as
     * current. Unlike directAccess and previousStep, it leaves Session.isbackButton unchanged.
     */
    public static void getCurrentStep(String caseId, Context context, ViewGroup activityContainer) {
        ApiInterface retrofirService = RetrofitCreation.initRetrofit().create(ApiInterface.class);
        Call<APIResponseModel> call = retrofirService.getCurrentStep(Session.headersMap, caseId);
        call.enqueue(new Callback<APIResponseModel>() {

            @Override
            public void onResponse(Call<APIResponseModel> call, Response<APIResponseModel> response) {
                hideLoaderAndColorStepContainer(context);
                Session.wizardPagesCounter = 0;
                if (response.body() != null && response.body().getResult() != null && response.body().getResult().getCaseId() != null) {
                    Session.caseId = response.body().getResult().getCaseId();
                }
                gettingComponentsAndDataFromAPI(context, response, activityContainer);

            }

            @Override
            public void onFailure(Call<APIResponseModel> call, Throwable t) {
                openErrorDialog(context, Session.loadingContainer);
            }
        });
    }

    /**
     * Fetches the login step for processId. With no result, the case id is reset and submit is
     * called with no field data; because Session.caseId is then null, submit's response supplies
     * the new case id. Any exception while handling the response, including a null body, shows the
     * error dialog.
     */
    public static void getLoginTask(Context context, String processId, ViewGroup activityContainer) {
                Session.isbackButton = false;
        Retrofit retrofit = RetrofitCreation.initRetrofit();
        ApiInterface retrofirService = retrofit.create(ApiInterface.class);
        Call<APIResponseModel> call = retrofirService.getLoginTask(Session.headersMap, processId);
        call.enqueue(new Callback<APIResponseModel>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(Call<APIResponseModel> call, Response<APIResponseModel> response) {
                Gson gson = new Gson();
                try {
                    Session.wizardPagesCounter = 0;

                    if (response.body().getResult() == null) {
                        Session.caseId = null;
                        submit(context, processId, null, activityContainer);
                    } else {
                        // The step container is cleared only when a case id arrives; a result
                        // without one is rendered without clearing it first.
                        if (response.body().getResult().getCaseId() != null) {
                            Session.caseId = response.body().getResult().getCaseId();
                            hideLoaderAndColorStepContainer(context);
                        }
                        gettingComponentsAndDataFromAPI(context, response, activityContainer);
                    }
                } catch (Exception e) {
                    openErrorDialog(context, Session.loadingContainer);
                }
            }

            @Override
            public void onFailure(@NonNull Call<APIResponseModel> call, @NonNull Throwable t) {
                openErrorDialog(context, Session.loadingContainer);
            }
        });
    }

    /**
     * Loads the process translations, then moves on to getLoginTask on Session.stepContainer
     * whether the call and the parsing succeed or fail, so the login step is requested after every
     * initialization.
     */
    public static void getOnInitInfo(Context context, String processId) {
                ApiInterface retrofirService = RetrofitCreation.initRetrofit().create(ApiInterface.class);

        Call<APIResponseModel> call = retrofirService.getOnInitInfo(Session.headersMap, processId);
        String headersMap = Objects.toString(Session.headersMap);
        call.enqueue(new Callback<APIResponseModel>() {
            @Override
            public void onResponse(Call<APIResponseModel> call, Response<APIResponseModel> response) {
                Gson gson = new Gson();

                String json = gson.toJson(call.request().body());
                try {
                    // The translation arrives as a JSON string inside the result and is parsed
                    // with IntegerTypeAdapter registered for Integer fields. A null body or
                    // malformed JSON throws, the exception is swallowed, and translation is
                    // skipped.
                    String absDrawerLayoutBase64 = response.body().getResult().getTranslation();
                    GsonBuilder builder = new GsonBuilder();
                    Gson gsonBuilder = builder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter()).create();
                    Translation translation = gsonBuilder.fromJson(absDrawerLayoutBase64, Translation.class);
                    applyTranslation(translation);
                } catch (Exception e) {

                }
                getLoginTask(context, processId, Session.stepContainer);

            }

            // Stores the Arabic and French maps on ProcessRenderer. When Arabic is the default
            // language, the required-field message is taken from the Arabic map's "required" key.
            // A null translation or a null i18n leaves everything unchanged.
            private void applyTranslation(Translation translation) {
                if (translation == null) return;
                if (translation.getI18n() == null) return;
                ProcessRenderer.arabeTranslation = translation.getI18n().getAr();
                ProcessRenderer.frenchTranslation = translation.getI18n().getFr();

                if(ProcessRenderer.defaultLanguage == ProcessRenderer.DefaultLanguage.ARABIC){
                    Session.requiredErrorMessage = translation.getI18n().getAr().get("required");
                }
            }

            @Override
            public void onFailure(Call<APIResponseModel> call, Throwable t) {
                getLoginTask(context, processId, Session.stepContainer);
            }
        });
    }

    /**
     * Replaces the rendered state with the step in the response. It clears the views and field
     * data, parses the step JSON into Session.fichierJsonComponets and indexes the field data. It
     * then builds the components and renders them either as a wizard or step by step. Any
     * exception, such as one from a null body, shows the error dialog.
     */
    public static void gettingComponentsAndDataFromAPI(Context context, Response<APIResponseModel> response, ViewGroup activityContainer) {
        try {
            // Cleared first so that no view or field value from the previous step carries over
            // into the new one.
            ProcessRenderer.views.clear();
            Session.listOfDatas.clear();
            String jsONresult2 = response.body().getResult().getJson();

            Type listType = new TypeToken<List<Value>>() {
            }.getType();
            GsonBuilder builder = new GsonBuilder();
            // IntegerTypeAdapter handles Integer fields and ListTypeAdapter handles List<Value>
            // fields in the step JSON.
            Gson gson = builder.registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(listType, new ListTypeAdapter()).create();
            Session.fichierJsonComponets = gson.fromJson(jsONresult2, FichierJson.class);

            if (response.body().getResult().getFieldDataList() != null) {
                Session.listOfDatas.clear();
                // Field data is keyed by fieldId: null or blank ids are skipped, and a later entry
                // with the same id overwrites an earlier one.
                for (FieldDataList fieldData : response.body().getResult().getFieldDataList()) {
                    String fieldId = fieldData.getFieldId();
                    if (fieldId != null && !fieldId.trim().isEmpty()) Session.listOfDatas.put(fieldId, fieldData);
                }
            }

            // Components are built for both display modes, but only the step-by-step path receives
            // this list; the wizard renderer reads the parsed file directly.
            ArrayList<FMCComponent> jsonListComponetsCasted = ProcessRenderer.getComponents(context, (ArrayList) Session.fichierJsonComponets.getComponents());
            // Only a display value of exactly "wizard" selects the wizard renderer; null or any
            // other value renders step by step.
            if (Session.fichierJsonComponets.getDisplay() != null && Session.fichierJsonComponets.getDisplay().equals("wizard")) { // render wizard
                ProcessRenderer.initWizardbyFields(context, activityContainer, Session.fichierJsonComponets);

            } else { // render step by step
                ProcessRenderer.initStepByFields(context, activityContainer, jsonListComponetsCasted);
            }
        } catch (Exception e) {
            openErrorDialog(context, Session.loadingContainer);
        }
    }

    /**
     * Hides the loader, empties stepContainer and gives it a flat white background. Both Session
     * views must already be set, or this throws a NullPointerException.
     */
    public static void hideLoaderAndColorStepContainer(Context context) {
        Session.loadingContainer.setVisibility(View.GONE);
        Session.stepContainer.removeAllViews();
        // A gradient with the same white at both ends and a zero radius is a plain white fill with
        // square corners.
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
        gd.setCornerRadius(0f);
        Session.stepContainer.setBackgroundDrawable(gd);
    }

    /**
     * Hides the given loader and shows a fixed French error message; the OK button only dismisses
     * the dialog.
     */
    public static void openErrorDialog(Context context, View loadingContainer) {
        loadingContainer.setVisibility(View.GONE);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("").setMessage("une erreur est survenue merci de réessayer ultérieurement.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.create().show();
    }

    /**
     * Asks the server for the previous step of the case and renders it, with the back flag set to
     * true before the request.
     */
    public static void previousStep(Context context, String caseId, ViewGroup activityContainer) {
        Session.isbackButton = true;
        ApiInterface retrofirService = RetrofitCreation.initRetrofit().create(ApiInterface.class);
        Call<APIResponseModel> call = retrofirService.getPreviosStep(Session.headersMap, caseId);
        call.enqueue(new Callback<APIResponseModel>() {

            @Override
            public void onResponse(Call<APIResponseModel> call, Response<APIResponseModel> response) {
                hideLoaderAndColorStepContainer(context);
                // asynchroneDone and backPressedSynchrone are set only on this path, and before
                // the step is rendered.
                Session.asynchroneDone =true;
                Session.backPressedSynchrone =true;
                if (response.body() != null && response.body().getResult() != null && response.body().getResult().getCaseId() != null) {
                    Session.caseId = response.body().getResult().getCaseId();
                }
                gettingComponentsAndDataFromAPI(context, response, activityContainer);

            }

            @Override
            public void onFailure(Call<APIResponseModel> call, Throwable t) {
                openErrorDialog(context, Session.loadingContainer);
            }
        });
    }
// Keeps only the last item for each fieldId.
private static void removeDuplicateItems(ArrayList<FieldDataList> items){
    // A null or empty list is left untouched, which lets submit receive null. For example, [a1, b,
    // a2] becomes {a2, b}, in HashMap iteration order rather than input order.
    if(items==null || items.isEmpty()) return;
    HashMap< String, FieldDataList> map = new HashMap<>();
    for(FieldDataList bean : items){
        // A null fieldId is kept as its own HashMap key, so items without an id also collapse to
        // one.
        map.put(bean.fieldId,bean);
    }
    items.clear();
    items.addAll(map.values());
}
    /**
     * Sends the field data and extra inputs for processId and the current case to the Next
     * endpoint, then renders the returned step. FieldDataList is deduplicated in place, so the
     * caller's list changes too.
     */
    public static void submit(Context context, String processId, ArrayList<FieldDataList> FieldDataList, ViewGroup activityContainer) {
                Session.isbackButton = false;
        Retrofit retrofit = RetrofitCreation.initRetrofit();
        removeDuplicateItems(FieldDataList);
        ProcessBody processBody;
        Map<String, String> inputs = new HashMap<String, String>();

        // Specific inputs are copied first and JWT inputs second, so a JWT entry overrides a
        // specific input with the same key.
        if (Session.specificInputMap != null && !Session.specificInputMap.isEmpty())
            for (Map.Entry<String, String> entry : Session.specificInputMap.entrySet()) {
                inputs.put(entry.getKey(), entry.getValue());
            }
        if (Session.jwTokenInput != null && !Session.jwTokenInput.isEmpty()) {
            for (Map.Entry<String, String> entry : Session.jwTokenInput.entrySet()) {
                inputs.put(entry.getKey(), entry.getValue());
            }
        }

        // The merged inputs travel as one JSON string, for example {"a":"1"}; with no inputs, that
        // field of the body is null.
        if (!inputs.isEmpty()) {
            Gson gson = new Gson();
            String json = gson.toJson(inputs);
            processBody = new ProcessBody(processId, Session.caseId, json, FieldDataList);
        } else {
            processBody = new ProcessBody(processId, Session.caseId, null, FieldDataList);
        }
        // JWT inputs are cleared once the body holds them, so they go out with this submission
        // only; specificInputMap is kept.
        clearJwtInputs();

        ApiInterface retrofirService = retrofit.create(ApiInterface.class);
        try {
            Gson g = new Gson();
            g.toJson(processBody);
        } catch (Exception e) {

        }
        // Session.token goes in the "token" header, which Retrofit leaves out when the value is
        // null.
        Call<APIResponseModel> call = retrofirService.submit(Session.headersMap, Session.token, processBody);
        call.enqueue(new Callback<APIResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<APIResponseModel> call, @NonNull Response<APIResponseModel> response) {
                Gson g = new Gson();
                ButtonEvents.count++;
                Session.wizardPagesCounter = 0;
                // When there was no case yet, as on getLoginTask's fallback, the response supplies
                // the case id. When a case already existed, the token is dropped after this
                // submission.
                if (Session.caseId == null) {
                    if (response.body() != null && response.body().getResult() != null && response.body().getResult().getCaseId() != null) {
                        Session.caseId = response.body().getResult().getCaseId();
                    }
                } else {
                    Session.token = null;
                }

                // Cleared before rendering, as in the other callbacks, so the new step is not
                // wiped out.
                hideLoaderAndColorStepContainer(context);
                gettingComponentsAndDataFromAPI(context, response, activityContainer);
            }

            @Override
            public void onFailure(@NonNull Call<APIResponseModel> call, @NonNull Throwable t) {
                t.getMessage();
                openErrorDialog(context, Session.loadingContainer);
            }
        });
    }

    /**
     * Starts a process exactly as getLoginTask does, with no extra state changes.
     */
    public static void newProcess(Context context, String processId, ViewGroup activityContainer) {
        getLoginTask(context, processId, activityContainer);
    }
}
