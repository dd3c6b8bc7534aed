package com.bririria.amethyst.ui.screen.loggedIn.chats.feed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

/**
 * No-op list-state lambda, declared as a singleton so the parameter
 * stays referentially stable across recompositions.
 */
internal object ChatFeedViewSingletons {
    /**
     * Draws nothing for any list state, so the slot adds no content.
     */
    val emptyListLambda: @Composable (LazyListState) -> Unit = { }
}
