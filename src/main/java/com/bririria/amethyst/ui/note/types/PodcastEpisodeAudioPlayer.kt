/*
 * Builds an episode card with a play/pause button beside the waveform and a line per value
 * recipient. Playback runs through the controller in the shared MediaControllerState, and each tap
 * copies the controller's playing flag back into that state.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.service.playback.composable.MediaControllerState
import com.bririria.amethyst.service.playback.composable.WaveformData
import com.bririria.amethyst.service.playback.composable.mediaitem.LoadedMediaItem
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.podcasts.PodcastValue

/** An episode's player: [title], [show] and who is on it, play/pause over its waveform, and its value split. */
@Composable
fun PodcastEpisodeAudioPlayer(
    value: PodcastValue,
    persons: List<*>,
    title: String,
    media: LoadedMediaItem,
    waveform: WaveformData,
    modifier: Modifier,
    accountViewModel: AccountViewModel,
    note: Note,
    show: String,
    state: MediaControllerState,
): Any = Column(modifier) {
    Text("$title · $show")
    if (persons.isNotEmpty()) Text("With " + persons.joinToString())
    Row {
        val player = state.controller
        // Pause shows only while this episode's own item is playing; if another episode is
        // playing, Play still shows.
        val mine = state.isPlaying && player.currentMediaItem == media.item
        TextButton({
            // There are three cases: if this item is playing, it pauses; if this item is loaded
            // but stopped, it resumes; any other item is replaced by this one, which then starts.
            if (mine) player.pause() else if (player.currentMediaItem == media.item) player.play() else player.run { setMediaItem(media.item); play() }
            state.isPlaying = player.isPlaying
        }) { Text(if (mine) "Pause" else "Play") }
        Canvas(Modifier.weight(1f).height(32.dp)) {
            // Every sample gets an equal slice, with a bar half as wide: 100 samples on 300px give
            // a step of 3 and bars 1.5px wide.
            val step = size.width / waveform.wave.size
            // A value v draws a bar centred vertically, so v = 0.5 on a 32px height spans 8 to 24.
            waveform.wave.forEachIndexed { i, v ->
                drawLine(Color.Gray, Offset(step * i, size.height * (1 - v) / 2), Offset(step * i, size.height * (1 + v) / 2), step / 2)
            }
        }
    }
    value.recipients.forEach { Text("⚡ ${it.address}: ${it.split}") }
}
