/*
 * Holds the icons and text labels of the Concord channel list and members screens as single shared
 * composable lambdas. Each one sits in a private field read through an internal getter. The file
 * that renders those screens imports the object as S. Lambdas used as a TextButton's content are
 * typed with a RowScope receiver, because Material 3 TextButton's content slot takes one. Titles,
 * menu-item labels, field labels and IconButton contents are plain composable lambdas.
 */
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
    private var _backIcon: @Composable () -> Unit = {
        Icon(MaterialSymbols.AutoMirrored.ArrowBack, stringRes(id = R.string.back))
    }

    /**
     * Read-only access to the back-arrow icon. Its content description comes from a string
     * resource, so screen readers announce it in the user's language.
     */
    internal val backIcon: @Composable () -> Unit
        get() = _backIcon

    /**
     * Used as the IconButton content of the owner-only button that opens the community-rename
     * dialog.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _editIcon: @Composable () -> Unit = {
        Icon(MaterialSymbols.Edit, stringRes(id = R.string.concord_edit_title))
    }

    /**
     * Nothing in this object reassigns the private field, so this getter always returns the lambda
     * set at initialization.
     */
    internal val editIcon: @Composable () -> Unit
        get() = _editIcon

    /**
     * Used on the invite button, which any member sees, to open the invite-link dialog.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _inviteIcon: @Composable () -> Unit = {
        Icon(MaterialSymbols.PersonAdd, stringRes(id = R.string.concord_invite_action))
    }

    /**
     * Returns the invite icon lambda.
     */
    internal val inviteIcon: @Composable () -> Unit
        get() = _inviteIcon

    /**
     * A plain lambda because it is a dropdown-menu item's label in the top bar's more-options
     * menu, where it also opens the invite dialog.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _inviteLinksLabel: @Composable () -> Unit = {
        Text(stringRes(id = R.string.concord_invite_links_action))
    }

    /**
     * Returns the invite-links menu label.
     */
    internal val inviteLinksLabel: @Composable () -> Unit
        get() = _inviteLinksLabel

    /**
     * Used on the button that navigates to the community's members screen.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _membersIcon: @Composable () -> Unit = {
        Icon(MaterialSymbols.group, stringRes(id = R.string.concord_members_title))
    }

    /**
     * Returns the members icon lambda.
     */
    internal val membersIcon: @Composable () -> Unit
        get() = _membersIcon

    /**
     * The error color sets leaving the community apart from the neutral entries around it as a
     * destructive action.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _leaveCommunityLabel: @Composable () -> Unit = {
        Text(
            stringRes(id = R.string.concord_leave_community),
            color = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Returns the leave-community menu label. That entry appears only for a joined member who is
     * not the owner.
     */
    internal val leaveCommunityLabel: @Composable () -> Unit
        get() = _leaveCommunityLabel

    /**
     * The top bar's more-options trigger, left untinted.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _moreIcon: @Composable () -> Unit = {
        Icon(MaterialSymbols.moreVert, stringRes(id = R.string.more_options))
    }

    /**
     * Returns the top-bar more-options icon.
     */
    internal val moreIcon: @Composable () -> Unit
        get() = _moreIcon

    /**
     * Used on the owner-only button that opens the new-channel name dialog.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _createIcon: @Composable () -> Unit = {
        Icon(MaterialSymbols.Add, stringRes(id = R.string.concord_channel_create))
    }

    /**
     * Returns the create-channel icon.
     */
    internal val createIcon: @Composable () -> Unit
        get() = _createIcon

    /**
     * This and the other RowScope lambdas run with a Row receiver, so their text is laid out
     * inside that row rather than on its own.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _copyLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(R.string.copy_to_clipboard))
    }

    /**
     * Returns the copy button's content for the invite dialog. The button copies the link and
     * closes the dialog.
     */
    internal val copyLabel: @Composable RowScope.() -> Unit
        get() = _copyLabel

    /**
     * The second confirm button of the invite dialog, which hands the link to the system share
     * chooser.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _shareLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(R.string.quick_action_share))
    }

    /**
     * Returns the share label.
     */
    internal val shareLabel: @Composable RowScope.() -> Unit
        get() = _shareLabel

    /**
     * The title slot of the invite dialog, whose body is the invite link itself.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _inviteTitle: @Composable () -> Unit = {
        Text(stringRes(id = R.string.concord_invite_title))
    }

    /**
     * Returns the invite dialog title.
     */
    internal val inviteTitle: @Composable () -> Unit
        get() = _inviteTitle

    /**
     * Title of the confirmation shown before the account removes the community from its kind-10004
     * list.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _leaveTitle: @Composable () -> Unit = {
        Text(stringRes(id = R.string.concord_leave_title))
    }

    /**
     * Returns the leave dialog title.
     */
    internal val leaveTitle: @Composable () -> Unit
        get() = _leaveTitle

    /**
     * The leave label uses the same error color as the leave-community entry, so the destructive
     * choice looks the same in both places.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _leaveLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringRes(R.string.leave),
            color = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Returns the confirm-button content of the leave dialog.
     */
    internal val leaveLabel: @Composable RowScope.() -> Unit
        get() = _leaveLabel

    /**
     * Each cancel label is its own instance, so changing one leaves the others as they are.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _nameCancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(R.string.cancel))
    }

    /**
     * Returns the cancel button used by the create-channel and rename-channel dialogs.
     */
    internal val nameCancelLabel: @Composable RowScope.() -> Unit
        get() = _nameCancelLabel

    /**
     * A plain lambda because it fills an OutlinedTextField's label slot in both the create and
     * rename dialogs.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _channelNameLabel: @Composable () -> Unit = {
        Text(stringRes(id = R.string.concord_channel_name_label))
    }

    /**
     * Returns the channel-name field label.
     */
    internal val channelNameLabel: @Composable () -> Unit
        get() = _channelNameLabel

    /**
     * The cancel button of the community-rename dialog only.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _editCancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(R.string.cancel))
    }

    /**
     * Returns the community-rename cancel label.
     */
    internal val editCancelLabel: @Composable RowScope.() -> Unit
        get() = _editCancelLabel

    /**
     * Unlike the other more-options icon, this one is tinted onSurfaceVariant, so it reads as
     * secondary against its surface.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _channelMoreIcon: @Composable () -> Unit = {
        Icon(
            MaterialSymbols.moreVert,
            stringRes(id = R.string.more_options),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * Returns the per-channel more-options icon. It is shown only to the owner, next to each
     * channel row.
     */
    internal val channelMoreIcon: @Composable () -> Unit
        get() = _channelMoreIcon

    /**
     * Shared by the leave, invite and channel-delete dialogs as their dismiss button.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _confirmCancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(R.string.cancel))
    }

    /**
     * Returns the cancel label shared by the confirmation dialogs.
     */
    internal val confirmCancelLabel: @Composable RowScope.() -> Unit
        get() = _confirmCancelLabel

    /**
     * Delete uses the error color, while the rename label keeps the default text color.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _deleteLabel: @Composable () -> Unit = {
        Text(
            stringRes(R.string.concord_channel_delete),
            color = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Returns the delete entry of the per-channel menu, which opens the delete confirmation.
     */
    internal val deleteLabel: @Composable () -> Unit
        get() = _deleteLabel

    /**
     * A menu-item label, so it has no RowScope receiver. It opens the channel rename dialog
     * prefilled with the current name.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _renameLabel: @Composable () -> Unit = {
        Text(stringRes(R.string.concord_channel_rename))
    }

    /**
     * Returns the rename menu label.
     */
    internal val renameLabel: @Composable () -> Unit
        get() = _renameLabel

    /**
     * This lambda is declared before the title lambda but exposed after it. Callers depend only on
     * the getter name, not on declaration order.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _deleteConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(id = R.string.concord_channel_delete_confirm))
    }

    /**
     * The title slot of the channel-delete confirmation. That dialog passes no body text, so only
     * this title and the two buttons show.
     */
    @Suppress("ktlint:standard:backing-property-naming")
    private var _deleteTitle: @Composable () -> Unit = {
        Text(stringRes(id = R.string.concord_channel_delete_title))
    }

    /**
     * Returns the delete dialog title.
     */
    internal val deleteTitle: @Composable () -> Unit
        get() = _deleteTitle

    /**
     * Returns the confirm-button content of the delete dialog.
     */
    internal val deleteConfirmLabel: @Composable RowScope.() -> Unit
        get() = _deleteConfirmLabel
}
