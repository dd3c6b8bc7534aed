package com.bririria.amethyst.ui.screen.loggedIn.relayauth

import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.relayauth.RelayAuthDecision
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import java.util.Date

@Suppress("UNCHECKED_CAST")
fun relayAuthDecisionRestart(url: String, decision: RelayAuthDecision, accountViewModel: AccountViewModel, nav: INav, onChange: Function1<*, *>, onRemove: Function0<*>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        val next = RelayAuthDecision.entries[(decision.ordinal + 1) % 3]
        TextActions(listOf(url), decision.name to { (onChange as (RelayAuthDecision) -> Unit)(next) }, "Remove" to onRemove as () -> Unit)
    }

@Suppress("UNCHECKED_CAST")
fun relayAuthEntryRestart(url: String, accounts: Set<*>, lastAuthAt: Long?, accountViewModel: AccountViewModel, nav: INav, onForget: Function1<*, *>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        TextActions(listOfNotNull(url, accounts.joinToString(), lastAuthAt?.let { Date(it * 1000).toString() }), "Forget" to { (onForget as (String) -> Unit)(url) })
    }
