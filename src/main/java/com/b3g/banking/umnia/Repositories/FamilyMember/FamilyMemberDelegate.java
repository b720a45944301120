/*
 * Callback contract for family-member operations: one success method per operation and one shared
 * failure method, tagged by the operation that failed.
 */
package com.b3g.banking.umnia.Repositories.FamilyMember;

import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;

import java.util.ArrayList;

public interface FamilyMemberDelegate {
    enum ERROR_TYPE {
        GET_MEMBERS,
        NEW_MEMBER,
        ACTION_MEMBER
    }

    void onSuccessGetMembers(ArrayList<FamilyMermber> familyMermbers);

    void onSuccessNewMember();

    void onSuccessActionMember();

    void onFailedMember(String message, ERROR_TYPE type);

}
