package com.bririria.amethyst.ui.screen.loggedIn.relayauth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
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

@Composable
fun GroupHeader(text: String) =
    Text(text, Modifier.padding(horizontal = 16.dp), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)

@Composable
fun EmptyCard(text: String) =
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(text, Modifier.padding(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }
