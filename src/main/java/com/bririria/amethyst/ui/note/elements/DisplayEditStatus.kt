package com.bririria.amethyst.ui.note.elements

import com.bririria.amethyst.ui.note.types.EditState

fun `DisplayEditStatus$lambda$0`(state: EditState): Any = state.run { showingOriginal = !showingOriginal }
