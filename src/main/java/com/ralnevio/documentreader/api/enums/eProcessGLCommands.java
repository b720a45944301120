/*
 * Numeric command identifiers with a source-only IntDef, so lint can check values passed where
 * ProcessGLCommands is expected. Keep stops code shrinking from removing or renaming the class.
 */
package com.ralnevio.documentreader.api.enums;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class eProcessGLCommands {

    /**
     * Values are not contiguous: 12100 to 12107, then 12109 and 12111, which leaves 12108 and
     * 12110 unused here. Callers inline these constants at compile time, so changing one means
     * recompiling them.
     */
    public static final int ePC_ProcMgr_SetLicense = 12100;
    public static final int ePC_ProcMgr_Process = 12101;
    public static final int ePC_ProcMgr_ProcessAsync = 12102;
    public static final int ePC_ProcMgr_Init = 12103;
    public static final int ePC_ProcMgr_ProcessImage = 12104;
    public static final int ePC_ProcMgr_StartNewDocument = 12105;
    public static final int ePC_ProcMgr_StartNewPage = 12106;
    public static final int ePC_ProcMgr_Unload = 12107;
    public static final int ePC_ProcMgr_CheckDatabase = 12109;
    public static final int ePC_ProcMgr_ComparePortraits = 12111;
    /**
     * These two form a separate block, 12522 and 12523, apart from the 121xx series above.
     */
    public static final int ePC_RFID_SetTCCParams = 12522;
    public static final int ePC_RFID_SetReprocessingParams = 12523;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            ePC_ProcMgr_SetLicense,
            ePC_ProcMgr_Process,
            ePC_ProcMgr_ProcessAsync,
            ePC_ProcMgr_Init,
            ePC_ProcMgr_ProcessImage,
            ePC_ProcMgr_StartNewDocument,
            ePC_ProcMgr_StartNewPage,
            ePC_ProcMgr_Unload,
            ePC_ProcMgr_CheckDatabase,
            ePC_ProcMgr_ComparePortraits,
            ePC_RFID_SetTCCParams,
            ePC_RFID_SetReprocessingParams

    })
    public @interface ProcessGLCommands {
    }

}
