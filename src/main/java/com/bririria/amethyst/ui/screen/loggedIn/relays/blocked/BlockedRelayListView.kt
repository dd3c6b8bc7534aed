/*
 * Points the shared relay-list editor at list kind 10006 and gives its screen a typed way to
 * delete one relay.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.blocked

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

class BlockedRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10006)

/**
 * The result is whatever the signer launch returns.
 */
fun deleteListedRelay(viewModel: BlockedRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)
