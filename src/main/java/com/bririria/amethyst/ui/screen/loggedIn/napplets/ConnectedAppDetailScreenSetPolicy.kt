/*
 * Stores a new signer policy for an app's coordinate and then revokes that coordinate's broker
 * session grants.
 */
package com.bririria.amethyst.ui.screen.loggedIn.napplets

import com.bririria.amethyst.commons.connectedApps.signers.AppSignerPolicy
import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerPermissionLedger
import com.bririria.amethyst.napplet.NappletBrokerService

internal suspend fun setPolicyAndRevokeSessions(
    ledger: NostrSignerPermissionLedger,
    coordinate: String,
    policy: AppSignerPolicy,
) {
    ledger.setPolicy(coordinate, policy)
    // Runs only after setPolicy returns. If setPolicy throws, the session grants are left as they
    // were.
    NappletBrokerService.revokeSessionGrants(coordinate)
}
