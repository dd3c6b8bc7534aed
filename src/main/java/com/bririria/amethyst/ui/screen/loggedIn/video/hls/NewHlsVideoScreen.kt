/*
 * Holds the screen awake while a composable stays in composition, and lets it sleep again on
 * dispose.
 */
package com.bririria.amethyst.ui.screen.loggedIn.video.hls

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** Keeps the screen on while the video is shown. */
fun keepScreenOnWhileShown(view: View, scope: DisposableEffectScope): DisposableEffectResult {
    view.keepScreenOn = true
    // Dispose sets the flag to false whatever its value was before the effect.
    return scope.onDispose { view.keepScreenOn = false }
}
