/*
 * Callbacks through which a DI repository reports the contract list, one contract's detail lines,
 * or a failure message.
 */
package com.b3g.banking.umnia.Repositories.DI;

import com.b3g.banking.umnia.Models.DIModel;
import com.b3g.banking.umnia.Models.DetailDI;

import java.util.ArrayList;

public interface DIDelegate {

    void onSuccessGetDIs(ArrayList<DIModel> diModels);

    void onFailedGetDIs(String msgError);

    void onSuccessGetDetailDI(ArrayList<DetailDI> detailDIS, DIModel diModel,int pos);

    void onFailedGetDetailDI(String msgError, DIModel diModel,int pos);
}
