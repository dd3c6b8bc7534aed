/*
 * Lists the states a feed screen can be in: loading, loaded with its notes, or failed with a
 * message and a retry action.
 */
package com.bririria.amethyst.commons.feeds

import com.bririria.amethyst.commons.model.Note

sealed class FeedState {
    object Loading : FeedState()

    class Loaded(val feed: List<Note>) : FeedState()

    /** The feed could not load: why, and how to try again. */
    class FeedError(val message: String, val retry: () -> Unit) : FeedState()
}
