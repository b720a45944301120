/*
 * Dotation operations: consult current consumption, or submit a new request.
 */
package com.b3g.banking.umnia.Repositories.Dotation;

import com.b3g.banking.umnia.Models.Dotation.DotationRequest;

public interface DotationProtocol {
    public void getDotation();
    public void newDotation(DotationRequest request);
}
