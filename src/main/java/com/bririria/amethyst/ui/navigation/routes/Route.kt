package com.bririria.amethyst.ui.navigation.routes

sealed interface Route {
    data object Home : Route
}
