// Stands in for androidx.media3.session.MediaController (an Android AAR). No media session service runs
// here: it keeps the item and the play state, and plays no sound.
package androidx.media3.session

import androidx.media3.common.MediaItem

class MediaController {
    var currentMediaItem: MediaItem? = null
        private set
    var isPlaying = false
        private set

    fun setMediaItem(item: MediaItem) {
        currentMediaItem = item
        isPlaying = false
    }

    fun play() {
        // Here playback starts at once, whereas in media3 isPlaying stays false until the player
        // is prepared and ready.
        isPlaying = currentMediaItem != null
    }

    fun pause() {
        isPlaying = false
    }
}
