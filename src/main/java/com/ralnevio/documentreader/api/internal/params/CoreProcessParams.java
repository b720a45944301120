/*
 * Builds one JSON string of processing parameters from camera input settings, process options,
 * functionality flags and images. The three getCoreProcessParams overloads only adapt their
 * arguments and then call buildCoreProcessJson. That method fills a single JSONObject in a fixed
 * order: input settings, an image "List", the database auto-update flag, the processParam JSON,
 * then face metadata. It then serializes the object.
 */
package com.ralnevio.documentreader.api.internal.params;

import android.util.Base64;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.params.Functionality;
import com.ralnevio.documentreader.api.params.ImageInputData;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;
import com.ralnevio.documentreader.api.params.ProcessParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreProcessParams {

    public static String getCoreProcessParams(ImageInputParam imageInputParam, ProcessParam processParam,
                                              Functionality functionality, String base64Image) {
        // A single base64 string becomes a one-element array, null yields no image list, and no
        // online config is passed.
        return buildCoreProcessJson(imageInputParam, processParam, functionality, null,
                base64Image != null ? new String[]{base64Image} : null, null);
    }

    public static String getCoreProcessParams(ImageInputParam imageInputParam, ProcessParam processParam,
                                              Functionality functionality, OnlineProcessingConfig config,
                                              String[] base64Images) {
        return buildCoreProcessJson(imageInputParam, processParam, functionality, config, base64Images, null);
    }

    public static String getCoreProcessParams(
            ImageInputParam imageInputParam,
            ProcessParam processParam,
            Functionality functionality,
            OnlineProcessingConfig config,
            ImageInputData[] imageData
    ) {
        // base64Images is passed as null so that the ImageInputData branch below is the one
        // reached.
        return buildCoreProcessJson(imageInputParam, processParam, functionality, config, null, imageData);
    }

    /**
     * functionality must be non-null, and so must processParam, because it is read
     * unconditionally. If both base64Images and imageData are non-empty, only base64Images is
     * emitted and imageData is ignored.
     */
    public static String buildCoreProcessJson(
            ImageInputParam imageInputParam,
            ProcessParam processParam,
            Functionality functionality,
            OnlineProcessingConfig config,
            String[] base64Images,
            ImageInputData[] imageData
    ) {
        JSONObject coreParam = new JSONObject();

        if (imageInputParam != null) {
            JsonUtil.safePutKeyValue(coreParam, "imageInputParam", imageInputParam.toJson());
            JsonUtil.safePutKeyValue(coreParam, "cameraType", imageInputParam.cameraType);
            // This is copied into processParam before its getCoreJson call below, so the torch
            // setting from the input params reaches the processParam JSON. It mutates the caller's
            // object.
            processParam.uvTorchEnabled = imageInputParam.uvTorchEnabled;
        }

        // Each string is wrapped as {"ImageData":{"image":...}} with no size, page or light
        // fields. For example, two strings give a List of two such objects.
        if (base64Images != null && base64Images.length > 0) {
            JSONArray array = new JSONArray();
            for (String base64Image : base64Images) {
                JSONObject data = new JSONObject();
                JSONObject imageData_ = new JSONObject();
                JsonUtil.safePutKeyValue(imageData_, "image", base64Image);
                JsonUtil.safePutObjectValue(data, "ImageData", imageData_);
                array.put(data);
            }
            JsonUtil.safePutObjectValue(coreParam, "List", array);
        }
        else if (imageData != null && imageData.length > 0) {
            JSONArray array = new JSONArray();
            for (ImageInputData data : imageData) {
                // Null entries are skipped, so the List can be shorter than the input array.
                if (data != null) {
                    // An exception for one entry is logged and only that entry is dropped, because
                    // array.put runs last inside the try.
                    try {
                        JSONObject imageObject = new JSONObject();
                        JSONObject image = new JSONObject();
                        // A bitmap takes priority over raw bytes, and its dimensions come from the
                        // bitmap itself. Raw bytes use the width and height stored on the input.
                        // With neither, the entry carries only page index, light and type.
                        if (data.getBitmap() != null) {
                            JsonUtil.safePutKeyValue(image, "image", Common.toBase64(data.getBitmap(), config));
                            image.put("height", data.getBitmap().getHeight());
                            image.put("width", data.getBitmap().getWidth());
                        } else if (data.getImgBytes() != null) {
                            // NO_WRAP keeps the encoded data free of line breaks.
                            JsonUtil.safePutKeyValue(
                                    image,
                                    "image",
                                    Base64.encodeToString(data.getImgBytes(), Base64.NO_WRAP)
                            );
                            image.put("height", data.getHeight());
                            image.put("width", data.getWidth());
                        }

                        image.put("page_idx", data.getPageIndex());
                        image.put("light", data.getLight());
                        image.put("type", data.getType());

                        JsonUtil.safePutObjectValue(imageObject, "ImageData", image);
                        array.put(imageObject);
                    } catch (Exception e) {
                        RegulaLog.d(e);
                    }
                }
            }
            JsonUtil.safePutObjectValue(coreParam, "List", array);
        }

        if (functionality.isDatabaseAutoupdate()) {
            // The flag is written as the string "true" rather than a JSON boolean, and it is left
            // out entirely when auto-update is off.
            JsonUtil.safePutKeyValue(coreParam, "dbAutoUpdate", String.valueOf(true));
        }

        JsonUtil.safePutKeyValue(coreParam, "processParam", processParam.getCoreJson());

        // Each entry is serialized through FaceMetaData.toJsonObject, and the key is written only
        // when at least one entry exists.
        if (processParam.faceMetaData != null && processParam.faceMetaData.length > 0) {
            JSONArray array = new JSONArray();
            for (FaceMetaData data : processParam.faceMetaData) {
                array.put(data.toJsonObject());
            }
            try {
                coreParam.put("faceMetadata", array);
            } catch (JSONException e) {
                RegulaLog.e(e);
            }
        }

        // Keys skipped by the conditions above are simply absent from the result.
        return coreParam.toString();
    }
}
