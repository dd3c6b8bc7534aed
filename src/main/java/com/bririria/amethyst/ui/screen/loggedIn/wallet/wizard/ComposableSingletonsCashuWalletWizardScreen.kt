/*
 * Keeps the wizard's title, back arrow, button labels and busy rows as prebuilt composable
 * lambdas. Each one is created once when the object initializes and is shared from then on. Every
 * entry is built through composableLambdaInstance with tracked set to false and its own fixed
 * integer key. Most are Row-scoped blocks that ignore their receiver and change flags and pass the
 * composer to composeWith with 0. wizardTitle and backIcon are plain @Composable blocks instead.
 * Labels come from the shared Res.string table, except the back icon's description.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.cashu_wallet_title
import com.bririria.amethyst.commons.resources.cashu_wizard_adopting
import com.bririria.amethyst.commons.resources.cashu_wizard_create
import com.bririria.amethyst.commons.resources.cashu_wizard_recover_funds
import com.bririria.amethyst.commons.resources.cashu_wizard_retry
import com.bririria.amethyst.commons.resources.cashu_wizard_set_main
import com.bririria.amethyst.commons.resources.cashu_wizard_title
import com.bririria.amethyst.commons.resources.cashu_wizard_use_wallet
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.stringRes

// Shared composable lambdas used by the wallet wizard screen.
internal object ComposableSingletonsCashuWalletWizardScreen {
    /**
     * Like backIcon, this takes no RowScope receiver, so it fits plain composable slots rather
     * than Row-scoped ones.
     */
    val wizardTitle =
        composableLambdaInstance(
            key = -1459348050,
            tracked = false,
            block = @Composable {
                // stringRes runs each time this block composes, not once when the object is built,
                // so the lookup repeats on every composition.
                Text(stringRes(Res.string.cashu_wizard_title))
            },
        )

    val backIcon =
        composableLambdaInstance(
            key = 901312078,
            tracked = false,
            block = @Composable {
                // The description comes from R.string.back rather than the Res.string table the
                // labels use, and it is what accessibility services read for the icon.
                Icon(
                    symbol = MaterialSymbols.AutoMirrored.ArrowBack,
                    contentDescription = stringRes(R.string.back),
                )
            },
        )

    /**
     * The RowScope and Int parameters go unused, so the text gets no weight or alignment from the
     * enclosing row.
     */
    val createWalletLabel =
        composableLambdaInstance(
            key = -1087339704,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                Text(stringRes(Res.string.cashu_wizard_create))
                }
            },
        )

    val cashuLabel =
        composableLambdaInstance(
            key = 1472573384,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                // This uses cashu_wallet_title, not cashu_wizard_title, so its text differs from
                // wizardTitle.
                Text(stringRes(Res.string.cashu_wallet_title))
                }
            },
        )

    /**
     * This is the busy variant: a spinner and then text, placed one after another in the caller's
     * row.
     */
    val adoptingButton =
        composableLambdaInstance(
            key = -314535105,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                // No progress value is passed, so the indicator is indeterminate and keeps
                // spinning while composed. It is an 18.dp square with a 2.dp stroke.
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    strokeWidth = 2.dp,
                )
                // Worked example: the 18.dp spinner plus this 8.dp gap starts the text 26.dp after
                // the start of the row content.
                Spacer(Modifier.width(8.dp))
                Text(stringRes(Res.string.cashu_wizard_adopting))
                }
            },
        )

    val useLabel =
        composableLambdaInstance(
            key = 264231040,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                // This is plain text with no click logic, because the action belongs to whatever
                // slot receives this lambda.
                Text(stringRes(Res.string.cashu_wizard_use_wallet))
                }
            },
        )

    /**
     * Same content as useLabel but a distinct key, so each use keeps its own instance.
     */
    val useLabelAlt =
        composableLambdaInstance(
            key = 842997185,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                // The string key is repeated here, so renaming it in useLabel alone would leave
                // this copy showing the old text.
                Text(stringRes(Res.string.cashu_wizard_use_wallet))
                }
            },
        )

    /**
     * Same busy state as adoptingButton under its own key. Change both together so the two
     * progress rows keep matching.
     */
    val adoptingButtonAlt =
        composableLambdaInstance(
            key = -760928651,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    strokeWidth = 2.dp,
                )
                // The 8.dp gap matches adoptingButton, so both rows also place their text 26.dp
                // in.
                Spacer(Modifier.width(8.dp))
                Text(stringRes(Res.string.cashu_wizard_adopting))
                }
            },
        )

    val setMainLabel =
        composableLambdaInstance(
            key = 1345462461,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                // This shows the same fixed text on every composition and takes no state or
                // arguments.
                Text(stringRes(Res.string.cashu_wizard_set_main))
                }
            },
        )

    /**
     * Same content as setMainLabel, kept as a separate instance under its own key.
     */
    val setMainLabelAlt =
        composableLambdaInstance(
            key = 911498780,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                // The string key is duplicated from setMainLabel, so changing the wording means
                // editing both blocks.
                Text(stringRes(Res.string.cashu_wizard_set_main))
                }
            },
        )

    /**
     * Same label as cashuLabel, with a different key.
     */
    val cashuLabelAlt =
        composableLambdaInstance(
            key = 816119549,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                // This text is the same as in wizard screens that use cashuLabel, so keep both
                // keys in step when the title changes.
                Text(stringRes(Res.string.cashu_wallet_title))
                }
            },
        )

    val recoverLabel =
        composableLambdaInstance(
            key = 2060738970,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                // This is the label only; the block does no recovery work itself.
                Text(stringRes(Res.string.cashu_wizard_recover_funds))
                }
            },
        )

    val retryLabel =
        composableLambdaInstance(
            key = 1476242499,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                // This shows only the retry text; the row receiver and change flags are ignored,
                // just as in the other labels.
                Text(stringRes(Res.string.cashu_wizard_retry))
                }
            },
        )
}
