/*
 * Builds three lookup tables, for face, light and noise, that map the same four integer keys to
 * FeedbackInfo values. Each value is made from a string resource (or 0), an icon, a color and a
 * further integer. Each call returns a new HashMap, so a caller can change its copy without
 * touching maps from other calls. The three tables differ only in the message strings for keys 2
 * and 3. Keys 0 and 1 are the same in every table.
 */
package com.veldenia.smma.view;

import com.veldenia.vvutils.R;

import java.util.HashMap;
import java.util.Map;

public class FeedbackInfoFactory {

    /**
     * Both colors are public and are read on every call, so changing one before calling a make
     * method changes the maps it returns. Maps already built keep the int they were given.
     */
    public int primaryColor = R.color.vvutils_primary;
    public int errorColor = R.color.vvutils_error;

    public Map<Integer, FeedbackInfo> makeFaceFeedbackInfo() {
        Map<Integer, FeedbackInfo> feedbackInfoMap = new HashMap<>();
        feedbackInfoMap.put(0,
                new FeedbackInfo(0, R.drawable.ok_ic, primaryColor, 2));
        // Key 3 is the only entry that uses errorColor. Key 2 pairs the error icon with
        // primaryColor instead.
        feedbackInfoMap.put(3,
                new FeedbackInfo(R.string.face_dont_see, R.drawable.error_ic, errorColor, 1));
        feedbackInfoMap.put(2,
                new FeedbackInfo(R.string.face_poor, R.drawable.error_ic, primaryColor, 2));
        feedbackInfoMap.put(1,
                new FeedbackInfo(0, R.drawable.ok_ic, primaryColor, 3));
        return feedbackInfoMap;
    }

    public Map<Integer, FeedbackInfo> makeLightFeedbackInfo() {
        Map<Integer, FeedbackInfo> feedbackInfoMap = new HashMap<>();
        feedbackInfoMap.put(0,
                new FeedbackInfo(0, R.drawable.ok_ic, primaryColor, 2));
        feedbackInfoMap.put(3,
                new FeedbackInfo(R.string.light_move_to_lit, R.drawable.error_ic, errorColor, 1));
        feedbackInfoMap.put(2,
                new FeedbackInfo(R.string.light_move_to_lit, R.drawable.error_ic, primaryColor, 2));
        feedbackInfoMap.put(1,
                new FeedbackInfo(0, R.drawable.ok_ic, primaryColor, 3));
        return feedbackInfoMap;
    }

    public Map<Integer, FeedbackInfo> makeNoiseFeedbackInfo() {
        Map<Integer, FeedbackInfo> feedbackInfoMap = new HashMap<>();
        feedbackInfoMap.put(0,
                new FeedbackInfo(0, R.drawable.ok_ic, primaryColor, 2));
        feedbackInfoMap.put(3,
                new FeedbackInfo(R.string.noise_move_to_quiter, R.drawable.error_ic, errorColor, 1));
        feedbackInfoMap.put(2,
                new FeedbackInfo(R.string.noise_speak_louder, R.drawable.error_ic, primaryColor, 2));
        feedbackInfoMap.put(1,
                new FeedbackInfo(0, R.drawable.ok_ic, primaryColor, 3));
        return feedbackInfoMap;
    }
}
