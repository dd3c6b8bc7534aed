/*
 * Builds the relay entry field: typed text is normalized before it reaches the callback, and
 * suggestions for the current text appear below it as one-tap rows. A separate composable offers
 * the account's outbox relays through Choices.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.bririria.amethyst.model.nip11RelayInfo.Nip11CachedRetriever
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer
import androidx.compose.runtime.collectAsState
import com.bririria.amethyst.ui.feeds.Choices

/** Relays worth offering while the user types [typed]. */
fun interface IRelaySuggestionState {
    /**
     * Called during composition with the field's current text, on each recomposition.
     */
    fun suggestions(typed: String): List<NormalizedRelayUrl>
}

@Suppress("UNCHECKED_CAST")
fun relayUrlEditFieldRestart(onNewRelay: Function1<*, *>, suggestions: IRelaySuggestionState, nip11: Nip11CachedRetriever, modifier: Modifier, accountViewModel: AccountViewModel, nav: INav, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        // onNewRelay must accept a NormalizedRelayUrl, because the cast is not checked.
        val add = onNewRelay as (NormalizedRelayUrl) -> Unit
        // Remembered so typing survives recomposition; it starts empty and belongs to this field
        // alone.
        val text = remember { mutableStateOf("") }
        Column(modifier) {
            OutlinedTextField(text.value, { text.value = it }, label = { Text("Relay address") })
            // Unparseable text adds nothing and stays in the field for correction. A normalized
            // relay goes to the callback, and then the field clears.
            TextActions(emptyList(), "Add" to { RelayUrlNormalizer.normalizeOrNull(text.value)?.let { add(it); text.value = "" } })
            // A tapped suggestion is added as is, and the typed text is kept.
            suggestions.suggestions(text.value).forEach { TextActions(emptyList(), it.displayUrl() to { add(it) }) }
        }
    }

/** The account's outbox relays; a click hands one to [onClick]. */
fun ShowMyRelays(onClick: Function1<*, *>?, nip11: Nip11CachedRetriever?, modifier: Modifier?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) { Column(modifier!!) { Choices(m!!.account.outboxRelays.collectAsState().value.toList(), onClick!!) { false } } }
