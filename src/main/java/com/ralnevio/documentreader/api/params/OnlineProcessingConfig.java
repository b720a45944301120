/*
 * Settings for sending images to a server for online processing, created through the nested
 * Builder. The Builder starts with a URL read from a system property with a fallback, image format
 * 1, compression quality 0.8 and a new ProcessParam whose scenario is FullProcess. Its setters
 * change these values, and build passes the builder to the constructor, which reads each value
 * into a final field. The network interceptor listener is the only field that is not final, and it
 * is held through a WeakReference, so this config does not keep the listener alive.
 */
package com.ralnevio.documentreader.api.params;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.documentreader.api.listener.NetworkInterceptorListener;

import java.lang.ref.WeakReference;

public class OnlineProcessingConfig {

    /**
     * Holds url to server online processing
     */
    @NonNull
    public final String url;

    /**
     * Format of images sent for online processing
     */
    public final int imageFormat;

    /**
     * Defines quality of an image
     */
    @FloatRange(from = 0, to = 1)
    public final float imageCompressionQuality;

    /**
     * Online processing mode
     */
    public final int mode;

    /**
     * Holds params to be used for the <code>mode</code> if applicable
     */
    @NonNull
    public final ProcessParam processParam;

    /**
     * Null when the builder had no listener. Otherwise get() can still return null once the
     * listener has been collected, so callers need to check both levels.
     */
    @Nullable
    public WeakReference<NetworkInterceptorListener> networkInterceptorListener;

    public OnlineProcessingConfig(Builder builder) {
        this.url = builder.url;
        this.mode = builder.mode;
        this.processParam = builder.processParam;
        this.imageFormat = builder.imageFormat;
        this.imageCompressionQuality = builder.imageCompressionQuality;
        if (builder.networkInterceptorListener != null) {
            // The wrap happens here, not in the Builder, so the Builder keeps a strong reference
            // to the listener until build is called.
            this.networkInterceptorListener = new WeakReference<>(builder.networkInterceptorListener);
        }
    }

    @FloatRange(from = 0, to = 1)
    public float getImageCompressionQuality() {
        return imageCompressionQuality;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public int getMode() {
        return mode;
    }

    @Nullable
    public WeakReference<NetworkInterceptorListener> getNetworkInterceptorListener() {
        return networkInterceptorListener;
    }

    @NonNull
    public ProcessParam getProcessParam() {
        return processParam;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public static final class Builder {

        /**
         * Holds url to server online processing
         */
        @NonNull
        public String url = System.getProperty("umnia.docreader_api_url", "https://api.docreader.example");

        /**
         * Format of images sent for online processing
         */
        public int imageFormat = 1;

        /**
         * Defines quality of an image
         */
        @FloatRange(from = 0, to = 1)
        public float imageCompressionQuality = 0.8f;

        /**
         * Online processing mode
         */
        public int mode;

        /**
         * Holds params to be used for the <code>mode</code> if applicable
         */
        @NonNull
        public ProcessParam processParam;

        @Nullable
        public NetworkInterceptorListener networkInterceptorListener;

        /**
         * The mode must be given up front. A fresh ProcessParam is created so that processParam is
         * non-null even if setProcessParams is never called.
         */
        public Builder(int mode) {
            this.mode = mode;
            processParam = new ProcessParam();
            processParam.scenario = "FullProcess";
        }

        /**
         * Each call makes a new config, but every config built from this builder shares the same
         * ProcessParam object by reference.
         */
        public OnlineProcessingConfig build() {
            return new OnlineProcessingConfig(this);
        }

        /**
         * The 0 to 1 range comes only from the annotation, and the value is stored as given.
         */
        public Builder setImageCompressionQuality(@FloatRange(from = 0, to = 1) float imageCompressionQuality) {
            this.imageCompressionQuality = imageCompressionQuality;
            return this;
        }

        public Builder setImageFormat(int imageFormat) {
            this.imageFormat = imageFormat;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setNetworkInterceptorListener(@NonNull NetworkInterceptorListener networkInterceptorListener) {
            this.networkInterceptorListener = networkInterceptorListener;
            return this;
        }

        public Builder setProcessParams(@NonNull ProcessParam processParam) {
            // A null argument is ignored and the previous ProcessParam is kept, which keeps
            // processParam non-null for the constructor.
            if (processParam != null) {
                this.processParam = processParam;
            }

            return this;
        }

        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }
    }
}
