/*
 * Concrete logging service that builds its upload settings from app resources, the device id and
 * shared preferences, and gives other components static helpers to queue files. Callers use
 * addFilesToQueue or its copy and move wrappers, which send an AddFolderToQueue intent to this
 * service. onCreate fills UploadInfo with the bucket, the identity pool, a key prefix split by
 * debug or release build, and three named queues under a per-device prefix. The required network
 * type is read from preferences at creation and reread when that preference changes, through a
 * listener registered in onCreate and removed in onDestroy.
 */
package com.veldenia.datalogging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.veldenia.datautils.R;
import com.veldenia.encryptor.Encryptor;
import com.veldenia.util.DeviceIdHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

public class DataLoggingService extends AbstractDataLoggingService implements SharedPreferences.OnSharedPreferenceChangeListener {

	public static final String
		QUEUE_ENROLLMENTS = "enrollments",
                QUEUE_AUTH = "authLogs",
                QUEUE_ENROLL = "enrollLogs";

    public static final String
            PREF_ENABLED = "DataLoggingServiceEnabled",
            PREF_NETWORK_TYPE = "DataLoggingServiceNetworkType";

    /**
     * Paths travel as strings because the intent carries a String array; the compress format is
     * always JPEG, and a null toName becomes a UTC timestamp.
     */
    public static void addFilesToQueue(Context c, String uploadQueue, File[] files, String toName, boolean move, Encryptor encryptor) {
        String[] filePaths = new String[files.length];

        for (int i = 0; i < files.length; i++)
            filePaths[i] = files[i].toString();

        Intent intent = new Intent(c, DataLoggingService.class);
        intent.setAction(ActionName.AddFolderToQueue.toString());
        intent.putExtra(IntentExtra.UploadQueue.toString(), uploadQueue);
        intent.putExtra(IntentExtra.FilePaths.toString(), filePaths);
        intent.putExtra(IntentExtra.CompressFormat.toString(), Bitmap.CompressFormat.JPEG);
        intent.putExtra(IntentExtra.ToName.toString(), toName == null ? generateIso8601TimeStamp() : toName);
        intent.putExtra(IntentExtra.Move.toString(), move);

        // Left out when null, so AddFolderToQueueAction.getEncryptor reads null and the unzip
        // transformer skips decryption.
        if (encryptor != null)
            intent.putExtra(IntentExtra.Encryptor.toString(), encryptor);

        c.startService(intent);
    }

    /**
     * Fixed-width pattern, so names made here sort by string in time order; the queue trimming in
     * AddFolderToQueueAction then deletes the oldest of such entries first.
     */
    public static String generateIso8601TimeStamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'");
        // The literal Z in the pattern matches only because the formatter is set to UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(new Date());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        UUID appGuid = UUID.fromString("0d604169-dc42-450b-ba46-41591e4e62f1");
        String deviceId = DeviceIdHelper.getDeviceId(this.getApplicationContext(), appGuid);

        // E.g. package a.b in a debuggable build gives a.b/debug, joined with the platform
        // separator.
        _uploadInfo.setKeyPrefix(getPackageName() + File.separatorChar + (isDebug() ? "debug" : "release"));
        _uploadInfo.setBucketName(getString(R.string.aws_bucket_name));
        _uploadInfo.setIdentityPool(getAwsIdentityPool(this));

        // Queue names are the constants callers pass as uploadQueue; each prefix puts that queue's
        // files under the device id, e.g. <deviceId>/AuthLogs.
        _uploadInfo.setUploadQueues(new UploadQueue[]{
                new UploadQueue(QUEUE_AUTH, deviceId + File.separatorChar + "AuthLogs"),
                new UploadQueue(QUEUE_ENROLL, deviceId + File.separatorChar + "EnrollLogs"),
                new UploadQueue(QUEUE_ENROLLMENTS, deviceId + File.separatorChar + "Enrollments")
        });

        // Run once here, because the listener registered below only fires on later changes.
        setRequiredConnectivity();

        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Only the network type preference affects upload settings; changes to other keys are
        // ignored.
        if (s.equals(PREF_NETWORK_TYPE))
            setRequiredConnectivity();
    }

    public void setRequiredConnectivity() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String networkTypeString = sharedPrefs.getString(PREF_NETWORK_TYPE, "");
        int networkTypeInt = networkTypeToEnum(networkTypeString);

        // A missing or unknown value maps to -1 and becomes an empty array, which canUpload treats
        // as no network restriction; "WIFI" yields {TYPE_WIFI}.
        if (networkTypeInt < 0)
            _uploadInfo.setRequiredConnectivityTypes(new int[0]);
        else
            _uploadInfo.setRequiredConnectivityTypes(new int[]{networkTypeInt});
    }

    public static void copyFileToQueue(Context context, String uploadQueue, File file, String to_name) {
        addFilesToQueue(context, uploadQueue, new File[]{file}, to_name, false, null);
    }

    public static String getAwsIdentityPool(Context context) {
        return context.getString(R.string.aws_identity_pool);
    }

    public static void moveFileToQueue(Context context, String uploadQueue, File file, String to_name) {
        addFilesToQueue(context, uploadQueue, new File[]{file}, to_name, true, null);
    }

    public boolean isDebug() {
        // Tests the debuggable bit in the application flags, which debug builds set.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean isEnabled() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true, so logging stays on until the preference is stored as false.
        return prefs.getBoolean(PREF_ENABLED, true);
    }

    public int networkTypeToEnum(String networkTypeString) {
        // Matching is exact and case sensitive: "wifi" falls through to -1.
        switch (networkTypeString) {
            case "WIFI":
                return ConnectivityManager.TYPE_WIFI;

            case "MOBILE":
                return ConnectivityManager.TYPE_MOBILE;
        }

        return -1;
    }

}
