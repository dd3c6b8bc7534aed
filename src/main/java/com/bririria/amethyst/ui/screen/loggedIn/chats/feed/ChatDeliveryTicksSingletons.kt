package com.bririria.amethyst.ui.screen.loggedIn.chats.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.broadcast
import com.bririria.amethyst.commons.resources.chat_delivery_details_title
import com.bririria.amethyst.commons.resources.close
import com.bririria.amethyst.ui.stringRes

/**
 * Static text label lambdas used by the chat delivery ticks screen, kept as
 * singletons so they stay stable across recompositions.
 */
internal object ChatDeliveryTicksSingletons {
    /**
     * Takes RowScope so it fits a row-scoped content slot. The string is looked up each time this
     * composes, so only the lambda instance is fixed.
     */
    val closeLambda: @Composable (RowScope) -> Unit = { Text(stringRes(Res.string.close)) }
    /**
     * No scope parameter, so it fits a plain title slot.
     */
    val deliveryDetailsTitleLambda: @Composable () -> Unit = {
        Text(stringRes(Res.string.chat_delivery_details_title))
    }
    /**
     * Same shape as closeLambda, so either fits the same slot type.
     */
    val broadcastLambda: @Composable (RowScope) -> Unit = { Text(stringRes(Res.string.broadcast)) }
}
