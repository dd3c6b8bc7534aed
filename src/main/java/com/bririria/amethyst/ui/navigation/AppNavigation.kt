/*
 * Maps the top route of a Nav back stack to the screen that draws it. content reads the account
 * view model from LocalAccountViewModel, so it must run beneath a provider of that local, or the
 * default factory throws. Nav's stack is snapshot state, so a push or pop recomposes content and
 * swaps the screen, and the when over the sealed Route must gain a branch for each new route. View
 * models built for a route are remembered with the route as key, so they survive recomposition but
 * are rebuilt for a different route of the same type. A List route opens PeopleListScreen when its
 * address kind is 30000 and a FollowPackScreen otherwise, and a Podcast route gets its note from
 * LocalCache by address.
 */
package com.bririria.amethyst.ui.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup.EditMarmotGroupScreen
import com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup.MarmotGroupInfoScreen
import com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup.MarmotGroupInfoViewModel
import com.bririria.amethyst.ui.screen.loggedIn.home.*
import com.bririria.amethyst.ui.screen.loggedIn.keyBackup.AccountBackupScreenContent
import com.bririria.amethyst.ui.screen.loggedIn.settings.NamecoinSettingsScreen
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.screen.loggedIn.chats.feed.*
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.*
import com.bririria.amethyst.ui.screen.loggedIn.hashtag.HashtagScreen
import androidx.compose.ui.Modifier
import com.bririria.amethyst.ui.screen.loggedIn.relay.RelayFeedScreen
import com.bririria.amethyst.ui.screen.loggedIn.relay.dal.SingleRelayFeedViewModel
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.*
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.*
import com.bririria.amethyst.ui.screen.loggedIn.buzz.*
import com.bririria.amethyst.ui.screen.loggedIn.napplets.*
import com.bririria.amethyst.ui.screen.loggedIn.relays.*
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs.*
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip43.RelayMembersScreen
import com.bririria.amethyst.ui.screen.loggedIn.relayauth.RelayAuthSettingsScreen

/** The logged-in account's view model, for the screens the nav opens. */
val LocalAccountViewModel = staticCompositionLocalOf<AccountViewModel> { error("No account logged in") }

/** The screen of the nav's current route. */
@Composable
fun content(nav: Nav, changed: Int): Any {
    // The local is static, so providing a different account view model recomposes everything
    // beneath the provider, not only this read.
    val accountViewModel = LocalAccountViewModel.current
    // Binding route in the when subject smart-casts it in each is branch, so fields such as
    // groupId, url or address can be read directly.
    return when (val route = nav.current) {
        // Every screen gets this same Nav, so a route it pushes lands on the stack this when reads
        // and is recomposed into the new screen.
        Route.Home -> HomeScreen(accountViewModel, nav)
        is Route.MarmotGroupInfo ->
            MarmotGroupInfoScreen(route.groupId, remember(route) { MarmotGroupInfoViewModel(route.groupId, accountViewModel.account) }, accountViewModel, nav)
        is Route.EditMarmotGroup -> EditMarmotGroupScreen(route.groupId, accountViewModel, nav)
        is Route.Hashtag -> HashtagScreen(route.tag, Modifier, accountViewModel, nav::popBack)
        is Route.Room -> RoomScreen(route, accountViewModel, nav)
        is Route.RelayFeed -> RelayFeedScreen(route.url, remember(route) { SingleRelayFeedViewModel(route.url) }, accountViewModel, nav)
        // Object routes carry no data, so their screens get only the nav, or the account view
        // model and the nav.
        Route.NamecoinSettings -> NamecoinSettingsScreen(nav)
        Route.MarmotGroups -> MarmotGroupsScreen(accountViewModel, nav)
        // Unlike the other branches, this one supplies its own top bar, stacking
        // TopBarWithBackButton above the backup content in a Column.
        Route.KeyBackup -> Column { TopBarWithBackButton("Key backup", nav); AccountBackupScreenContent(accountViewModel, nav) }
        Route.Chats -> ChatsToFollowScreen(accountViewModel, nav)
        Route.AlgoFeeds -> AlgoFeedsScreen(accountViewModel, nav)
        Route.Podcasts -> PodcastsScreen(accountViewModel, nav)
        is Route.Podcast -> PodcastScreen(LocalCache.getOrCreateAddressableNote(route.address), accountViewModel, nav)
        // The Concord routes lead from the overview to a community's channel list and members,
        // both found by its address, and then into a single channel object.
        Route.Concord -> ConcordScreen(accountViewModel, nav)
        is Route.ConcordCommunity -> ConcordChannelListScreen(route.address, accountViewModel, nav)
        is Route.ConcordMembers -> ConcordMembersScreen(route.address, accountViewModel, nav)
        is Route.ConcordChat -> ConcordChannelScreen(route.channel, accountViewModel, nav)
        Route.AgentWork -> AgentWorkBoardScreen(accountViewModel, nav)
        Route.Workflows -> WorkflowsScreen(accountViewModel, nav)
        Route.ConnectedApps -> ConnectedAppsScreen(nav)
        is Route.ConnectedAppDetail -> ConnectedAppDetailScreen(route.coordinate, accountViewModel, nav)
        Route.Messages -> MessagesScreen(accountViewModel, nav)
        Route.NewMessage -> NewGroupDMScreen("", null, accountViewModel, nav)
        Route.Relays -> RelaysScreen(accountViewModel, nav)
        Route.Lists -> ListsScreen(accountViewModel, nav)
        Route.RelayAuth -> RelayAuthSettingsScreen(accountViewModel, nav)
        is Route.List -> if (route.address.kind == 30000) PeopleListScreen(route.address, accountViewModel, nav)
            else FollowPackScreen(remember(route) { FollowPackViewModel(LocalCache.getOrCreateAddressableNote(route.address), accountViewModel) }, Modifier, accountViewModel, nav)
        is Route.RelayInfo -> RelayInformationScreen(route.url, accountViewModel, nav)
        is Route.RelayMembers -> RelayMembersScreen(route.url, accountViewModel, nav)
        is Route.RelayGroup -> RelayGroupScreen(route.id, accountViewModel, nav)
        is Route.EditRelayGroup -> EditRelayGroupScreen(route.id.relay, route.id.id, accountViewModel, nav)
    }
}
