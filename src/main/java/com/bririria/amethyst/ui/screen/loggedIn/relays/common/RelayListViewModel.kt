/*
 * Keeps an editable, observable copy of one relay-list kind: load() fills relays from the account,
 * and deleteRelay() asks the account to remove one through its signer.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.common

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer

/** One of the account's relay lists, the signed list event of [kind] (relay tags), being edited. */
open class RelayListViewModel(val accountViewModel: AccountViewModel, val kind: Int) : ViewModel() {
    val account get() = accountViewModel.account
    val relays = mutableStateListOf<NormalizedRelayUrl>()

    /** Starts the editor from the list the account has now. */
    fun load() {
        relays.clear()
        // With no list yet the editor stays empty, and relay tags that don't normalize are
        // skipped.
        account.relayList(kind).value?.tagValues("relay")?.mapNotNullTo(relays, RelayUrlNormalizer::normalizeOrNull)
    }

    /**
     * relays is not updated here; it changes only on the next load().
     */
    fun deleteRelay(relay: NormalizedRelayUrl): Any = accountViewModel.launchSigner { account.removeRelay(kind, relay) }
}
