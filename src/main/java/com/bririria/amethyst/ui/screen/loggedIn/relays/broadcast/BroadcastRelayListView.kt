/*
 * Ties the common relay-list editor to kind 10088, so deleting a relay goes through the base
 * model's signer launch.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.broadcast

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

class BroadcastRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10088)

/**
 * The editor's relays stay as loaded until load() runs again.
 */
fun deleteListedRelay(viewModel: BroadcastRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)
