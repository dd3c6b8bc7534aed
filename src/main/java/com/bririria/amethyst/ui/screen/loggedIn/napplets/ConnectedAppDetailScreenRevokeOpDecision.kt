/*
 * Clears the signer ledger's decision for one operation of an app, then revokes that app's broker
 * session grants.
 */
package com.bririria.amethyst.ui.screen.loggedIn.napplets

import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerOp
import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerPermissionLedger
import com.bririria.amethyst.napplet.NappletBrokerService

internal suspend fun revokeOpDecisionAndSessions(
    ledger: NostrSignerPermissionLedger,
    coordinate: String,
    opKey: String,
) {
    // If NostrSignerOp.fromKey does not recognise the key, the function returns early and changes
    // neither the ledger nor the sessions.
    val op = NostrSignerOp.fromKey(opKey) ?: return
    ledger.revokeOpDecision(coordinate, op)
    NappletBrokerService.revokeSessionGrants(coordinate)
}
