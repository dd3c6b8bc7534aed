package com.bririria.amethyst.ui.screen.loggedIn.napplets

import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.connectedApps.nip46.Nip46ClientInfo

/**
 * Loads the persisted NIP-46 client record for the given coordinate.
 */
internal suspend fun loadClientInfoForScreen(coordinate: String): Nip46ClientInfo? {
    // Reads the store from the process-wide Amethyst instance. A null result is returned as is.
    return Amethyst.instance.nip46ClientStore.load(coordinate)
}
