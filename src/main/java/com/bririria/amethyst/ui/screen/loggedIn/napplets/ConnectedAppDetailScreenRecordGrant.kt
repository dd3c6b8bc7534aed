/*
 * Applies one grant change for a napplet capability. A null state removes the stored grant, and
 * any other state is recorded for that identity and capability.
 */
package com.bririria.amethyst.ui.screen.loggedIn.napplets

import com.bririria.amethyst.commons.napplet.NappletCapability
import com.bririria.amethyst.commons.napplet.NappletIdentity
import com.bririria.amethyst.commons.napplet.permissions.GrantState
import com.bririria.amethyst.commons.napplet.permissions.NappletPermissionLedger

internal suspend fun recordOrRevokeGrant(
    state: GrantState?,
    ledger: NappletPermissionLedger,
    identity: NappletIdentity,
    capability: NappletCapability,
) {
    // Null means no decision, so it leads to revoke instead of being passed to record.
    if (state == null) {
        ledger.revoke(identity, capability)
    } else {
        ledger.record(identity, capability, state)
    }
}
