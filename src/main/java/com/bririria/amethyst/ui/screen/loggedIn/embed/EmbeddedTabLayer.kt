package com.bririria.amethyst.ui.screen.loggedIn.embed

import androidx.compose.runtime.mutableStateListOf

/** The embedded page's console output, as the tab shows it. */
class ConsoleBridge {
    val lines = mutableStateListOf<String>()
}

fun `DesktopEmbeddedTabLayer$lambda$4$0`(console: ConsoleBridge): Any = console.lines.clear()
