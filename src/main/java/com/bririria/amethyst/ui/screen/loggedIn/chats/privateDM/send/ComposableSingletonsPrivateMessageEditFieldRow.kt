/*
 * Keeps three shared composable lambdas for the private-message input row: a reply placeholder and
 * two button labels. Text comes from two sources, the app's R.string and the shared Res.string
 * resources, both resolved through stringRes when composed.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.bririria.amethyst.R
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.retry_without_encryption
import com.bririria.amethyst.ui.stringRes
import com.bririria.amethyst.ui.theme.placeholderText

internal object `ComposableSingletons$PrivateMessageEditFieldRowKt` {
    internal val replyPlaceholder: @Composable () -> Unit =
        {
            Text(
                stringRes(R.string.reply_here),
                color = MaterialTheme.colorScheme.placeholderText,
            )
        }

    /**
     * RowScope receiver matches Material3 button content slots; no color is set, so the text takes
     * the button's content color.
     */
    internal val retryPlainLabel: @Composable RowScope.() -> Unit =
        {
            Text(stringRes(Res.string.retry_without_encryption))
        }

    /**
     * Same shape as retryPlainLabel, but reads its string from R.string instead of Res.string.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit =
        {
            Text(stringRes(R.string.cancel))
        }
}
