/*
 * Keeps whether the embedded tab's top sheet is open as Compose state, starting closed; the lambda
 * closes it and returns the Unit from run.
 */
package com.bririria.amethyst.ui.screen.loggedIn.embed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The embedded tab's controls around the page. */
class EmbeddedTabChrome {
    var topSheetOpen by mutableStateOf(false)
}

fun `TopControlSheetContent$lambda$0`(chrome: EmbeddedTabChrome): Any = chrome.run { topSheetOpen = false }
