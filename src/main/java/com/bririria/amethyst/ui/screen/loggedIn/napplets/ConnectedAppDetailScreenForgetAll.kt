/*
 * Clears what is stored about one connected app. Its signer permissions go first, then the napplet
 * capability grants for its identity, then the broker session grants for its coordinate.
 */
package com.bririria.amethyst.ui.screen.loggedIn.napplets

import com.bririria.amethyst.commons.connectedApps.nip46.Nip46PermissionAuthorizer
import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerPermissionLedger
import com.bririria.amethyst.commons.napplet.NappletIdentity
import com.bririria.amethyst.commons.napplet.permissions.NappletPermissionLedger
import com.bririria.amethyst.napplet.NappletBrokerService
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

internal suspend fun forgetAllForApp(
    coordinate: String,
    accountViewModel: AccountViewModel,
    signerLedger: NostrSignerPermissionLedger,
    capabilityLedger: NappletPermissionLedger,
    identity: NappletIdentity,
) {
    val clientPubKey = Nip46PermissionAuthorizer.clientPubKeyOf(coordinate)
    // Only one signer path runs. If the coordinate yields a NIP-46 client key, the client is
    // forgotten through the account's NIP-46 signer. Otherwise the signer ledger entries for the
    // coordinate are revoked directly.
    if (clientPubKey != null) {
        accountViewModel.account.nip46Signer.forgetClient(clientPubKey)
    } else {
        signerLedger.revokeAll(coordinate)
    }
    capabilityLedger.revokeAll(identity)
    // Keyed by coordinate rather than identity. It runs only if the earlier calls return without
    // throwing.
    NappletBrokerService.revokeSessionGrants(coordinate)
}
