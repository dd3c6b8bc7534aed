package com.bririria.amethyst.ui.screen.loggedIn.relays.dm

import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.RelayListViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

class DMRelayListViewModel(accountViewModel: AccountViewModel) : RelayListViewModel(accountViewModel, 10050)

fun `$r8$lambda$__AWmROY1Ip85mzWdUVi1f29_S4`(viewModel: DMRelayListViewModel, relay: NormalizedRelayUrl): Any = viewModel.deleteRelay(relay)
