/*
 * Wraps the observable list of notes that a feed shows.
 */
package com.bririria.amethyst.commons.feeds

import com.bririria.amethyst.commons.model.Note
import kotlinx.coroutines.flow.StateFlow

class FeedContentState(val notes: StateFlow<List<Note>>)
