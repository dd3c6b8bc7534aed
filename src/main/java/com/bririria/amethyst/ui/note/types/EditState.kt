/*
 * Holds one Compose-observed flag that is false by default, so the latest edit shows until the
 * flag is flipped.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Which text an edited note shows: its original or its latest edit. */
class EditState {
    var showingOriginal by mutableStateOf(false)
}
