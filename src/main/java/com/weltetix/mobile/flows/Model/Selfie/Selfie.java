package com.weltetix.mobile.flows.Model.Selfie;

import android.graphics.Bitmap;

public class Selfie {
    public String name ;
    public int quality;

    /**
     * Not written by any code shown here; filled in by the handler that takes the selfie.
     */
    public Bitmap selfieImage;//The bitmap of the selfie Image
}
