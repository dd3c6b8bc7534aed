package com.bririria.amethyst.service.playback.composable.mediaitem

import androidx.media3.common.MediaItem

/** A media item ready for the player. */
class LoadedMediaItem(val item: MediaItem)
