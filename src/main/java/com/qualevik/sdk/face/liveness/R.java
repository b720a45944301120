package com.qualevik.sdk.face.liveness;

public final class R {
    public static final class string {
        public static final int opencv_license = 2131757652;
        public static final int opencv_license_title = 2131757653;
    }
}
