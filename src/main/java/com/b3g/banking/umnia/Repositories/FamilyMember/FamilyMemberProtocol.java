/*
 * Lists, adds and updates family members; methods return nothing, so results arrive by callback.
 */
package com.b3g.banking.umnia.Repositories.FamilyMember;

import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;

public interface FamilyMemberProtocol {
    void getAllMembers();

    void newMember(FamilyMermber familyMermber);

    void updateMember(FamilyMermber familyMermber);

}
