package com.bririria.amethyst.ui.screen.loggedIn.relayauth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A [relay] and whether the app logs in to it on its own. */
@Composable
fun relayAuthToggleLabel(relay: String, enabled: Boolean): Any =
    Text("$relay: ${if (enabled) "On" else "Off"}")
