/*
 * Single operation that starts loading the connected user's information.
 */
package com.b3g.banking.umnia.Repositories.User;

public interface UserInterface {
    void getUserInfo();
}
