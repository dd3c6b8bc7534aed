/*
 * Packs up to five captured values and one captured Int into a single two-argument function
 * object. When invoked with a Composer and an Int, it casts the captured values back to the types
 * one of twenty-six branches expects and calls that screen function. A byte class id, set at
 * construction, picks the branch. Three of the four constructors place their arguments into the
 * slots f$0 to f$4 in the order their branches read them, and the fourth copies them straight
 * across. Every field is a val set once in a constructor and only read in invoke, so a slot
 * holding the wrong type makes invoke throw ClassCastException.
 */
package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback

import com.bririria.amethyst.commons.feeds.FeedContentState
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.commons.model.nip01Core.UserInfo
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.commons.nip34Git.GitBrowseState
import com.bririria.amethyst.commons.nip34Git.GitRepositoryBrowserViewModel
import com.bririria.amethyst.commons.viewmodels.NestUiState
import com.bririria.amethyst.commons.viewmodels.NestViewModel
import com.bririria.amethyst.model.nip11RelayInfo.Nip11CachedRetriever
import com.bririria.amethyst.ui.feeds.ChannelFeedContentState
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.dal.ChannelFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.RelayGroupFeedScreen
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send.ChannelNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.communities.CommunityScreen
import com.bririria.amethyst.ui.screen.loggedIn.communities.dal.CommunityFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.communities.dal.CommunityModerationFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.communities.newCommunity.CreateCommunityScreen
import com.bririria.amethyst.ui.screen.loggedIn.dvms.favorites.ShowDVMApps
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.code.InnerGitRepoScreen
import com.bririria.amethyst.ui.screen.loggedIn.hashtag.RenderHashtagFeed
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.CommunityMemberElement
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs.FollowPackFeed
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs.FollowPackViewModel
import com.bririria.amethyst.ui.screen.loggedIn.nests.room.lifecycle.RoomScreenContent
import com.bririria.amethyst.ui.screen.loggedIn.nests.room.participants.ParticipantHostActionsSheet
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.PodcastHeroHeader
import com.bririria.amethyst.ui.screen.loggedIn.profile.header.RenderFeaturedUserCard
import com.bririria.amethyst.ui.screen.loggedIn.profile.newthreads.HomeScreenTabs
import com.bririria.amethyst.ui.screen.loggedIn.relay.RelayFeedScreen
import com.bririria.amethyst.ui.screen.loggedIn.relay.dal.SingleRelayFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relayauth.RelayFeedView
import com.bririria.amethyst.ui.screen.loggedIn.relays.RelayAttributes
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.ShowMyRelays
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.DisplayRelayStatsOverview
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.RelayManagementViewModel
import com.bririria.amethyst.ui.screen.loggedIn.settings.WriteAsKind
import com.bririria.amethyst.ui.screen.loggedIn.softwareapps.SoftwareAppRenderer
import com.bririria.amethyst.ui.screen.loggedIn.threadview.dal.ThreadFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.wallet.WalletOnboardingWizard
import com.bririria.amethyst.ui.screen.loggedIn.wallet.WalletWizardScreen
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.AdoptState
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.FoundWallet
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.WalletWizardFoundChoice
import com.bririria.quartz.experimental.nip82SoftwareApps.application.SoftwareApplicationEvent
import com.bririria.quartz.nip01Core.relay.client.stats.RelayStat
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip11RelayInfo.Nip11RelayInformation
import com.bririria.quartz.nip34Git.git.GitRepoSnapshot
import com.bririria.quartz.nip34Git.git.GitTreeEntry
import com.bririria.quartz.nip34Git.repository.GitRepositoryEvent
import com.bririria.quartz.podcasts.PodcastShow

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.SharedFlow

/**
 * Implements Function2 with untyped parameters and result, so invoke expects the first argument to
 * be a Composer or null and the second a non-null Int, and it returns whatever the selected screen
 * function returns.
 */
class HomeScreenKtExternalSyntheticLambda37 : Function2<Any?, Any?, Any?> {
    /**
     * Read only in invoke: ids 0 to 24 map to named branches, and every other byte value,
     * including negative ones, falls into the else branch that calls WalletWizardFoundChoice.
     */
    @JvmField val `$r8$classId`: Byte
    /**
     * Slots f$0 to f$4 hold the captured arguments as Any?, so their types are checked only by the
     * casts in invoke; f$5 is the one Int handed to every branch, always as the sixth argument,
     * just before the Composer.
     */
    @JvmField val `f$0`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$2`: Any?
    @JvmField val `f$3`: Any?
    @JvmField val `f$4`: Any?
    @JvmField val `f$5`: Int

    /**
     * Fixed to id 3, so it serves CreateCommunityScreen only: constructor(s, user, model, nav,
     * function, 7) followed by invoke(composer, 0) calls CreateCommunityScreen(s, user, model,
     * nav, function, 7, composer, 0).
     */
    constructor(s: String?, user: User?, model: AccountViewModel?, nav: INav?, function: Function0<*>?, i: Int) {
        `$r8$classId` = 3
        `f$0` = s
        `f$1` = user
        `f$4` = model
        // nav goes to f$2 and function to f$3 because branch 3 reads them from those slots;
        // swapping the two assignments would hand branch 3 values of the wrong type.
        `f$2` = nav
        `f$3` = function
        `f$5` = i
    }

    // The class id selects which composable the captured values are passed to.
    override fun invoke(o: Any?, o1: Any?): Any? {
        // The id is widened to Int before matching. Each branch casts the five slots, casts o to
        // Composer?, unboxes o1 as a non-null Int and returns the call's result directly, so
        // nothing runs after the when.
        when (`$r8$classId`.toInt()) {
            0 -> {
                // Branch 0 reads no INav: f$1 to f$3 all hold FeedContentState values, and only
                // the cast order tells them apart.
                val state = `f$0` as ChannelFeedContentState?
                val state1 = `f$1` as FeedContentState?
                val state2 = `f$2` as FeedContentState?
                val state3 = `f$3` as FeedContentState?
                val model = `f$4` as AccountViewModel?
                val composer = o as Composer?
                val intValue = o1 as Int
                // The cast of o1 just above is to non-null Int, so a null or non-Int second
                // argument throws before FeedTabs is called; a null o is passed on as is.
                return FeedTabs(state, state1, state2, state3, model, `f$5`, composer, intValue)
            }
            1 -> {
                // Branches 1 and 2 share one layout: an entity in f$0, two view models in f$1 and
                // f$2, nav in f$3 and the AccountViewModel in f$4, which is what the 7-argument
                // constructor taking the model before o3 produces.
                val channel = `f$0` as RelayGroupChannel?
                val model = `f$1` as ChannelFeedViewModel?
                val model1 = `f$2` as ChannelNewMessageViewModel?
                val model2 = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return RelayGroupFeedScreen(channel, model, model1, model2, nav, `f$5`, composer, intValue)
            }
            2 -> {
                val note = `f$0` as AddressableNote?
                val model = `f$1` as CommunityFeedViewModel?
                val model1 = `f$2` as CommunityModerationFeedViewModel?
                val model2 = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return CommunityScreen(note, model, model1, model2, nav, `f$5`, composer, intValue)
            }
            3 -> {
                // Reads nav from f$2 and the Function0 from f$3, unlike the usual layout; the
                // fixed-id constructor above fills the slots to match.
                val s = `f$0` as String?
                val user = `f$1` as User?
                val model = `f$4` as AccountViewModel?
                val nav = `f$2` as INav?
                val function = `f$3` as Function0<*>?
                val composer = o as Composer?
                val intValue = o1 as Int
                return CreateCommunityScreen(s, user, model, nav, function, `f$5`, composer, intValue)
            }
            4 -> {
                // The ColumnScope is carried as an ordinary captured value and passed to
                // ShowDVMApps as its first argument; the List<*> cast checks only that f$1 is a
                // List, not its elements.
                val scope = `f$0` as ColumnScope?
                val list = `f$1` as List<*>?
                val state = `f$2` as LazyListState?
                val model = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return ShowDVMApps(scope, list, state, model, nav, `f$5`, composer, intValue)
            }
            5 -> {
                // Branches 5 and 6 both call InnerGitRepoScreen, and the static types of the casts
                // pick the overload: GitBrowseState with GitRepositoryEvent here, GitRepoSnapshot
                // with GitTreeEntry in branch 6.
                val state = `f$0` as GitBrowseState?
                val model = `f$1` as GitRepositoryBrowserViewModel?
                val event = `f$2` as GitRepositoryEvent?
                val model1 = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return InnerGitRepoScreen(state, model, event, model1, nav, `f$5`, composer, intValue)
            }
            6 -> {
                val snapshot = `f$0` as GitRepoSnapshot?
                val model = `f$1` as GitRepositoryBrowserViewModel?
                val entry = `f$2` as GitTreeEntry?
                val model1 = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return InnerGitRepoScreen(snapshot, model, entry, model1, nav, `f$5`, composer, intValue)
            }
            7 -> {
                // f$1 must hold the FeedState.Loaded subtype itself; any other FeedState fails
                // this cast.
                val s = `f$0` as String?
                val loaded = `f$1` as FeedState.Loaded?
                val state = `f$2` as LazyListState?
                val model = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return RenderHashtagFeed(s, loaded, state, model, nav, `f$5`, composer, intValue)
            }
            8 -> {
                // Three Function1 callbacks fill f$1 to f$3 with the AccountViewModel in f$4 and
                // no nav, so a 7-argument constructor call for branch 8 passes the third callback
                // as o3.
                val user = `f$0` as User?
                val function = `f$1` as Function1<*, *>?
                val function1 = `f$2` as Function1<*, *>?
                val function2 = `f$3` as Function1<*, *>?
                val model = `f$4` as AccountViewModel?
                val composer = o as Composer?
                val intValue = o1 as Int
                return CommunityMemberElement(user, function, function1, function2, model, `f$5`, composer, intValue)
            }
            9 -> {
                val model = `f$0` as FollowPackViewModel?
                val modifier = `f$1` as Modifier?
                val function = `f$2` as Function1<*, *>?
                val model1 = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return FollowPackFeed(model, modifier, function, model1, nav, `f$5`, composer, intValue)
            }
            // From here on, branches 10, 11, 23 and the last one do not read an
            // AccountViewModel from f$4. Only the positional constructor can place another type in
            // that slot.
            10 -> {
                // SharedFlow is cast with a star projection, so only the fact that the slot holds
                // some SharedFlow is checked, never its element type.
                val state = `f$0` as NestUiState?
                val flow = `f$1` as SharedFlow<*>?
                val model = `f$2` as NestViewModel?
                val function = `f$3` as Function1<*, *>?
                val function1 = `f$4` as Function1<*, *>?
                val composer = o as Composer?
                val intValue = o1 as Int
                return RoomScreenContent(state, flow, model, function, function1, `f$5`, composer, intValue)
            }
            11 -> {
                // The three String slots cannot be told apart by the casts, so their order at
                // construction alone decides which parameter each fills; Function0<*> checks arity
                // only, not the return type.
                val s = `f$0` as String?
                val s1 = `f$1` as String?
                val s2 = `f$2` as String?
                val function = `f$3` as Function0<*>?
                val function1 = `f$4` as Function0<*>?
                val composer = o as Composer?
                val intValue = o1 as Int
                return ParticipantHostActionsSheet(s, s1, s2, function, function1, `f$5`, composer, intValue)
            }
            12 -> {
                // f$2 holds a nullable boxed Int here, separate from f$5, which is a plain Int and
                // can never be null.
                val note = `f$0` as Note?
                val show = `f$1` as PodcastShow?
                val integer = `f$2` as Int?
                val model = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return PodcastHeroHeader(note, show, integer, model, nav, `f$5`, composer, intValue)
            }
            13 -> {
                val user = `f$0` as User?
                val s = `f$1` as String?
                val info = `f$2` as UserInfo?
                val model = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return RenderFeaturedUserCard(user, s, info, model, nav, `f$5`, composer, intValue)
            }
            14 -> {
                // Example: the 7-argument constructor called with (loaded, loaded1, state, model,
                // nav, 0, 14) stores nav in f$3 and model in f$4, and invoke(composer, 1) then
                // calls HomeScreenTabs(loaded, loaded1, state, model, nav, 0, composer, 1).
                val loaded = `f$0` as FeedState.Loaded?
                val loaded1 = `f$1` as FeedState.Loaded?
                val state = `f$2` as LazyListState?
                val model = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return HomeScreenTabs(loaded, loaded1, state, model, nav, `f$5`, composer, intValue)
            }
            15 -> {
                val feed = `f$0` as Route.RelayFeed?
                val url = `f$1` as NormalizedRelayUrl?
                val model = `f$2` as SingleRelayFeedViewModel?
                val model1 = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return RelayFeedScreen(feed, url, model, model1, nav, `f$5`, composer, intValue)
            }
            16 -> {
                // Branches 16 and 17 read nav from f$1 and callbacks from f$2 and f$3, the layout
                // the last constructor produces. Both call RelayFeedView, with the overload picked
                // by the Function1 and Function0 casts here versus the Function3 casts in branch
                // 17.
                val s = `f$0` as String?
                val model = `f$4` as AccountViewModel?
                val nav = `f$1` as INav?
                val function = `f$2` as Function1<*, *>?
                val function1 = `f$3` as Function0<*>?
                val composer = o as Composer?
                val intValue = o1 as Int
                return RelayFeedView(s, model, nav, function, function1, `f$5`, composer, intValue)
            }
            17 -> {
                // Both callbacks must be three-argument functions. The last constructor's
                // Function<*> parameters accept either shape, so a mismatch between id and
                // callbacks only shows up here.
                val s = `f$0` as String?
                val model = `f$4` as AccountViewModel?
                val nav = `f$1` as INav?
                val function = `f$2` as Function3<*, *, *, *>?
                val function1 = `f$3` as Function3<*, *, *, *>?
                val composer = o as Composer?
                val intValue = o1 as Int
                return RelayFeedView(s, model, nav, function, function1, `f$5`, composer, intValue)
            }
            18 -> {
                val url = `f$0` as NormalizedRelayUrl?
                val stat = `f$1` as RelayStat?
                val information = `f$2` as Nip11RelayInformation?
                val model = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return RelayAttributes(url, stat, information, model, nav, `f$5`, composer, intValue)
            }
            19 -> {
                // The Function1 callback sits in f$0 and the Modifier in f$2, so a caller must
                // pass them as o and o2 rather than in the usual order.
                val function = `f$0` as Function1<*, *>?
                val retriever = `f$1` as Nip11CachedRetriever?
                val modifier = `f$2` as Modifier?
                val model = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return ShowMyRelays(function, retriever, modifier, model, nav, `f$5`, composer, intValue)
            }
            20 -> {
                // No nav is read: f$3 holds a String and f$4 the AccountViewModel, so a 7-argument
                // constructor call for branch 20 passes the string as o3.
                val values = `f$0` as PaddingValues?
                val model = `f$1` as RelayManagementViewModel?
                val list = `f$2` as ImmutableList<*>?
                val s = `f$3` as String?
                val model1 = `f$4` as AccountViewModel?
                val composer = o as Composer?
                val intValue = o1 as Int
                return DisplayRelayStatsOverview(values, model, list, s, model1, `f$5`, composer, intValue)
            }
            21 -> {
                // The callback comes from f$3 and the AccountViewModel from f$4; the Set<*> and
                // List<*> casts check the collection type only.
                val s = `f$0` as String?
                val list = `f$1` as List<*>?
                val set = `f$2` as Set<*>?
                val model = `f$4` as AccountViewModel?
                val function = `f$3` as Function1<*, *>?
                val composer = o as Composer?
                val intValue = o1 as Int
                return WriteAsKind(s, list, set, model, function, `f$5`, composer, intValue)
            }
            22 -> {
                val note = `f$0` as AddressableNote?
                val event = `f$1` as SoftwareApplicationEvent?
                val model = `f$2` as ThreadFeedViewModel?
                val model1 = `f$4` as AccountViewModel?
                val nav = `f$3` as INav?
                val composer = o as Composer?
                val intValue = o1 as Int
                return SoftwareAppRenderer(note, event, model, model1, nav, `f$5`, composer, intValue)
            }
            23 -> {
                // Two Strings and two Function1 callbacks with no model. Swapping f$1 with f$3, or
                // f$2 with f$4, passes every cast unnoticed.
                val list = `f$0` as List<*>?
                val s = `f$1` as String?
                val function = `f$2` as Function1<*, *>?
                val s1 = `f$3` as String?
                val function1 = `f$4` as Function1<*, *>?
                val composer = o as Composer?
                val intValue = o1 as Int
                return WalletWizardScreen(list, s, function, s1, function1, `f$5`, composer, intValue)
            }
            24 -> {
                // All three lists are cast to List<*>, so swapped lists or lists of the wrong
                // element type are not caught; the AccountViewModel comes from f$4.
                val list = `f$0` as List<*>?
                val list1 = `f$1` as List<*>?
                val list2 = `f$2` as List<*>?
                val function = `f$3` as Function0<*>?
                val model = `f$4` as AccountViewModel?
                val composer = o as Composer?
                val intValue = o1 as Int
                return WalletOnboardingWizard(list, list1, list2, function, model, `f$5`, composer, intValue)
            }
            else -> {
                // Reached for id 25 and for any unmatched byte, so a wrong id never fails the
                // match itself and can surface only as a cast failure here.
                val wallet = `f$0` as FoundWallet?
                val state = `f$1` as AdoptState?
                val feedback = `f$2` as HapticFeedback?
                val function = `f$3` as Function0<*>?
                val function1 = `f$4` as Function0<*>?
                val composer = o as Composer?
                val intValue = o1 as Int
                return WalletWizardFoundChoice(wallet, state, feedback, function, function1, `f$5`, composer, intValue)
            }
        }
    }

    /**
     * The model is stored in f$4 and o3 in f$3 even though o3 comes after the model in the
     * argument list. This matches the branches that read nav from f$3 and the AccountViewModel
     * from f$4: 1, 2, 4 to 7, 9, 12 to 15, 18, 19 and 22.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, model: AccountViewModel?, o3: Any?, i: Int, b: Byte) {
        // Unlike the first constructor, the id comes from the caller, so the same slot layout
        // serves every branch listed above.
        `$r8$classId` = b
        `f$0` = o
        `f$1` = o1
        `f$2` = o2
        // Assigning f$4 before f$3 has no effect on the result, because the fields are read only
        // in invoke, after construction finishes.
        `f$4` = model
        `f$3` = o3
        `f$5` = i
    }

    /**
     * Copies o to o4 into f$0 to f$4 position for position, so the caller must already pass the
     * arguments in the slot order the chosen branch reads. For id 10, for example, the NestUiState
     * goes first and the second Function1 last.
     */
    constructor(b: Byte, i: Int, o: Any?, o1: Any?, o2: Any?, o3: Any?, o4: Any?) {
        `$r8$classId` = b
        `f$0` = o
        `f$1` = o1
        `f$2` = o2
        `f$3` = o3
        `f$4` = o4
        `f$5` = i
    }

    /**
     * Lays the slots out for branches 16 and 17: nav into f$1, the two callbacks into f$2 and f$3,
     * and the model into f$4. Example: (s, model, nav, f, g, 0, 16) followed by invoke(composer,
     * 2) calls RelayFeedView(s, model, nav, f, g, 0, composer, 2).
     */
    constructor(s: String?, model: AccountViewModel?, nav: INav?, function: Function<*>?, function1: Function<*>?, i: Int, b: Byte) {
        `$r8$classId` = b
        `f$0` = s
        `f$4` = model
        `f$1` = nav
        // Typed Function<*>, which accepts the Function1 and Function0 pair of branch 16 as well
        // as the Function3 pair of branch 17; arity is checked only by the casts in invoke.
        `f$2` = function
        `f$3` = function1
        `f$5` = i
    }
}
