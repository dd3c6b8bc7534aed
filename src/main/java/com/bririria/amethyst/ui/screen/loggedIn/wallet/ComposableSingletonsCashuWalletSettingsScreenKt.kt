/*
 * Holds ready-made composable lambdas for the Cashu wallet settings screen. They cover a top-bar
 * back icon and title, spacing and a red danger-zone heading for lazy-list items, the titles,
 * bodies and button labels for the stop-nutzaps, recreate-key, import-key and delete-wallet
 * confirmations, and two settings rows. Each lambda is a val of a singleton object, so it is built
 * once when the object is first used, and that same instance is handed to every caller on every
 * recomposition. Nothing here keeps state; most text is a string resource resolved during
 * composition, and a few strings are written inline.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.cashu_settings_delete_wallet
import com.bririria.amethyst.commons.resources.cashu_settings_delete_wallet_confirm_body
import com.bririria.amethyst.commons.resources.cashu_settings_delete_wallet_confirm_title
import com.bririria.amethyst.commons.resources.cashu_settings_import_key_confirm_title
import com.bririria.amethyst.commons.resources.cashu_settings_import_key_field
import com.bririria.amethyst.commons.resources.cashu_settings_recreate_key_action
import com.bririria.amethyst.commons.resources.cashu_settings_recreate_key_confirm_body
import com.bririria.amethyst.commons.resources.cashu_settings_recreate_key_confirm_title
import com.bririria.amethyst.commons.resources.cashu_settings_stop_nutzaps
import com.bririria.amethyst.commons.resources.cashu_settings_stop_nutzaps_confirm_body
import com.bririria.amethyst.commons.resources.cashu_settings_stop_nutzaps_confirm_title
import com.bririria.amethyst.commons.resources.cashu_settings_title
import com.bririria.amethyst.ui.stringRes

// Shared composable content used by the Cashu wallet settings screen and its dialogs.
internal object `ComposableSingletons$CashuWalletSettingsScreenKt` {
    /**
     * Passes the localized back string as the second argument alongside the arrow symbol.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            MaterialSymbols.AutoMirrored.ArrowBack,
            stringRes(R.string.back),
        )
    }

    /**
     * A no-argument composable, so it fits a plain content slot such as a top bar title.
     */
    internal val settingsTitle: @Composable () -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_title),
        )
    }

    /**
     * The LazyItemScope receiver lets this be given directly as the content of a lazy-list item.
     */
    internal val spacer8: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * Draws its own 8 dp gap before the heading, so if it follows spacer8 the space above the text
     * totals 16 dp. The colour comes from the theme's error role, so it follows whichever colour
     * scheme is active.
     */
    internal val dangerZoneHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringRes(R.string.danger_zone),
            color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
    }

    /**
     * Three times the height of spacer8.
     */
    internal val spacer24: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }

    /**
     * Title and body are separate no-argument lambdas, matching the separate title and text slots
     * of a Material3 alert dialog.
     */
    internal val stopNutzapsTitle: @Composable () -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_stop_nutzaps_confirm_title),
        )
    }

    internal val stopNutzapsBody: @Composable () -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_stop_nutzaps_confirm_body),
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, which lay their content
     * out in a row.
     */
    internal val stopNutzapsLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_stop_nutzaps),
        )
    }

    /**
     * This and the other cancel labels all render the same cancel string, and each is its own
     * lambda instance.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringRes(R.string.cancel),
        )
    }

    internal val recreateKeyLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_recreate_key_action),
        )
    }

    /**
     * Same output as cancelLabel.
     */
    internal val cancelLabelAlt: @Composable RowScope.() -> Unit = {
        Text(
            text = stringRes(R.string.cancel),
        )
    }

    /**
     * Same output as cancelLabel.
     */
    internal val cancelLabelThird: @Composable RowScope.() -> Unit = {
        Text(
            text = stringRes(R.string.cancel),
        )
    }

    /**
     * Title for the recreate-key confirmation, paired with recreateKeyBody.
     */
    internal val recreateKeyTitle: @Composable () -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_recreate_key_confirm_title),
        )
    }

    internal val recreateKeyBody: @Composable () -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_recreate_key_confirm_body),
        )
    }

    internal val deleteWalletLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_delete_wallet),
        )
    }

    /**
     * Same output as cancelLabel.
     */
    internal val cancelLabelFourth: @Composable RowScope.() -> Unit = {
        Text(
            text = stringRes(R.string.cancel),
        )
    }

    /**
     * Heading for the import-key confirmation. keyFieldLabel and hexPlaceholder supply the text
     * shown with its input field.
     */
    internal val importKeyTitle: @Composable () -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_import_key_confirm_title),
        )
    }

    internal val keyFieldLabel: @Composable () -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_import_key_field),
        )
    }

    /**
     * An inline literal ending in a single ellipsis character, so it is the same in every locale.
     */
    internal val hexPlaceholder: @Composable () -> Unit = {
        Text(
            text = "hex…",
        )
    }

    internal val deleteWalletTitle: @Composable () -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_delete_wallet_confirm_title),
        )
    }

    internal val deleteWalletBody: @Composable () -> Unit = {
        Text(
            text = stringRes(Res.string.cashu_settings_delete_wallet_confirm_body),
        )
    }

    /**
     * The arguments are a symbol, a heading, a second line of text, and a lambda that does nothing
     * when called.
     */
    internal val myMintsRow: @Composable () -> Unit = {
        SettingsRow(
            MaterialSymbols.Edit,
            "My mints",
            "Add or remove the mints your wallet uses.",
            { },
        )
    }

    /**
     * Passes null where myMintsRow passes its second line of text.
     */
    internal val someSettingRow: @Composable () -> Unit = {
        SettingsRow(
            MaterialSymbols.Settings,
            "Some setting",
            null,
            { },
        )
    }
}
