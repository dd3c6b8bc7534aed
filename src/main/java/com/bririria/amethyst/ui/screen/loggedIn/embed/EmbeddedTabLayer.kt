/*
 * State holders for an embedded tab's layer: its console lines, the magnifier frame and whether
 * selection is active. All are backed by Compose state, so composables that read them recompose
 * when they change. The setters and the lambda write these values and return Unit typed as Any.
 */
package com.bririria.amethyst.ui.screen.loggedIn.embed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/** The embedded page's console output, as the tab shows it. */
class ConsoleBridge {
    /**
     * A snapshot state list, so appending lines or clearing them redraws any composable that reads
     * it.
     */
    val lines = mutableStateListOf<String>()
}

fun `DesktopEmbeddedTabLayer$lambda$4$0`(console: ConsoleBridge): Any = console.lines.clear()

/** Where the magnifier over an embedded tab is centred. */
class MagnifierFrame(val center: Offset)

class MagnifierUiState {
    // Null until a magnifier frame is set.
    var frame by mutableStateOf<MagnifierFrame?>(null)
}

/** Whether text is being selected in an embedded tab. */
class SelectionUiState {
    var active by mutableStateOf(false)
}

fun setMagnifierFrame(state: MagnifierUiState, frame: MagnifierFrame): Any {
    state.frame = frame
    return Unit
}

fun setSelectionActive(state: SelectionUiState, active: Boolean): Any {
    state.active = active
    return Unit
}
