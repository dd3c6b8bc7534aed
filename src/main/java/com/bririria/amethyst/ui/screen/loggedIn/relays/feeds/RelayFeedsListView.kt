/*
 * Edits relay list kind 10012 with the common view model; deleting forwards one normalized relay
 * to it.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.feeds

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/**
 * Only the kind number differs from the other list editors.
 */
class RelayFeedsListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10012)

fun deleteListedRelay(viewModel: RelayFeedsListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)
