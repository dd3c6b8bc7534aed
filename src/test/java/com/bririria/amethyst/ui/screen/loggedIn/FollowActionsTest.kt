/*
 * Drives AccountViewModel follow actions against an account whose client sends its sockets
 * straight into a relay server built on a SQLite store. Every list the account publishes can
 * therefore be read back from that same store. Each follow test follows something, then polls the
 * store until the account's list of the matching kind carries the expected tag values. It also
 * checks that the account's state flow holds that same signed event. The home screen test instead
 * seeds notes into the store, starts the account, and reads the order in which the notes are
 * drawn.
 */
package com.bririria.amethyst.ui.screen.loggedIn

import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.emphChat.EphemeralChatChannel
import com.bririria.amethyst.commons.model.nip28PublicChats.PublicChatChannel
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.toHexKey
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.client.NostrClient
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.server.RelayServerBase
import com.bririria.quartz.nip01Core.relay.server.backend.LiveEventStore
import com.bririria.quartz.nip01Core.relay.server.inprocess.InProcessWebSocket
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip01Core.store.sqlite.SQLiteEventStore
import com.bririria.quartz.nip51Lists.bookmarkList.tags.AddressBookmark
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.EmptyNav
import com.bririria.amethyst.ui.screen.loggedIn.home.HomeScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowActionsTest {
    private val relay = NormalizedRelayUrl("ws://localhost:4869/")
    private val store = SQLiteEventStore()
    /**
     * The client, the relay server and the test queries all share `store`, so nothing crosses a
     * real network.
     */
    private val account = Account(NostrSigner(KeyPair()), setOf(relay), NostrClient(InProcessWebSocket.Builder(RelayServerBase(LiveEventStore(store)))))
    private val viewModel = AccountViewModel(account)

    private fun newPubKey() = KeyPair().pubKey.toHexKey()

    /** Waits until the relay holds the account's list of [kind] with [values] under [tag]; returns the list's state. */
    private fun awaitList(state: MutableStateFlow<Event?>, kind: Int, tag: String, vararg values: String): Event {
        // Polls every 20 ms for up to five seconds. If the list never matches, it fails with a
        // message naming the kind and values.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            // containsAll lets extra values pass, so any caller that needs an exact count must
            // check it itself.
            val stored = store.query(Filter(authors = listOf(account.signer.pubKey), kinds = listOf(kind))).firstOrNull()
            if (stored != null && stored.tagValues(tag).containsAll(values.toList())) {
                // The relay's copy must be the very event the account's flow holds, and its
                // signature must verify.
                assertEquals(stored.id, state.value?.id)
                assertTrue(stored.verify())
                return stored
            }
            Thread.sleep(20)
        }
        throw AssertionError("The relay never received kind $kind with $tag ${values.toList()}")
    }

    @Test
    fun followUserThenUsersKeepsOneContactList() {
        val first = LocalCache.getOrCreateUser(newPubKey())
        viewModel.follow(first)
        // Waits for the first contact list before following two more, so the second publish starts
        // from the stored first list.
        awaitList(account.contactList, 3, "p", first.pubkeyHex)
        val others = List(2) { LocalCache.getOrCreateUser(newPubKey()) }
        viewModel.follow(others)
        val list = awaitList(account.contactList, 3, "p", first.pubkeyHex, others[0].pubkeyHex, others[1].pubkeyHex)
        // Exactly three p tags: the second list must add both new users without dropping or
        // duplicating the first follow.
        assertEquals(3, list.tagValues("p").size)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun homeListsFollowedNotesNewestFirst() = runComposeUiTest {
        val friend = NostrSigner(KeyPair())
        // The notes have created_at 100, 200 and 300. The stranger's note is the newest, but its
        // key is never followed, so it must stay off the feed.
        listOf(friend.sign(1, emptyArray(), "older", 100), friend.sign(1, emptyArray(), "newer", 200), NostrSigner(KeyPair()).sign(1, emptyArray(), "stranger", 300))
            .forEach { store.insert(it) }
        account.start()
        viewModel.follow(LocalCache.getOrCreateUser(friend.pubKey))
        setAppContent { HomeScreen(viewModel, EmptyNav()) }
        // Waits only for the older note; the newer one must also be present by then for the
        // position check to find it.
        waitUntil(timeoutMillis = 5000) { onAllNodesWithText("older").fetchSemanticsNodes().isNotEmpty() }
        // A smaller y is higher on screen, so the newer note must sit above the older one.
        val top = { text: String -> onNodeWithText(text).fetchSemanticsNode().positionInRoot.y }
        assertTrue(top("newer") < top("older"))
        onNodeWithText("stranger").assertDoesNotExist()
    }

    @Test
    fun followPublicChatChannel() {
        val id = newPubKey()
        viewModel.follow(PublicChatChannel(id))
        awaitList(account.publicChatList, 10005, "e", id)
    }

    @Test
    fun followEphemeralChatChannel() {
        viewModel.follow(EphemeralChatChannel("lounge", relay))
        // The ephemeral chat list must hold exactly one tag, and the third slot of that tag
        // carries the channel's relay URL.
        assertEquals(relay.url, awaitList(account.ephemeralChatList, 10023, "group", "lounge").tags.single()[2])
    }

    @Test
    fun followFavoriteAlgoFeed() {
        val address = Address(31990, newPubKey(), "trending")
        viewModel.followFavoriteAlgoFeed(AddressBookmark(address))
        awaitList(account.favoriteAlgoFeedsList, 10090, "a", address.toValue())
    }
}
