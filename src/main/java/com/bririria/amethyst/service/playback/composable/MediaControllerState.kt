/*
 * Pairs a media controller with Compose-observable play state, and holds waveform samples.
 */
package com.bririria.amethyst.service.playback.composable

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.session.MediaController

/** The player a media view drives, with its play state for the UI. */
class MediaControllerState(val controller: MediaController) {
    /**
     * Copied from the controller once; after that it changes only when assigned, and each
     * assignment recomposes its readers.
     */
    var isPlaying by mutableStateOf(controller.isPlaying)
}

/** An audio file's loudness over time, each value from 0 to 1. */
class WaveformData(val wave: List<Float>)
