/*
 * Configures the shared relay-list editor for kind 10086 and forwards single-relay deletions to
 * it.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.indexer

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

class IndexerRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10086)

/**
 * Deleting signs through the account; load() must run again to refresh the shown list.
 */
fun deleteListedRelay(viewModel: IndexerRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)
