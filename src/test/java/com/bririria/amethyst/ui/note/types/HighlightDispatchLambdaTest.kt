/*
 * Renders HighlightDispatchLambda for a series of kinds and checks each kind's visible output or
 * side effect. Each case builds its lambda during composition, because some arguments come from
 * collectAsState or rememberCoroutineScope. The host content then chooses the receiver or
 * parameter to call the lambda with, based on its kind. One composition reads a mutable case
 * index; the loop advances it, waits for idle and runs that case's check. Fixtures such as the
 * mock web server, the media controller and the state slots in f are created once and used by
 * several cases.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.test.*
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.model.*
import com.bririria.amethyst.commons.model.concord.ConcordCommunitySession
import com.bririria.amethyst.commons.richtext.*
import com.bririria.amethyst.service.playback.composable.*
import com.bririria.amethyst.service.playback.composable.mediaitem.LoadedMediaItem
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.actions.mediaServers.BlossomImportViewModel
import com.bririria.amethyst.ui.navigation.navs.EmptyNav
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.nests.room.chat.NestNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.wallet.WalletViewModel
import com.bririria.quartz.nip01Core.core.*
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip53LiveActivities.meetingSpaces.MeetingSpaceEvent
import com.bririria.quartz.podcasts.PodcastValue
import kotlinx.coroutines.test.StandardTestDispatcher
import okhttp3.mockwebserver.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import java.io.File
import java.util.Base64

private typealias H = HighlightDispatchLambda

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalTestApi::class)
class HighlightDispatchLambdaTest {
    /**
     * build runs during composition; check runs afterwards against the same compose test.
     */
    class Case(val build: @Composable () -> H, val check: ComposeUiTest.() -> Unit)

    // A standard dispatcher keeps the effects on the test's thread when a relay's answer resumes them.
    @Test
    fun everyKindShowsAndActs() = runComposeUiTest(effectContext = StandardTestDispatcher()) {
        val avm = mockAccountViewModel()
        val acc = avm.account
        val s = acc.signer
        val me = s.pubKey
        val app = Amethyst.instance
        val store = app.localRelay.store.store
        /**
         * A payment receipt addressed to the account whose description embeds a request with an
         * amount of 21000, which the wallet case expects to see as +21 sats, that is, 21000
         * divided by 1000.
         */
        store.insert(s.sign(9735, arrayOf(arrayOf("p", me), arrayOf("description", s.sign(9734, arrayOf(arrayOf("amount", "21000")), "").toJson())), ""))
        /**
         * Two queued replies, a one-blob list and then an empty success; the import case reads
         * both requests in that order.
         */
        val web = MockWebServer().apply { enqueue(MockResponse().setBody("""[{"url":"old","sha256":"ab","size":3}]""")); enqueue(MockResponse()) }
        /**
         * Source and target are the same mock server, so both the listing and the upload reach it.
         */
        val bl = BlossomImportViewModel(acc).apply { from.value = web.url("/").toString(); to.value = from.value }
        /**
         * A real two-by-two PNG on disk, so the local image case has a file it can decode.
         */
        val cat = File.createTempFile("cat", ".png").also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(2, 2, 1), "png", it) }
        val pl = MediaController()
        val m = User(KeyPair().pubKey.toHexKey())
        /**
         * Four nullable slots that cases receive as state or callbacks; case 6 checks all four
         * after its taps.
         */
        val f = List(4) { mutableStateOf<Any?>(null) }
        val room = MeetingSpaceEvent(s.sign(30312, arrayOf(arrayOf("d", "r")), ""))
        val w = WalletViewModel()
        val chat = NestNewMessageViewModel(acc)
        val nav = EmptyNav()
        /**
         * One false flag, passed for all three boolean states in the community case.
         */
        val no = mutableStateOf(false)
        val cases = listOf(
            Case({ H("q", "a q", "So true", me, "u", null, null, avm, nav, 0) }) {
                onNodeWithText("So true").assertExists()
            },
            Case({ bl.run { H(nav, from.collectAsState(), this, to.collectAsState(), blobs.collectAsState(), imported.collectAsState(), error.collectAsState(), app, running.collectAsState(), 1) } }) {
                onNodeWithText("Load media list").performClick()
                waitUntil(timeoutMillis = 5000) { bl.blobs.value.isNotEmpty() }
                onNodeWithText("Import").performClick()
                waitUntilAtLeastOneExists(hasText("Imported 1 of 1 files"), 5000)
                // The first request is the list fetch and the second is the upload, whose body
                // must mention the listed blob's URL.
                web.takeRequest()
                web.takeRequest().run {
                    assertTrue(body.readUtf8().contains("old"))
                    // After its first six characters, the header is Base64 JSON of a signed event
                    // whose x tag must hold the listed blob's hash.
                    assertEquals(listOf("ab"), Event.fromJson(String(Base64.getDecoder().decode(getHeader("Authorization")!!.drop(6)))).tagValues("x"))
                }
            },
            Case({ H(MediaLocalImage(cat, "cat"), null, Modifier, ContentScale.Fit, null, Modifier, f[0], avm, f[1], 2) }) {
                waitUntilAtLeastOneExists(hasContentDescription("cat"), 5000)
            },
            Case({ H(MediaUrlImage("file:/x", "junk"), null, Modifier, ContentScale.Fit, 0f, Modifier, f[0], f[1], avm) }) {
                // The URL can't be loaded, so the case expects a short text to be shown in place
                // of the image.
                onNodeWithText("JU").assertExists()
            },
            Case({ H(PodcastValue(listOf(PodcastValue.Recipient("h@p", 90))), listOf("Al"), "Ep", LoadedMediaItem(MediaItem.fromUri("p")), WaveformData(listOf(.2f)), Modifier, avm, Note("n"), "Show") }) {
                // The split row shows the recipient and its share; tapping Play must start the
                // shared controller on the episode's URI.
                onNodeWithText("⚡ h@p: 90").assertExists()
                onNodeWithText("Play").performClick()
                assertTrue(pl.isPlaying && pl.currentMediaItem?.uri == "p")
            },
            Case({ H("", listOf<String>(), HashSet<String>(), app, listOf<String>(), listOf("b"), f[0], f[1], f[2], 5) }) {
                onNodeWithText("b").performClick()
                // Tapping a link must start an activity whose data is that link.
                assertEquals("b", Shadows.shadowOf(app).nextStartedActivity.dataString)
            },
            Case({ H(nav, "g", me, mutableStateOf(listOf(m)), mutableStateOf(setOf(me)), f[0], f[1], f[2], f[3], 6) }) {
                // Finds the member by the start of its npub, matched as a substring.
                onNodeWithText(m.pubkeyNpub().take(12), true).performClick()
                onNodeWithContentDescription("Leave group").performClick()
                assertEquals(listOf(m.pubkeyHex, null, true, null), f.map { it.value })
            },
            Case({ H(ConcordCommunitySession(acc, Address(34550, me, "c")), nav, "c", rememberCoroutineScope(), acc, f[0], no, no, no) }) {
                onNodeWithContentDescription("Invite").assertExists()
            },
            Case({ H(room, avm, nav, "T", LazyListState(), mutableStateOf(listOf(m)), "S", chat, rememberCoroutineScope()) }) {
                onNode(hasSetTextAction()).performTextInput("hi")
                onNodeWithText("Send").performClick()
                // Polls the store for a message with the room's address in its a tag and the typed
                // content.
                waitUntil(timeoutMillis = 5000) { store.query(Filter(kinds = listOf(1311), tags = mapOf("a" to listOf(room.address().toValue())))).any { it.content == "hi" } }
            },
            Case({ H(w, LazyListState(), w.transactions.collectAsState(), f[0], avm, nav, f[1], f[2], f[3]) }) {
                // This wait is longer because the wallet has to find the receipt seeded at the
                // start.
                waitUntilAtLeastOneExists(hasText("+21 sats", true), 20_000)
            },
        )
        var case by mutableStateOf(0)
        setAppContent {
            val h = cases[case].build()
            // Each kind gets a different receiver or parameter: a FlowRow scope, a boolean, the
            // controller state or a Row scope; any other kind gets empty padding.
            when (h.kind.toInt()) {
                0 -> FlowRow { h.invoke(this, currentComposer, 0) }
                2, 3 -> h.invoke(false, currentComposer, 0)
                4 -> h.invoke(MediaControllerState(pl), currentComposer, 0)
                6, 7 -> Row { h.invoke(this, currentComposer, 0) }
                else -> h.invoke(PaddingValues(), currentComposer, 0)
            }
        }
        /**
         * waitForIdle lets the new case finish composing before its check looks for nodes.
         */
        cases.forEachIndexed { i, c -> case = i; waitForIdle(); c.check(this) }
    }
}
