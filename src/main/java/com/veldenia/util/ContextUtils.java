/*
 * Gathers information about the running app and device: the Activity behind a Context, application
 * and activity icons, and package and phone metadata as JSON. makeAppMetadataJSON joins the
 * package JSON and the phone JSON into one object, and writeAppMetadataJSON writes that object to
 * app.json in a given directory.
 */
package com.veldenia.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static tools for extracting information about an application.
 */
public class ContextUtils
{
    public static Activity getActivity(View v)
    {
        return getActivity(v.getContext());
    }

    public static Activity getActivity(Context context)
    {
        // Unwraps the chain of ContextWrappers until it reaches an Activity; it returns null when
        // the chain ends at a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Returns null when no package has the given name, because the lookup failure is swallowed.
     */
    public static Drawable getPackageIcon(Context context, String packageName)
    {
        Drawable imgRet = null;

        try {
            PackageManager manager = context.getPackageManager();
            imgRet = manager.getApplicationIcon(packageName);
        }
        catch (PackageManager.NameNotFoundException err) {
        }

        return imgRet;
    }

    /**
     * Get the icon of the given Activity, or null if it cannot be resolved.
     */
    public static Drawable getActivityIcon(Activity activity)
    {
        Drawable icon = null;

        if (activity != null) {
            PackageManager pm = activity.getPackageManager();
            // Resolves the activity's own launching intent with no flags; if nothing resolves,
            // info is null and the icon stays null.
            ResolveInfo info = pm.resolveActivity(
                activity.getIntent(),
                0);
            icon = info == null ? null : info.loadIcon(pm);
        }

        return icon;
    }

    /**
     * A NameNotFoundException reaches the caller, but a JSONException is wrapped in an unchecked
     * RuntimeException.
     */
    public static JSONObject getPackageInfoAsJSON(Context context)
        throws PackageManager.NameNotFoundException
    {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    0);
            JSONObject root = new JSONObject();
            root.put("package_name", packageInfo.packageName);
            root.put("version_name", packageInfo.versionName);
            root.put("version_code", packageInfo.versionCode);
            return root;
        } catch(JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Turn a phone metadata into a JSON object
     */
    @TargetApi(16)
    public static JSONObject getPhoneInfoAsJSON(Context context) throws JSONException
    {
        JSONObject root = new JSONObject();
        root.put("os", Build.VERSION.RELEASE);
        root.put("api", Build.VERSION.SDK_INT);
        root.put("device", Build.DEVICE);
        root.put("model", Build.MODEL);
        root.put("product", Build.PRODUCT);
        root.put("brand", Build.BRAND);
        root.put("manufacturer", Build.MANUFACTURER);
        // Counts the processors available to the Java runtime, not a figure read from Build.
        root.put("cores", Runtime.getRuntime().availableProcessors());
        root.put("arch", Build.CPU_ABI);

        try {
            // Reads only the first line of the file and parses it as an int. Only IOException is
            // caught, so an unreadable file just leaves speed out.
            String speedStr = FileUtils.readLines(
                    new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq")).get(0);
            root.put("speed", Integer.parseInt(speedStr));
        } catch(IOException e) {
            // "speed" is left out when the frequency file cannot be read
        }

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // MemoryInfo.totalMem exists from API 16, which matches the @TargetApi(16) annotation.
        root.put("mem", mi.totalMem);

        return root;
    }

    public static JSONObject makeAppMetadataJSON(Context context) throws JSONException, PackageManager.NameNotFoundException
    {
        JSONObject root = new JSONObject();
        // Nests the two objects under app and phone instead of merging their keys.
        root.put("app", getPackageInfoAsJSON(context));
        root.put("phone", getPhoneInfoAsJSON(context));
        return root;
    }

    public static void writeAppMetadataJSON(Context context, File outputDir)
    {
        try {
            // A null directory, or one whose name is empty, is skipped silently and nothing is
            // written.
            if (outputDir != null && !outputDir.getName().isEmpty()) {
                JSONObject root = makeAppMetadataJSON(context);
                // toString(3) indents the JSON three spaces per level, and an existing app.json is
                // overwritten.
                FileUtils.write(new File(outputDir, "app.json"), root.toString(3));
            }
        } catch(Exception e) {
            // Every failure, checked or not, is rethrown wrapped in a RuntimeException, so callers
            // see no checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
