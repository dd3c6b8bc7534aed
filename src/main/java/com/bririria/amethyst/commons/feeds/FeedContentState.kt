package com.bririria.amethyst.commons.feeds

import com.bririria.amethyst.commons.model.Note
import kotlinx.coroutines.flow.StateFlow

/** The notes a feed shows. */
class FeedContentState(val notes: StateFlow<List<Note>>)
