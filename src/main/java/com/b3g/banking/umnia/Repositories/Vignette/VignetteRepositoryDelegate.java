/*
 * Callback contract of VignetteRepository: one success method per operation with its parsed
 * payload, and one onFailed with a display message, null for a null argument, plus the failing
 * operation.
 */
package com.b3g.banking.umnia.Repositories.Vignette;

import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Models.Vignette.MatriculeModel;
import com.b3g.banking.umnia.Models.Vignette.ResponseConfir;
import com.b3g.banking.umnia.Models.Vignette.RootResponse;

import java.util.ArrayList;

public interface VignetteRepositoryDelegate {
    void onSuccessGetMatricules(MatriculeModel matriculeModel);

    void onSuccessGetUnpaidVignette(RootResponse rootResponse);

    void onSuccessGetFavouritesVignette(ArrayList<FavoritBills> favorits);

    void onSuccessPreConfirmation();

    void onSuccessPostConfirmation(ResponseConfir responseConfir);

    void onSuccessDeleteVignette(FavoritBills vignette);

    void onFailed(String error, FAILED_TYPE failed_type);

    /**
     * One constant per repository operation, so a single onFailed implementation can tell which
     * request failed.
     */
    enum FAILED_TYPE {
        GET_MATRICULES,
        GET_FAVOURITES,
        GET_UNPAID,
        PRE_CONFIRMATION,
        POST_CONFIRMATION,
        DELETE
    }


}
