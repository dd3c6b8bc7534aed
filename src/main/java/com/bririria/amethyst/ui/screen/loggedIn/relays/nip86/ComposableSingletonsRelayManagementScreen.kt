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
 * Each value is a composable lambda that captures no local state, so one shared instance serves
 * every use. A caller passed the same instance on each recomposition sees an unchanged argument.
 * Any lambda that needs local state or parameters must not be moved in here.
 */
internal object `ComposableSingletons$RelayManagementScreenKt` {
    internal val `lambda$-499141721`: @Composable (RowScope.() -> Unit) = @Composable {
    }

    /**
     * Row-scoped button labels take RowScope as receiver but never use it, so they can only be
     * passed where a RowScope content slot is expected.
     */
    internal val `lambda$531247911`: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_dismiss))
    }

    /**
     * List-item bodies shown when a section has no entries. Each empty message takes a full
     * LazyItemScope item, so a section shows this row in place of its entries rather than beside
     * them.
     */
    internal val `lambda$1605047288`: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_banned_pubkeys))
    }

    /**
     * An 8dp vertical gap as its own list item. An identical spacer exists below, and the two are
     * separate instances.
     */
    internal val `lambda$1762163156`: @Composable (LazyItemScope.() -> Unit) = @Composable {
        Spacer(modifier = Modifier.height(8.dp))
    }

    internal val `lambda$1891754676`: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_allowed_kinds))
    }

    /**
     * Positive actions are tinted primary, and destructive ones (remove, ban, delete) are tinted
     * error, so colour alone tells the two apart.
     */
    internal val `lambda$1979576733`: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.CheckCircle,
            contentDescription = stringRes(Res.string.relay_management_allow),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    internal val `lambda$2059455047`: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_blocked_ips))
    }

    /**
     * This remove icon is the only one sized to 20dp and given no tint, so it uses Icon's default
     * colour instead of the error colour the other remove icons use.
     */
    internal val `lambda$2127160466`: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Close,
            contentDescription = stringRes(Res.string.relay_management_remove),
            modifier = Modifier.size(20.dp),
        )
    }

    internal val `lambda$452902399`: @Composable (() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_reason_optional))
    }

    internal val `lambda$1054460492`: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_confirm))
    }

    /**
     * Same content as the other confirm labels but a distinct instance, so changing one label's
     * text leaves the others untouched.
     */
    internal val `lambda$1507831190`: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_confirm))
    }

    internal val `lambda$-1482879666`: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_cancel))
    }

    internal val `lambda$159019902`: @Composable (LazyItemScope.() -> Unit) = @Composable {
        // The moderation queue has no add action
        SectionHeaderWithAdd(stringRes(Res.string.relay_management_moderation_queue), false) { }
    }

    internal val `lambda$1597891480`: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_cancel))
    }

    internal val `lambda$582522576`: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_banned_events))
    }

    internal val `lambda$602999884`: @Composable (() -> Unit) = @Composable {
        ClearTextIcon()
    }

    internal val `lambda$659886245`: @Composable (() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_reason_optional))
    }

    internal val `lambda$-1015209899`: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Add,
            contentDescription = stringRes(Res.string.relay_management_add),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    internal val `lambda$-1165578215`: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_moderation_events))
    }

    /**
     * Identical to the remove icons at 153 and 177. A change to remove styling has to be repeated
     * in each.
     */
    internal val `lambda$-1381612512`: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Close,
            contentDescription = stringRes(Res.string.relay_management_remove),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    internal val `lambda$1533599636`: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_cancel))
    }

    internal val `lambda$-1663811993`: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_apply))
    }

    internal val `lambda$-167490296`: @Composable (() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.search_and_add_a_user))
    }

    internal val `lambda$-1774494993`: @Composable (LazyItemScope.() -> Unit) = @Composable {
        EmptyListMessage(stringRes(Res.string.relay_management_no_allowed_pubkeys))
    }

    internal val `lambda$-1935678154`: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Close,
            contentDescription = stringRes(Res.string.relay_management_remove),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    internal val `lambda$-1983506449`: @Composable (() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_allow_kind))
    }

    internal val `lambda$-2083973899`: @Composable (LazyItemScope.() -> Unit) = @Composable {
        Spacer(modifier = Modifier.height(8.dp))
    }

    internal val `lambda$-723988780`: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Block,
            contentDescription = stringRes(Res.string.relay_management_ban),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    internal val `lambda$-899448410`: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Close,
            contentDescription = stringRes(Res.string.relay_management_remove),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * This uses the Delete symbol, but its content description is the same remove string as the
     * Close icons, so screen readers announce both alike.
     */
    internal val `lambda$-923420820`: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Delete,
            contentDescription = stringRes(Res.string.relay_management_remove),
            tint = MaterialTheme.colorScheme.error,
        )
    }

    internal val `lambda$1043166068`: @Composable (() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_kind_number))
    }

    /**
     * Another confirm label, kept separate from 85 and 89 for the same reason.
     */
    internal val `lambda$552644822`: @Composable (RowScope.() -> Unit) = @Composable {
        Text(text = stringRes(Res.string.relay_management_confirm))
    }
}
