/*
 * Keeps the two button labels of the Concord invite screen as top-level composable values, so each
 * lambda is built once and the same instance is reused on every recomposition.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.R
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.concord_invite_card_join
import com.bririria.amethyst.ui.stringRes

/**
 * The RowScope receiver fits the content slot of Material 3 buttons, which place their label in a
 * Row.
 */
val `joinCardTextLambda`: @Composable RowScope.() -> Unit = @Composable {
            Text(text = stringRes(Res.string.concord_invite_card_join))
        }

val `retryTextLambda`: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringRes(R.string.retry))
    }
