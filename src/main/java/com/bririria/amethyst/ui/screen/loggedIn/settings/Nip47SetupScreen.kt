/*
 * Shows a wallet connect link as a text row with a Save action, or a single notice line when the
 * string is not such a link. Save stores the whole string in the zaps view model's nip47Uri, and
 * the row reads that value back to show Connected.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.runtime.Composer
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.actions.paymentTargets.PaymentTargetsViewModel
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.note.UpdateZapAmountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.wallet.WalletViewModel
import java.net.URI

fun nip47SetupScreenRestart(zaps: UpdateZapAmountViewModel, wallet: WalletViewModel, paymentTargets: PaymentTargetsViewModel, accountViewModel: AccountViewModel, nav: INav, uri: String, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        // A parse failure gives null. So does any scheme other than nostr+walletconnect, and so
        // does a link of that scheme with no host. In each case a malformed string shows the
        // notice instead of throwing.
        val service = runCatching { URI(uri) }.getOrNull()?.takeIf { it.scheme == "nostr+walletconnect" }?.host
        if (service == null) {
            TextActions(listOf("Not a wallet connect link"))
        } else {
            // The match is exact string equality, so a link that differs only in its query still
            // reads as not connected.
            TextActions(listOf("Wallet $service", if (zaps.nip47Uri.value == uri) "Connected" else ""), "Save" to { zaps.nip47Uri.value = uri })
        }
    }
