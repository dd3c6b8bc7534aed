/*
 * Lists the account's vanish request events in a lazy list, one row each, naming their relays and
 * offering to publish them again.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.vanish

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/** The account's requests to vanish (kind 62), each with its relays and a way to send it to them again. */
fun vanishEventItems(events: State<List<Event>>, scope: CoroutineScope, accountViewModel: AccountViewModel, list: LazyListScope): Any {
    // Keyed by event id, so ids must be unique within the list.
    list.items(events.value, Event::id) { event ->
        val relays = event.tagValues("relay").mapNotNull(RelayUrlNormalizer::normalizeOrNull).toSet()
        // Tags that fail to normalize are dropped. With none left, the row reads All relays and
        // resends to the outbox relays current at tap time.
        TextActions(
            listOf(relays.joinToString { it.displayUrl() }.ifEmpty { "All relays" }),
            "Send again" to { scope.launch { accountViewModel.account.client.publish(event, relays.ifEmpty { accountViewModel.account.outboxRelays.value }) } },
        )
    }
    return Unit
}
