@file:Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")

package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.ui.stringRes

// Shared composable lambdas used by the channel list screen.
object `ComposableSingletons$ConcordChannelListScreenKt` {
    /**
     * Each lambda captures nothing, so one instance is shared by every call site and recomposition
     * instead of being allocated anew each time. The backing field stays private, and callers read
     * it only through the internal getter below.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_1459910641_`: @Composable () -> Unit = {
        Icon(MaterialSymbols.AutoMirrored.ArrowBack, stringRes(id = R.string.back))
    }

    /**
     * Read-only access to the back-arrow icon. Its content description comes from a string
     * resource, so screen readers announce it in the user's language.
     */
    internal val `lambda$1459910641`: @Composable () -> Unit
        get() = `_lambda_1459910641_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_1448371642_`: @Composable () -> Unit = {
        Icon(MaterialSymbols.Edit, stringRes(id = R.string.concord_edit_title))
    }

    internal val `lambda$1448371642`: @Composable () -> Unit
        get() = `_lambda_1448371642_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_583747215_`: @Composable () -> Unit = {
        Icon(MaterialSymbols.PersonAdd, stringRes(id = R.string.concord_invite_action))
    }

    internal val `lambda$_583747215`: @Composable () -> Unit
        get() = `_lambda_583747215_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_2131132054_`: @Composable () -> Unit = {
        Text(stringRes(id = R.string.concord_invite_links_action))
    }

    internal val `lambda$2131132054`: @Composable () -> Unit
        get() = `_lambda_2131132054_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_1631554529_`: @Composable () -> Unit = {
        Icon(MaterialSymbols.group, stringRes(id = R.string.concord_members_title))
    }

    internal val `lambda$_1631554529`: @Composable () -> Unit
        get() = `_lambda_1631554529_`

    /**
     * The error color sets leaving the community apart from the neutral entries around it as a
     * destructive action.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_982102465_`: @Composable () -> Unit = {
        Text(
            stringRes(id = R.string.concord_leave_community),
            color = MaterialTheme.colorScheme.error,
        )
    }

    internal val `lambda$_982102465`: @Composable () -> Unit
        get() = `_lambda_982102465_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_1160330602_`: @Composable () -> Unit = {
        Icon(MaterialSymbols.moreVert, stringRes(id = R.string.more_options))
    }

    internal val `lambda$_1160330602`: @Composable () -> Unit
        get() = `_lambda_1160330602_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_239830057_`: @Composable () -> Unit = {
        Icon(MaterialSymbols.Add, stringRes(id = R.string.concord_channel_create))
    }

    internal val `lambda$_239830057`: @Composable () -> Unit
        get() = `_lambda_239830057_`

    /**
     * This and the other RowScope lambdas run with a Row receiver, so their text is laid out
     * inside that row rather than on its own.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda1435047575_`: @Composable RowScope.() -> Unit = {
        Text(stringRes(R.string.copy_to_clipboard))
    }

    internal val `lambda$1435047575`: @Composable RowScope.() -> Unit
        get() = `_lambda1435047575_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda907653525_`: @Composable RowScope.() -> Unit = {
        Text(stringRes(R.string.quick_action_share))
    }

    internal val `lambda$907653525`: @Composable RowScope.() -> Unit
        get() = `_lambda907653525_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_702660708_`: @Composable () -> Unit = {
        Text(stringRes(id = R.string.concord_invite_title))
    }

    internal val `lambda$_702660708`: @Composable () -> Unit
        get() = `_lambda_702660708_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_1768321544_`: @Composable () -> Unit = {
        Text(stringRes(id = R.string.concord_leave_title))
    }

    internal val `lambda$1768321544`: @Composable () -> Unit
        get() = `_lambda_1768321544_`

    /**
     * The leave label uses the same error color as the leave-community entry, so the destructive
     * choice looks the same in both places.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_1023005311_`: @Composable RowScope.() -> Unit = {
        Text(
            stringRes(R.string.leave),
            color = MaterialTheme.colorScheme.error,
        )
    }

    internal val `lambda$_1023005311`: @Composable RowScope.() -> Unit
        get() = `_lambda_1023005311_`

    /**
     * Each cancel label is its own instance, so changing one leaves the others as they are.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda1191378307_`: @Composable RowScope.() -> Unit = {
        Text(stringRes(R.string.cancel))
    }

    internal val `lambda$1191378307`: @Composable RowScope.() -> Unit
        get() = `_lambda1191378307_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_597193480_`: @Composable () -> Unit = {
        Text(stringRes(id = R.string.concord_channel_name_label))
    }

    internal val `lambda$_597193480`: @Composable () -> Unit
        get() = `_lambda_597193480_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda38653144_`: @Composable RowScope.() -> Unit = {
        Text(stringRes(R.string.cancel))
    }

    internal val `lambda$38653144`: @Composable RowScope.() -> Unit
        get() = `_lambda38653144_`

    /**
     * Unlike the other more-options icon, this one is tinted onSurfaceVariant, so it reads as
     * secondary against its surface.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_1665870924_`: @Composable () -> Unit = {
        Icon(
            MaterialSymbols.moreVert,
            stringRes(id = R.string.more_options),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    internal val `lambda$_1665870924`: @Composable () -> Unit
        get() = `_lambda_1665870924_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_403180549_`: @Composable RowScope.() -> Unit = {
        Text(stringRes(R.string.cancel))
    }

    internal val `lambda$_403180549`: @Composable RowScope.() -> Unit
        get() = `_lambda_403180549_`

    /**
     * Delete uses the error color, while the rename label keeps the default text color.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda1819880852_`: @Composable () -> Unit = {
        Text(
            stringRes(R.string.concord_channel_delete),
            color = MaterialTheme.colorScheme.error,
        )
    }

    internal val `lambda$1819880852`: @Composable () -> Unit
        get() = `_lambda1819880852_`

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda893942941_`: @Composable () -> Unit = {
        Text(stringRes(R.string.concord_channel_rename))
    }

    internal val `lambda$893942941`: @Composable () -> Unit
        get() = `_lambda893942941_`

    /**
     * This lambda is declared before the title lambda but exposed after it. Callers depend only on
     * the getter name, not on declaration order.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_1372454211_`: @Composable RowScope.() -> Unit = {
        Text(stringRes(id = R.string.concord_channel_delete_confirm))
    }

    @Suppress("ktlint:standard:backing-property-naming")
    private var `_lambda_1680919914_`: @Composable () -> Unit = {
        Text(stringRes(id = R.string.concord_channel_delete_title))
    }

    internal val `lambda$_1680919914`: @Composable () -> Unit
        get() = `_lambda_1680919914_`

    internal val `lambda$_1372454211`: @Composable RowScope.() -> Unit
        get() = `_lambda_1372454211_`
}
