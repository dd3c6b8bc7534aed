/*
 * Shows the location a grabber has found, collecting its StateFlow so the text updates when a
 * geohash arrives and saying Finding location while it is null.
 */
package com.bririria.amethyst.ui.note.creators.location

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** A draft's device location as a geohash, null until one is found. */
interface ILocationGrabber {
    val location: StateFlow<String?>
}

@Composable
fun content(grabber: ILocationGrabber, changed: Int): Any = Text(grabber.location.collectAsState().value ?: "Finding location…")
