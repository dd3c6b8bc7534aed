package com.bririria.amethyst.ui.screen.loggedIn.video.hls

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** Keeps the screen on while the video is shown. */
fun `$r8$lambda$Z_pR9d_yJQEvs5Rsm6ssJmGNc0k`(view: View, scope: DisposableEffectScope): DisposableEffectResult {
    view.keepScreenOn = true
    return scope.onDispose { view.keepScreenOn = false }
}
