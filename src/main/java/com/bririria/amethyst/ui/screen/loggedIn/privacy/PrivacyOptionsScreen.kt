/*
 * Setters that write a privacy switch or the Tor type into its state flow and return Unit.
 */
package com.bririria.amethyst.ui.screen.loggedIn.privacy

import com.bririria.amethyst.commons.tor.TorType
import com.bririria.amethyst.ui.tor.TorSettingsFlow
import kotlinx.coroutines.flow.MutableStateFlow

fun setPrivacyOption(option: MutableStateFlow<Boolean>, on: Boolean): Any {
    option.value = on
    return Unit
}

fun setTorType(settings: TorSettingsFlow, type: TorType): Any {
    settings.torType.value = type
    return Unit
}
