package com.bririria.amethyst.ui.screen.loggedIn.chats.feed

import androidx.compose.runtime.Composable
import com.bririria.amethyst.ui.note.FollowingIcon
import com.bririria.amethyst.ui.theme.size5Modifier

/**
 * Static composable singletons used when drawing the author info.
 */
internal object DrawAuthorInfoSingletons {
    // Shows the following icon only when the author is followed.
    val followingLambda: @Composable (Boolean) -> Unit = { isFollowing ->
        if (isFollowing) {
            // When the author is not followed nothing is emitted, so no icon space is taken.
            FollowingIcon(
                modifier = size5Modifier,
            )
        }
    }
}
