/*
 * Callbacks for dotation requests; a failure carries ERROR_TYPE naming which request failed.
 */
package com.b3g.banking.umnia.Repositories.Dotation;

import com.b3g.banking.umnia.Models.Dotation.ConsulConsomResponse;

public interface DotationDelegate {

    /**
     * Distinguishes a failed consultation from a failed submission.
     */
    enum ERROR_TYPE {
        GET_DOTATION,
        NEW_DOTATION
    }

    void onSuccessNewDotation();

    void onFailedDotation(String message, ERROR_TYPE error_type);

    void onSuccessConsultDotation(ConsulConsomResponse result);
}
