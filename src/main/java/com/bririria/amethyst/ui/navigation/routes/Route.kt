package com.bririria.amethyst.ui.navigation.routes

import com.bririria.quartz.nip01Core.core.HexKey

sealed interface Route {
    data object Home : Route

    data class MarmotGroupInfo(val groupId: HexKey) : Route

    data class EditMarmotGroup(val groupId: HexKey) : Route
}
