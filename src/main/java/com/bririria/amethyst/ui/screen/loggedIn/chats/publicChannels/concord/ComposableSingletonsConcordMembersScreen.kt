/*
 * Supplies the fixed icons and labels of the Concord members screen as top-level composable
 * values, each built once when this file's values are first initialized and then reused, so
 * callers pass an unchanged lambda on each recomposition. Values typed RowScope.() -> Unit fit
 * button content slots, while the plain () -> Unit ones fit slots without a receiver, such as
 * dialog titles and bodies or icon positions. Each one resolves its text or content description
 * through stringRes when composed, taking it either from the app's R strings or from the shared
 * Res resources.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.concord_members_remove
import com.bririria.amethyst.commons.resources.concord_members_remove_confirm
import com.bririria.amethyst.commons.resources.concord_members_remove_message
import com.bririria.amethyst.commons.resources.concord_members_remove_title
import com.bririria.amethyst.commons.resources.concord_members_roles_save
import com.bririria.amethyst.ui.stringRes

val `backIconLambda`: @Composable () -> Unit = @Composable {
    Icon(
        MaterialSymbols.AutoMirrored.ArrowBack,
        contentDescription = stringRes(R.string.back),
    )
}

val `saveTextLambda`: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringRes(Res.string.concord_members_roles_save))
    }

val `removeTitleTextLambda`: @Composable () -> Unit = @Composable {
        Text(text = stringRes(Res.string.concord_members_remove_title))
    }

val `removeTextLambda`: @Composable () -> Unit = @Composable {
        // Drawn in the theme's error colour, as is the confirm label below, to set removal apart
        // from the other actions.
        Text(text = stringRes(Res.string.concord_members_remove), color = MaterialTheme.colorScheme.error)
    }

val `removeConfirmTextLambda`: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringRes(Res.string.concord_members_remove_confirm), color = MaterialTheme.colorScheme.error)
    }

val `removeMessageTextLambda`: @Composable () -> Unit = @Composable {
        Text(text = stringRes(Res.string.concord_members_remove_message))
    }

val `rolesTitleTextLambda`: @Composable () -> Unit = @Composable {
        Text(text = stringRes(R.string.concord_members_roles_title))
    }

val `cancelTextLambda`: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringRes(R.string.cancel))
    }

val `moreOptionsIconLambda`: @Composable () -> Unit = @Composable {
            Icon(MaterialSymbols.moreVert, contentDescription = stringRes(R.string.more_options))
        }

/**
 * Shows the same cancel text as cancelTextLambda, and both carry the RowScope receiver.
 */
val `cancelConfirmTextLambda`: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringRes(R.string.cancel))
    }
