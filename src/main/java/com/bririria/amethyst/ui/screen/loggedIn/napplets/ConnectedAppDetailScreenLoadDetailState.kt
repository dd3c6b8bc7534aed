/*
 * A screen-level entry point that passes all four arguments, in order and unchanged, to
 * loadDetailState and returns its result.
 */
package com.bririria.amethyst.ui.screen.loggedIn.napplets

import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerPermissionLedger
import com.bririria.amethyst.commons.napplet.permissions.NappletPermissionLedger

internal suspend fun loadDetailStateForScreen(
    coordinate: String,
    capabilityLedger: NappletPermissionLedger,
    signerLedger: NostrSignerPermissionLedger,
    untitled: String,
): ConnectedAppDetailState = loadDetailState(coordinate, capabilityLedger, signerLedger, untitled)
