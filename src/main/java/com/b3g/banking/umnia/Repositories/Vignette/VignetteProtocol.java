/*
 * Vignette operations contract whose methods all return void, so the implementing repository
 * delivers results and failures through its delegate instead of return values.
 */
package com.b3g.banking.umnia.Repositories.Vignette;

import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Models.Vignette.RequestConfirm;
import com.b3g.banking.umnia.Models.Vignette.VignetteData;

public interface VignetteProtocol {

    void getMatricules();

    void getFavourites();

    void getUnpaidVignette(VignetteData vignetteData);

    void preVignetteConfirmation(RequestConfirm _request);

    void postVignetteConfirmation(String _request);

    void deleteVignette(FavoritBills  favoritBill);

}
