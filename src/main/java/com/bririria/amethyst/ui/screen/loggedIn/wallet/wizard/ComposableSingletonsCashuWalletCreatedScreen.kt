/*
 * Holds one prebuilt Row-scoped composable lambda that shows the pick-mints prompt as text. It is
 * created once when the object is first used and then shared, rather than a new lambda being built
 * on every composition.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.cashu_created_pick_mints
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.stringRes

// Shared composable lambdas used by the wallet-created screen.
internal object ComposableSingletonsCashuWalletCreatedScreen {
    /**
     * The block ignores its RowScope receiver and its change flags, and hands only the composer to
     * composeWith with 0.
     */
    val pickMintsLabel =
        composableLambdaInstance(
            key = 1900500654,
            tracked = false,
            block = { _: RowScope, composer: Composer, _: Int -> composeWith(composer, 0) {
                Text(stringRes(Res.string.cashu_created_pick_mints))
                }
            },
        )
}
