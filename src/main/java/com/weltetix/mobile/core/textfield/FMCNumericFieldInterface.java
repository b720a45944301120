/*
 * Marker interface: adds nothing to FMCComponentInterface for numeric fields.
 */
package com.weltetix.mobile.core.textfield;

import com.weltetix.mobile.core.FMCComponentInterface;

public interface FMCNumericFieldInterface extends FMCComponentInterface {
}
