/*
 * Shows one relay's note feed under a back bar titled with the relay's display address. The
 * nullable overload forwards to the typed one.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relay

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.feeds.FilterFeed
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relay.dal.SingleRelayFeedViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

@Composable
fun RelayFeedScreen(relay: NormalizedRelayUrl, feed: SingleRelayFeedViewModel, accountViewModel: AccountViewModel, nav: INav) = Column {
    TopBarWithBackButton(relay.displayUrl(), nav)
    FilterFeed(feed, accountViewModel)
}

/**
 * Unwraps relay, feed, account and nav with !!, so a null one throws.
 */
fun RelayFeedScreen(route: Route.RelayFeed?, relay: NormalizedRelayUrl?, feed: SingleRelayFeedViewModel?, accountViewModel: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) { RelayFeedScreen(relay!!, feed!!, accountViewModel!!, nav!!) }
