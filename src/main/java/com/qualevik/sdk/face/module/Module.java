package com.qualevik.sdk.face.module;

/**
 * A face engine module that DaonFace can load.
 */
public interface Module {
}
