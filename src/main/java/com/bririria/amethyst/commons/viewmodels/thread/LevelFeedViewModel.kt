/*
 * Counts steps up a thread by following each note's last e tag to a cached note; a reply to a root
 * gives 1. The walk stops at the first id not in LocalCache or at a note whose event has not
 * arrived.
 */
package com.bririria.amethyst.commons.viewmodels.thread

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.Note

/** A note's level in a thread: how many known notes it replies under. */
class LevelFeedViewModel : ViewModel() {
    fun level(note: Note): Int =
        generateSequence(note) { it.event.value?.tagValues("e")?.lastOrNull()?.let(LocalCache.notes::get) }.count() - 1
}
