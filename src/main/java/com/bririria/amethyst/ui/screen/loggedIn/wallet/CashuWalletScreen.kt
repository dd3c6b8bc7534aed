package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.cashu_wallet_title
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.stringRes

@Suppress("UNCHECKED_CAST")
fun cashuMintsListRestart(mints: List<*>, accountViewModel: AccountViewModel, nav: INav, balances: Map<*, *>, onSelect: Function1<*, *>, onRemove: Function1<*, *>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        Column { mints.map { "$it" }.forEach { TextActions(listOf(it, "${balances[it] ?: 0} sats"), "Select" to { (onSelect as (String) -> Unit)(it) }, "Remove" to { (onRemove as (String) -> Unit)(it) }) } }
    }

@Suppress("UNCHECKED_CAST")
fun cashuWalletScreenRestart(balance: String, onMint: Function1<*, *>, onBack: Function0<*>, mints: List<*>, token: String, onReceive: Function1<*, *>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        Column {
            TextActions(listOf(stringRes(Res.string.cashu_wallet_title), balance), "Back" to onBack as () -> Unit, "Receive" to { (onReceive as (String) -> Unit)(token) })
            mints.map { "$it" }.forEach { TextActions(emptyList(), it to { (onMint as (String) -> Unit)(it) }) }
        }
    }
