/*
 * Shows a people list row with separate public and private checks for the user, built on
 * ListAndUserRow and MemberCheck.
 */
package com.bririria.amethyst.ui.screen.loggedIn.lists.memberEdit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A people list with the user as a public and as a private member; the callbacks take isPrivate. */
@Composable
fun PeopleListAndUserItem(
    modifier: Modifier,
    listTitle: String,
    userName: String,
    isPublicMember: Boolean,
    isPrivateMember: Boolean,
    publicMemberCount: Int,
    privateMemberCount: Int,
    onAddUser: (Boolean) -> Unit,
    onRemoveUser: (Boolean) -> Unit,
    onOpenList: () -> Unit,
) = ListAndUserRow(modifier, listTitle, "$publicMemberCount public, $privateMemberCount private members", onOpenList) {
    // Public comes first with isPrivate false, then Private with true.
    for ((label, isPrivate, member) in listOf(Triple("Public", false, isPublicMember), Triple("Private", true, isPrivateMember))) {
        Text(label)
        // The description joins the name and label, for example "userName, Private". The callbacks
        // pass the matching isPrivate.
        MemberCheck("$userName, $label", member, { onAddUser(isPrivate) }, { onRemoveUser(isPrivate) })
    }
}
