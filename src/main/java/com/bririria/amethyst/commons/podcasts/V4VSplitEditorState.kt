package com.bririria.amethyst.commons.podcasts

import androidx.compose.runtime.mutableStateListOf

/** Value-for-value recipients being edited: a lightning address and its split shares per row. */
class V4VSplitEditorState {
    val rows = mutableStateListOf<Pair<String, Int>>()

    fun add() {
        rows.add("" to 1)
    }
}
