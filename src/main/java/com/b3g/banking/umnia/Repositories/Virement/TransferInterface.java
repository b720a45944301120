/*
 * Operations on permanent virements and multiple virements. Each operation comes as a pre call
 * that sends a model and a post call that sends an opi or otp string. Results arrive later through
 * the delegates, not as return values.
 */
package com.b3g.banking.umnia.Repositories.Virement;

import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Virement.CanVirPerm;
import com.b3g.banking.umnia.Models.Virement.ModVirPer;
import com.b3g.banking.umnia.Models.VirementDto;

import java.util.ArrayList;

public interface TransferInterface {

    void getVirementPermanentList(AccountVm account, int etat);

    void preCancelVirementPermanent(CanVirPerm canVirPerm);

    void postCancelVirementPermanent(String opi);

    void preModifyVirementPermanentConf(ModVirPer modVirPer);

    void postModifyVirementPermanentConf(String opi);

    void postMVExecute(String otp);

    void preMVExecute(ArrayList<VirementDto> virementDtoArrayList);

}
