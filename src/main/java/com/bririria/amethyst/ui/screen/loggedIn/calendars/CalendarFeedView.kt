/*
 * Shows a feed error's message with a Retry action that calls the error's own retry callback.
 */
package com.bririria.amethyst.ui.screen.loggedIn.calendars

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.ui.TextActions

@Composable
fun content(error: FeedState.FeedError, changed: Int): Any = TextActions(listOf(error.message), "Retry" to error.retry)
