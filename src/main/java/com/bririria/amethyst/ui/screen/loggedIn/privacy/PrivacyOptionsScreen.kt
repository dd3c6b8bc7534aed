package com.bririria.amethyst.ui.screen.loggedIn.privacy

import com.bririria.amethyst.commons.tor.TorType
import com.bririria.amethyst.ui.tor.TorSettingsFlow
import kotlinx.coroutines.flow.MutableStateFlow

fun `$r8$lambda$4EiOSyN53dKFzhlqMRYxpE2U_dY`(option: MutableStateFlow<Boolean>, on: Boolean): Any {
    option.value = on
    return Unit
}

fun `$r8$lambda$kdaqf0rsI_zGx6_Ltv5dIOJ3Pzw`(settings: TorSettingsFlow, type: TorType): Any {
    settings.torType.value = type
    return Unit
}
