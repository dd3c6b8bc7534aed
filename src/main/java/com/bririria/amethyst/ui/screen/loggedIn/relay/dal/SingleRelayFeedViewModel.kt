package com.bririria.amethyst.ui.screen.loggedIn.relay.dal

import com.bririria.amethyst.ui.feeds.FilterFeedViewModel
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/** The newest notes on one relay. */
class SingleRelayFeedViewModel(relay: NormalizedRelayUrl) : FilterFeedViewModel(Filter(kinds = listOf(1), limit = 100), setOf(relay))
