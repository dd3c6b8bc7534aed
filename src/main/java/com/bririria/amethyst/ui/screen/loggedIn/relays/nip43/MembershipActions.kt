/*
 * Picks a single membership control for a relay from four flags, and shows pending text in place
 * of a button.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.nip43

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * A member may ask to leave and others to join, while [canSend] (the account can sign requests);
 * a pending request shows instead of its button.
 */
@Composable
fun MembershipActions(canSend: Boolean, hasPending: Boolean, isMember: Boolean, leavePending: Boolean, joinEvent: () -> Unit, leaveEvent: () -> Unit) {
    // The flags are checked in order: a requested leave beats membership, and membership beats a
    // pending join, so a member never sees Join requested.
    when {
        leavePending -> Text("Leave requested")
        isMember -> OutlinedButton(leaveEvent, enabled = canSend, content = ComposableSingletonsRelayMembersScreenKt.leaveRequestItem)
        hasPending -> Text("Join requested")
        else -> Button(joinEvent, enabled = canSend, content = ComposableSingletonsRelayMembersScreenKt.joinRequestItem)
    }
}
