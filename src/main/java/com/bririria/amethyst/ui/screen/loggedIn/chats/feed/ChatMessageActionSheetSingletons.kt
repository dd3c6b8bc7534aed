/*
 * Keeps the change-reaction icon as a single lambda at the shared 28 size, so every caller passes
 * the same instance on each recomposition.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.feed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.bririria.amethyst.ui.note.ChangeReactionIcon
import com.bririria.amethyst.ui.theme.placeholderText
import com.bririria.amethyst.ui.theme.size28Modifier

/**
 * Box-scoped change-reaction icon, tinted with `placeholderText`.
 */
internal object ChatMessageActionSheetSingletons {
    /**
     * The BoxScope argument is unused; the lambda only matches the slot type callers expect.
     */
    val changeReactionLambda: @Composable (BoxScope) -> Unit = {
        ChangeReactionIcon(
            modifier = size28Modifier,
            color = MaterialTheme.colorScheme.placeholderText,
        )
    }
}
