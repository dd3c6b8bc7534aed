/*
 * Holds one shared instance of each small composable lambda that the relay management screen
 * passes into slots: button labels, field labels, icons, spacers and empty-list messages. Each
 * value is built once when the object is first used, so every call site and every recomposition
 * that reads a given val gets the same lambda object rather than a new one. The receiver type
 * shows where a lambda fits: RowScope ones go into Row-scoped content such as button bodies,
 * LazyItemScope ones are lazy list item content, and the plain ones fill label or icon parameters.
 * None of them captures outside values, which is what lets a single instance be shared.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.nip86

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.relay_management_add
import com.bririria.amethyst.commons.resources.relay_management_allow
import com.bririria.amethyst.commons.resources.relay_management_allow_kind
import com.bririria.amethyst.commons.resources.relay_management_apply
import com.bririria.amethyst.commons.resources.relay_management_ban
import com.bririria.amethyst.commons.resources.relay_management_cancel
import com.bririria.amethyst.commons.resources.relay_management_confirm
import com.bririria.amethyst.commons.resources.relay_management_dismiss
import com.bririria.amethyst.commons.resources.relay_management_kind_number
import com.bririria.amethyst.commons.resources.relay_management_moderation_queue
import com.bririria.amethyst.commons.resources.relay_management_no_allowed_kinds
import com.bririria.amethyst.commons.resources.relay_management_no_allowed_pubkeys
import com.bririria.amethyst.commons.resources.relay_management_no_banned_events
import com.bririria.amethyst.commons.resources.relay_management_no_banned_pubkeys
import com.bririria.amethyst.commons.resources.relay_management_no_blocked_ips
import com.bririria.amethyst.commons.resources.relay_management_no_moderation_events
import com.bririria.amethyst.commons.resources.relay_management_reason_optional
import com.bririria.amethyst.commons.resources.relay_management_remove
import com.bririria.amethyst.commons.resources.search_and_add_a_user
import com.bririria.amethyst.ui.note.ClearTextIcon
import com.bririria.amethyst.ui.stringRes

/**
 * Internal, so only this module can read these vals; the first access to any member runs the whole
 * initializer and builds every lambda at once.
 */
internal object `ComposableSingletons$RelayManagementScreenKt` {
    /**
     * Draws nothing, for a RowScope slot that must be filled but should stay blank.
     */
    internal val emptyContent: @Composable (RowScope.() -> Unit) = @Composable {
    }

    /**
     * Label for a dismiss action; the string is looked up at composition time, not when the object
     * is built.
     */
    internal val dismissLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_dismiss))
    }

    /**
     * Lazy list item shown in place of the banned pubkey list when it has no entries, handing the
     * message to EmptyListMessage.
     */
    internal val noBannedPubkeysCard: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_banned_pubkeys))
    }

    /**
     * An 8 dp vertical gap as its own lazy item; spacer8Alt draws exactly the same gap.
     */
    internal val spacer8: @Composable (LazyItemScope.() -> Unit) = @Composable {
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * Empty-state item for the allowed kinds list.
     */
    internal val noAllowedKindsCard: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_allowed_kinds))
    }

    /**
     * Tinted with the theme primary color, like addIcon, while ban, remove and delete icons use
     * the error color.
     */
    internal val allowIcon: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.CheckCircle,
            contentDescription = stringRes(Res.string.relay_management_allow),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    /**
     * Empty-state item for the blocked IP list.
     */
    internal val noBlockedIpsCard: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_blocked_ips))
    }

    /**
     * Same symbol and description as removeIcon but fixed at 20 dp and left with the default tint
     * instead of the error color.
     */
    internal val smallRemoveIcon: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Close,
            contentDescription = stringRes(Res.string.relay_management_remove),
            modifier = Modifier.size(20.dp),
        )
    }

    /**
     * No receiver, so it fits a text field label parameter; reasonLabelAlt shows the same text.
     */
    internal val reasonLabel: @Composable (() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_reason_optional))
    }

    /**
     * Confirm button body; confirmLabelAlt and confirmLabelThird render the same text.
     */
    internal val confirmLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_confirm))
    }

    internal val confirmLabelAlt: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_confirm))
    }

    /**
     * Cancel button body; cancelLabelAlt and cancelLabelThird render the same text.
     */
    internal val cancelLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_cancel))
    }

    /**
     * Receives LazyItemScope, so it can be handed straight to a lazy list item as the queue's
     * header.
     */
    internal val moderationHeader: @Composable (LazyItemScope.() -> Unit) = @Composable {
        // The moderation queue has no add action
        SectionHeaderWithAdd(stringRes(Res.string.relay_management_moderation_queue), false) { }
    }

    internal val cancelLabelAlt: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_cancel))
    }

    /**
     * Empty-state item for the banned events list.
     */
    internal val noBannedEventsCard: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_banned_events))
    }

    /**
     * Wraps ClearTextIcon so it can be passed where a no-argument composable is expected.
     */
    internal val clearTextIcon: @Composable (() -> Unit) = @Composable {
        ClearTextIcon()
    }

    internal val reasonLabelAlt: @Composable (() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_reason_optional))
    }

    /**
     * Add action icon; its content description is what accessibility services announce.
     */
    internal val addIcon: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Add,
            contentDescription = stringRes(Res.string.relay_management_add),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    /**
     * Empty-state item for the moderation queue.
     */
    internal val noModerationCard: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_moderation_events))
    }

    /**
     * Identical to removeIconAlt and removeIconThird. A change to remove styling has to be repeated
     * in each.
     */
    internal val removeIcon: @Composable (() -> Unit) = @Composable {
        // The error color marks removal as destructive, matching banIcon and deleteIcon.
        Icon(
            symbol = MaterialSymbols.Close,
            contentDescription = stringRes(Res.string.relay_management_remove),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    internal val cancelLabelThird: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_cancel))
    }

    /**
     * Apply button body.
     */
    internal val applyLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_apply))
    }

    /**
     * Field label prompting a user search.
     */
    internal val searchUserLabel: @Composable (() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.search_and_add_a_user))
    }

    /**
     * Empty-state item for the allowed pubkey list.
     */
    internal val noAllowedPubkeysCard: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_allowed_pubkeys))
    }

    internal val removeIconAlt: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Close,
            contentDescription = stringRes(Res.string.relay_management_remove),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Label text for allowing a kind.
     */
    internal val allowKindLabel: @Composable (() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_allow_kind))
    }

    internal val spacer8Alt: @Composable (LazyItemScope.() -> Unit) = @Composable {
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * Block symbol in the error color; its content description differs from the remove icons.
     */
    internal val banIcon: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Block,
            contentDescription = stringRes(Res.string.relay_management_ban),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    internal val removeIconThird: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Close,
            contentDescription = stringRes(Res.string.relay_management_remove),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Uses the delete symbol but the same remove description as the Close icons, so screen readers
     * announce both the same way.
     */
    internal val deleteIcon: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Delete,
            contentDescription = stringRes(Res.string.relay_management_remove),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Field label for entering a kind number.
     */
    internal val kindNumberLabel: @Composable (() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_kind_number))
    }

    /**
     * Another confirm label, kept separate from confirmLabel and confirmLabelAlt for the same reason.
     */
    internal val confirmLabelThird: @Composable (RowScope.() -> Unit) = @Composable {
        // Although it matches confirmLabel, reading this val gives its own instance, separate from
        // the other two.
        Text(text = stringRes(Res.string.relay_management_confirm))
    }
}
