/*
 * Drives GitNoteComposeDispatcher through a table of case ids for notes signed by one owner,
 * checks that each shows its expected texts, then exercises the actions that publish events. A
 * single composition reads a mutable case pair, and switching the pair recomposes the content
 * under key so each case starts fresh. Even ids pass the note first and odd ids pass the view
 * model first, which covers two constructor orders. Actions are verified by polling the local
 * relay store for events the account wrote, and by checking the Nav back stack.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.runtime.*
import androidx.compose.ui.test.*
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.signers.NostrSigner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GitNoteComposeDispatcherTest {
    private val vm = mockAccountViewModel()
    private val me = vm.account.signer.pubKey
    private val relay = Amethyst.instance.localRelay.store.store
    private val owner = NostrSigner(KeyPair())
    private val other = NostrSigner(KeyPair())

    /**
     * Consumes a metadata event so that the owner and other keys resolve to display names.
     */
    private fun profile(signer: NostrSigner, json: String) = LocalCache.consume(signer.sign(0, emptyArray(), json))

    /**
     * Uses the kind as the d tag, so each kind can have only one note per owner; a value is split
     * on the bar character, so "x|y" under clone becomes the tag ["clone","x","y"].
     */
    private fun note(kind: Int, vararg tags: Pair<String, String>, content: String = ""): AddressableNote {
        val event = owner.sign(kind, arrayOf(arrayOf("d", "$kind")) + tags.map { arrayOf(it.first, *it.second.split("|").toTypedArray()) }, content)
        LocalCache.consume(event)
        // Returns the cached addressable note with the same kind, owner and d tag as the event
        // just consumed.
        return LocalCache.getOrCreateAddressableNote(Address(kind, owner.pubKey, "$kind"))
    }

    /**
     * Waits up to five seconds for an event of this kind from the account; if there are several,
     * the first in the store's query order is returned.
     */
    private fun ComposeUiTest.sent(kind: Int): Event {
        waitUntil(timeoutMillis = 5000) { relay.query(Filter(authors = listOf(me), kinds = listOf(kind))).isNotEmpty() }
        return relay.query(Filter(authors = listOf(me), kinds = listOf(kind))).first()
    }

    /**
     * Every text must appear, and each one gets its own five-second wait.
     */
    private fun ComposeUiTest.shows(vararg texts: String) = texts.forEach { t ->
        waitUntil(timeoutMillis = 5000) { onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun everyCaseShowsItsNoteAndActionsTakeEffect() = runComposeUiTest {
        profile(owner, """{"name":"Olive","nip05":"olive@localhost:1"}""")
        profile(other, """{"name":"Otto"}""")
        val repo = note(30617, "name" to "tide", "description" to "Tide tables", "clone" to "https://git.example/tide.git|ssh://git.example/tide", "maintainers" to other.pubKey)
        val community = note(34550, "name" to "Gardeners", "description" to "Plants", "rules" to "Be kind", "p" to other.pubKey)
        val section = note(30041, "title" to "Chapter One", content = "It begins.")
        // Refers to the section by its idHex in an a tag, so case 10 can show the chapter's title.
        val index = note(30040, "a" to section.idHex)
        val article = note(30023, "title" to "Long read")
        val emojis = note(30030, "title" to "Cats", "emoji" to "cat")
        val pack = note(39089, "title" to "Friends", "p" to other.pubKey)
        val room = note(30312, "room" to "Morning talk", "summary" to "Coffee", "status" to "live")
        val follows = note(3, "p" to owner.pubKey, "p" to other.pubKey)
        val app = note(32267, "name" to "Tidal", "summary" to "Tides", "url" to "https://tide.example", content = "Predicts tides")
        // These events exist only in the relay store, so the community feed, pack feed and issue
        // cases must query the relay to show them.
        listOf(
            other.sign(1, arrayOf(arrayOf("a", community.idHex)), "First harvest"),
            other.sign(1, emptyArray(), "Hello from the pack"),
            other.sign(1621, arrayOf(arrayOf("a", repo.idHex), arrayOf("subject", "Crash on start")), ""),
        ).forEach { relay.insert(it) }

        val nav = Nav(Route.Home)
        // Changing this pair is the only way the test moves from one case to the next.
        var case by mutableStateOf(0 to repo)
        setAppContent {
            val (id, n) = case
            // key(case) drops the state remembered by the previous case, so typed text and toggles
            // don't carry over.
            key(case) { (if (id % 2 == 0) GitNoteComposeDispatcher(n, vm, nav, 0, id.toByte()) else GitNoteComposeDispatcher(vm, n, nav, 0, id.toByte()))(currentComposer, 0) }
        }
        // Each row gives a case id, the note it receives and texts that must all be visible
        // together.
        val table = listOf(
            Triple(0, repo, listOf("tide", "Tide tables")),
            Triple(1, repo, listOf("olive@localhost:1")),
            Triple(2, repo, listOf("olive@localhost:1 not verified")),
            Triple(3, community, listOf("Gardeners")),
            Triple(4, community, listOf("Plants")),
            Triple(5, community, listOf("Be kind")),
            Triple(6, community, listOf("Otto")),
            Triple(7, community, listOf("Created by Olive")),
            Triple(8, community, listOf("Join")),
            Triple(9, section, listOf("Chapter One", "It begins.")),
            Triple(10, index, listOf("Chapter One")),
            Triple(11, article, listOf("Bookmark lists", "Long read", "Bookmark")),
            Triple(12, community, listOf("Gardeners", "Plants", "Be kind", "Otto", "First harvest")),
            Triple(13, emojis, listOf("My emoji list", "Cats", ":cat:")),
            Triple(14, pack, listOf("Friends")),
            Triple(15, pack, listOf("Hello from the pack")),
            Triple(16, repo, listOf("Subject", "Submit issue")),
            Triple(17, repo, listOf("tide", "Tide tables", "https://git.example/tide.git", "ssh://git.example/tide")),
            Triple(18, repo, listOf("Tide tables", "Olive", "Otto", "Crash on start")),
            Triple(19, repo, listOf("tide")),
            Triple(20, repo, listOf("Crash on start")),
            Triple(21, repo, listOf("Olive", "Otto")),
            Triple(22, room, listOf("Morning talk", "Coffee", "live")),
            Triple(23, room, listOf("Raise hand", "Leave")),
            Triple(24, follows, listOf("Olive", "Otto", "Follow 2")),
            Triple(25, app, listOf("Tidal", "Tides", "Predicts tides", "https://tide.example")),
            Triple(99, app, listOf("Tidal")),
        )
        for ((id, n, texts) in table) {
            case = id to n
            shows(*texts.toTypedArray())
        }

        // Each entry taps a label, expects a list event of the given kind whose only a value is
        // the note's idHex, and then expects the label to change.
        val lists = listOf(Triple(8 to community, "Join" to "Joined", 10004), Triple(11 to article, "Bookmark" to "Bookmarked", 10003), Triple(13 to emojis, "Add to my list" to "In my list", 10030))
        for ((c, labels, kind) in lists) {
            case = c
            onNodeWithText(labels.first).performClick()
            assertEquals(listOf(c.second.idHex), sent(kind).tagValues("a"))
            shows(labels.second)
        }

        case = 16 to repo
        // Pushing a route lets the test see a pop: submitting is expected to bring the back stack
        // back to one entry.
        nav.nav(Route.Home)
        // The submit button stays disabled until a subject is entered.
        onNodeWithText("Submit issue").assertIsNotEnabled()
        onNodeWithText("Subject").performTextInput("Slow sync")
        onNodeWithText("Submit issue").performClick()
        val issue = sent(1621)
        // The issue must carry exactly one a, p and subject tag: the repository, its owner and the
        // typed subject.
        assertEquals(listOf(repo.idHex, owner.pubKey, "Slow sync"), listOf("a", "p", "subject").map { issue.tagValues(it).single() })
        assertEquals(1, nav.backStack.size)

        case = 23 to room
        // Pushed so that Leave can be seen popping it.
        nav.nav(Route.Home)
        onNodeWithText("Raise hand").performClick()
        // Raising a hand publishes an event with the room in its a tag and a hand value of 1.
        assertEquals(listOf(room.idHex, "1"), listOf("a", "hand").map { sent(10312).tagValues(it).single() })
        onNodeWithText("Leave").performClick()
        assertEquals(1, nav.backStack.size)

        case = 24 to follows
        // Clearing the first toggle leaves one of the two keys selected, so the button reads
        // Follow 1 and only the other key is published.
        onAllNodes(isToggleable())[0].performClick()
        onNodeWithText("Follow 1").performClick()
        assertEquals(listOf(other.pubKey), sent(3).tagValues("p"))
    }
}
