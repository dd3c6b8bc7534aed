/*
 * Toggles and shows whether an edited note displays its original text: the lambda flips
 * showingOriginal, and content labels the state Original or Edited.
 */
package com.bririria.amethyst.ui.note.elements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.ui.note.types.EditState

fun `DisplayEditStatus$lambda$0`(state: EditState): Any = state.run { showingOriginal = !showingOriginal }

@Composable
fun content(state: EditState, changed: Int): Any = Text(if (state.showingOriginal) "Original" else "Edited")
