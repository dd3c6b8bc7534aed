/*
 * Shows who is paid, on which network and how much, with a Pay button.
 */
package com.bririria.amethyst.ui.screen.loggedIn.profile.payment

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalUriHandler
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

fun sendPaymentScreenRestart(pubkey: String, type: String, address: String, amount: String, accountViewModel: AccountViewModel, nav: INav, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        val uriHandler = LocalUriHandler.current
        TextActions(listOf("Pay " + LocalCache.getOrCreateUser(pubkey).toBestDisplayName(), "$type: $address", "$amount sats"), "Pay" to { uriHandler.openUri("payto://$type/$address?amount=$amount") })
    }
