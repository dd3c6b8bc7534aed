/*
 * Holds the send screen's fixed title, labels and icons as composable lambdas kept in object vals,
 * so each lambda is created once and the same instance is reused wherever it is passed. All shown
 * text comes through stringRes.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.wallet_paste_invoice
import com.bririria.amethyst.commons.resources.wallet_pay
import com.bririria.amethyst.commons.resources.wallet_send
import com.bririria.amethyst.ui.stringRes

internal object ComposableSingletonsWalletSendScreenKt {
    val sendTitle: @Composable () -> Unit =
        @Composable {
            Text(text = stringRes(Res.string.wallet_send))
        }

    val backIcon: @Composable () -> Unit =
        @Composable {
            // The second argument is the icon's content description, which is also resolved from
            // the back string.
            Icon(MaterialSymbols.AutoMirrored.ArrowBack, stringRes(R.string.back))
        }

    val pasteInvoiceLabel: @Composable () -> Unit =
        @Composable {
            Text(text = stringRes(Res.string.wallet_paste_invoice))
        }

    val pasteIcon: @Composable () -> Unit =
        @Composable {
            // This content description is the literal "Paste" instead of a resolved resource.
            Icon(MaterialSymbols.contentPaste, "Paste")
        }

    /**
     * The RowScope receiver means this lambda can only be invoked inside a row scope, such as a
     * Material button's content slot.
     */
    val payLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = stringRes(Res.string.wallet_pay), fontWeight = FontWeight.SemiBold)
        }

    val backLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = stringRes(R.string.back))
        }

    /**
     * Renders the same text as backLabel, but is a separate lambda instance.
     */
    val backLabelAlt: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = stringRes(R.string.back))
        }
}
