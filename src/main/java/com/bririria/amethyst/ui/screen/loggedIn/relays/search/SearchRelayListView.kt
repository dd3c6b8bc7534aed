/*
 * Gives kind 10007 the shared relay-list editor and a delete shortcut bound to it.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.search

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/**
 * Only the kind differs from the sibling editors.
 */
class SearchRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10007)

fun deleteListedRelay(viewModel: SearchRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)
