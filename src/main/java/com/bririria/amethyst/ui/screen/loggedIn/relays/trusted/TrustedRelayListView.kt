/*
 * Applies the common relay-list editor to kind 10089 and forwards deletions of one relay to its
 * view model.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.trusted

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

class TrustedRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10089)

/**
 * The result is that of accountViewModel.launchSigner.
 */
fun deleteListedRelay(viewModel: TrustedRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)
