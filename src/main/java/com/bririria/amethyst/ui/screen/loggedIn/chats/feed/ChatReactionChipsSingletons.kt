/*
 * Builds fixed content for a reaction chip while a zap is pending: a zapped icon beside a small
 * gray spinner, handed to ChipContentRow as one reused instance.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.feed

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.note.ZappedIcon
import com.bririria.amethyst.ui.theme.grayText
import com.bririria.amethyst.ui.theme.size14Modifier

/**
 * Composable singletons for the reaction chips:
 *
 *   * `zappedProgressLambda` — zapped icon next to a small spinner.
 *   * `chipContentLambda` — wraps `zappedProgressLambda` in [ChipContentRow].
 */
internal object ChatReactionChipsSingletons {
    /**
     * Emits two siblings with no layout of its own, so the caller arranges them; without a
     * progress value the spinner runs indefinitely.
     */
    val zappedProgressLambda: @Composable () -> Unit = {
        ZappedIcon(size14Modifier)
        CircularProgressIndicator(
            modifier = Modifier.size(size = 12.dp),
            strokeWidth = 1.5.dp,
            color = MaterialTheme.colorScheme.grayText,
        )
    }

    /**
     * Passing the same zappedProgressLambda instance keeps ChipContentRow's argument unchanged
     * across recompositions.
     */
    val chipContentLambda: @Composable () -> Unit = {
        ChipContentRow(zappedProgressLambda)
    }
}
