/*
 * Shares one prebuilt key set for matching JSON field names by index.
 */
package app.lottie.parse;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class LottieJsonKeys {
    public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "hd", "d");
}
