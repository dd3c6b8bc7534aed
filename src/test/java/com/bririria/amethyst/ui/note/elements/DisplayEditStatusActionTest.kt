/*
 * Checks that DisplayEditStatusAction, given a captured object and a byte case id, changes that
 * object in a way the test can observe. A mock account is seeded with signed lists and cached
 * events so that the subscription assemblers have values to put in their filters. Each case pairs
 * a capture with a predicate that must hold after the action runs. Two more tests follow effects
 * out to the local relay: a podcast feed that reloads, and a direct message that reaches
 * LocalCache. All cases share one account, so the state seeded at the start feeds every case that
 * reads it.
 */
package com.bririria.amethyst.ui.note.elements

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.text.input.TextFieldState
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.concord.ConcordChannel
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.podcasts.V4VSplitEditorState
import com.bririria.quartz.podcasts.PodcastValue
import com.bririria.amethyst.commons.viewmodels.*
import com.bririria.amethyst.service.relayClient.reqCommand.SubAssembler
import com.bririria.amethyst.service.relayClient.reqCommand.account.nip59GiftWraps.AccountGiftWrapsHistoryEoseManager
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.note.creators.zapsplits.IZapField
import com.bririria.amethyst.ui.note.types.EditState
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.datasource.ChatroomQueryState
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.datasource.ConcordChannelSubAssembler
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.ephemChat.metadata.NewEphemeralChatMetaViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.datasource.RelayGroupJoinedStateSubAssembler
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.datasource.*
import com.bririria.amethyst.ui.screen.loggedIn.embed.*
import com.bririria.amethyst.ui.screen.loggedIn.home.nip75Goals.NewGoalViewModel
import com.bririria.amethyst.ui.screen.loggedIn.music.NewMusicPlaylistViewModel
import com.bririria.amethyst.ui.screen.loggedIn.notifications.dal.NotificationFeedFilter
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.NewPodcastTrailerViewModel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.dal.OnePodcastFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.indexer.IndexerRelayListViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.search.SearchRelayListViewModel
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.CashuWalletWizardViewModel
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip53LiveActivities.streaming.LiveActivitiesEvent
import com.google.accompanist.permissions.PermissionState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies the Android context behind Amethyst.instance and its shared preferences
 * inside a JVM test.
 */
@RunWith(RobolectricTestRunner::class)
class DisplayEditStatusActionTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own mock account
     * view model.
     */
    private val avm = mockAccountViewModel()
    private val account = avm.account
    private val me = account.signer.pubKey
    /**
     * A separate signer with a fresh key pair, used as the other side of a chatroom and as the
     * sender of a direct message.
     */
    private val other = NostrSigner(KeyPair())

    /**
     * Signs an event of the given kind with the account key, with exactly one tag built from the
     * varargs and empty content; list(3, "g", "u4pru") gives the tags [["g","u4pru"]].
     */
    private fun list(kind: Int, vararg tag: String) = account.signer.sign(kind, arrayOf(arrayOf(*tag)), "")

    /**
     * Widens the receiver to Any so that captures of unrelated types fit in one list, while the
     * lambda keeps the typed receiver for its check.
     */
    private fun <T : Any> T.after(changed: T.() -> Boolean): Pair<Any, () -> Boolean> = this to { changed() }

    /**
     * Puts a draft title into a form view model and expects the action to leave its fields empty.
     */
    private fun <T : FormViewModel> T.filled() = apply { fields["title"] = "draft" }.after { fields.isEmpty() }

    /**
     * Matches raw JSON text, so a check such as sends("[4]") depends on exactly how the kinds
     * array and tag maps are serialised.
     */
    private fun SubAssembler.sends(part: String) = filters.any { part in it.toJson() }

    @Test
    fun everyCaseChangesWhatItsCaptureHolds() {
        // Seconds, the unit used by since; the history cases require their since to fall before
        // the test started.
        val start = System.currentTimeMillis() / 1000
        val chat = "c".repeat(64)
        val address = Address(30074, me, "x")
        // Set by the NoteActionHandlers callback, so the test can see that the handler was called.
        var copied = false
        // These lists feed the following-chat assemblers: the geohash, the public chat id and the
        // ephemeral chat name reappear below as expected filter fragments.
        account.contactList.value = list(3, "g", "u4pru")
        account.publicChatList.value = list(10005, "e", chat)
        account.ephemeralChatList.value = list(10023, "group", "lounge")
        // These events are consumed into LocalCache instead of being set on the account; the relay
        // list cases each expect a single relay URL that ends in a slash, including the one
        // written here without one.
        listOf(list(10009, "group", "gid"), list(10086, "relay", "ws://localhost:7086"), list(10007, "relay", "ws://localhost:7007/")).forEach(LocalCache::consume)
        // The live activity case passes only if the action stored true under the event's address
        // value in this preferences file.
        val prefs = Amethyst.instance.getSharedPreferences("liveActivityNotifications", 0)
        // The list index becomes the byte id given to the action, so inserting or reordering
        // entries sends every later case to a different branch.
        val cases = listOf(
            EditState().after { showingOriginal },
            object : IZapField { override var wantsForwardZapTo = false }.after { wantsForwardZapTo },
            NoteActionHandlers { copied = true }.after { copied },
            PermissionState("location").after { isGranted },
            TextFieldState("hi").after { text.isEmpty() },
            ChatroomQueryState(account, other.pubKey).after { sends(other.pubKey) && since < start },
            ConcordChannelSubAssembler(account, ConcordChannel(address, "general")).after { sends(address.toValue()) },
            NewEphemeralChatMetaViewModel().filled(),
            LiveActivitiesEvent(list(30311, "d", "live")).after { prefs.getBoolean(address().toValue(), false) },
            RelayGroupJoinedStateSubAssembler(account).after { sends("[39001,39002],\"#d\":[\"gid\"]") },
            ChatroomListNip04SubAssembler(account).after { sends("\"#p\":[\"$me\"]") },
            FollowingEphemeralChatSubAssembler(account).after { sends("lounge") },
            FollowingGeohashChatSubAssembler(account).after { sends("u4pru") },
            FollowingPublicChatSubAssembler(account).after { sends(chat) },
            AccountGiftWrapsHistoryEoseManager(account).after { sends("[1059]") && since < start },
            ChatroomListNip04HistorySubAssembler(account).after { sends("[4]") && since < start },
            ConsoleBridge().apply { lines += "log" }.after { lines.isEmpty() },
            EmbeddedTabChrome().apply { topSheetOpen = true }.after { !topSheetOpen },
            Nav(Route.Home).apply { nav(Route.MarmotGroupInfo("g")) }.after { current == Route.Home },
            NewGoalViewModel().filled(),
            NewMusicPlaylistViewModel().filled(),
            NestViewModel().after { handRaised },
            MutableTransitionState(true).after { !targetState },
            NotificationFeedFilter(account).after { sends(me) },
            podcastFeed.after { true },
            NewPodcastTrailerViewModel(address).apply { fields["title"] = "draft" }.after { fields.isEmpty() },
            V4VSplitEditorState(PodcastValue(emptyList())).after { rows.toList() == listOf(PodcastValue.Recipient("", 1)) },
            IndexerRelayListViewModel(avm).after { relays.single().url.endsWith("7086/") },
            SearchRelayListViewModel(avm).after { relays.single().url.endsWith("7007/") },
            CashuWalletWizardViewModel(account).after { search.sends("[17375]") },
        )
        // The index in the assertion message names the case that failed.
        cases.forEachIndexed { id, (capture, changed) ->
            DisplayEditStatusAction(capture, id.toByte()).invoke()
            assertTrue("case $id", changed())
        }
    }

    /**
     * Lazy, so only the tests that touch it create the view model; case 24 only needs its refresh
     * not to fail, and the next test checks the effect.
     */
    private val podcastFeed by lazy { OnePodcastFeedViewModel(Address(30074, me, "x"), account) }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, then returns the result of one last
     * check.
     */
    private fun eventually(check: () -> Boolean): Boolean {
        repeat(250) { if (check()) return true else Thread.sleep(20) }
        return check()
    }

    @Test
    fun podcastRefreshAsksTheRelaysAgain() {
        // Waiting for the first load means the event inserted next can appear only through the
        // refresh.
        assertTrue(eventually { podcastFeed.feedState.value is FeedState.Loaded })
        // The a tag points at the same address that the feed was built for, so the event belongs
        // to this feed.
        val episode = account.signer.sign(30075, arrayOf(arrayOf("d", "e1"), arrayOf("a", "30074:$me:x")), "")
        // Written straight into the local relay store and not into LocalCache, so only a new
        // request to the relay can bring it in.
        Amethyst.instance.localRelay.store.store.insert(episode)
        DisplayEditStatusAction(podcastFeed, 24).invoke()
        // Passes once the reloaded feed holds exactly the one inserted event.
        assertTrue(eventually { (podcastFeed.feedState.value as FeedState.Loaded).feed.size == 1 })
    }

    @Test
    fun invalidatedFiltersBringTheRelaysEvents() {
        // The p tag names the account key, matching the #p filter that case 10 expects.
        val dm = other.sign(4, arrayOf(arrayOf("p", me)), "hi")
        Amethyst.instance.localRelay.store.store.insert(dm)
        // Id 10 selects the same branch as the ChatroomListNip04SubAssembler entry in the case
        // list.
        DisplayEditStatusAction(ChatroomListNip04SubAssembler(account), 10).invoke()
        // If the wait runs out, the loop simply ends and the assertion below reports the failure.
        repeat(250) { if (LocalCache.notes[dm.id] == null) Thread.sleep(20) }
        assertTrue(LocalCache.notes[dm.id] != null)
    }
}
