/*
 * Callbacks receiving either the loaded user Info or a failure message.
 */
package com.b3g.banking.umnia.Repositories.User;

import com.b3g.banking.umnia.Models.Info;

public interface UserDelegate {
    void onSuccessGetInfo(Info user);

    void onFailedGetInfo(String message);
}
