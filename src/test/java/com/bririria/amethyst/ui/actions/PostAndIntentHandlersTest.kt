/*
 * Exercises post editors, intent handling and several action objects against a mock account.
 * Actions that publish are checked by polling the app's local relay store for an event of the
 * expected kind. The rest are checked through the state objects handed to them. All tests share
 * one root note signed by a throwaway key, whose id and author serve as reply and recipient
 * targets, and they share an Unconfined scope.
 */
package com.bririria.amethyst.ui.actions

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.*
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.connectedApps.signers.*
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.napplet.NappletIdentity
import com.bririria.amethyst.commons.napplet.permissions.NappletPermissionLedger
import com.bririria.amethyst.service.playback.pip.IntentConsumer
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.navigation.navs.*
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.note.creators.invoice.InvoiceRequestAction
import com.bririria.amethyst.ui.note.nip22Comments.CommentPostViewModel
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.ChatNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip23LongForm.LongFormPostViewModel
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip99Classifieds.NewProductViewModel
import com.bririria.amethyst.ui.screen.loggedIn.home.ShortNotePostViewModel
import com.bririria.amethyst.ui.screen.loggedIn.notifications.publicMessages.NewPublicMessageViewModel
import com.bririria.quartz.nip01Core.core.*
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip34Git.repository.GitRepositoryEvent
import kotlinx.coroutines.*
import lnurl.LnurlStubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class PostAndIntentHandlersTest {
    private val vm = mockAccountViewModel()
    private val app = RuntimeEnvironment.getApplication()
    private val root = NostrSigner(KeyPair()).sign(1, emptyArray(), "root")
    private val to = root.pubKey
    // Unconfined starts launched coroutines on the calling thread, so handlers run up to their
    // first suspension before accept returns.
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    // Polls the store up to 250 times, 20 ms apart, for about 5 s in all. singleOrNull keeps
    // waiting while two events of the kind exist, so each kind may be published only once per
    // store.
    private fun await(kind: Int): Event {
        repeat(250) { Amethyst.instance.localRelay.store.store.query(Filter(kinds = listOf(kind))).singleOrNull()?.let { return it }; Thread.sleep(20) }
        error("No kind $kind")
    }

    @Test
    fun editorsPublish() {
        // The text holds two links on different hosts; only the one on the media server's host is
        // expected as an imeta tag.
        val text = "#Nostr https://m.test/a https://b.test/b"
        val server = ServerName("https://m.test/")
        // Each editor is paired with one tag it must produce. The pair's index is passed as the
        // byte argument and also picks the expected kind below.
        listOf(
            EditPostViewModel(LocalCache.getOrCreateNote(root.id)) to "e:${root.id}",
            CommentPostViewModel(root) to "P:$to",
            ChatNewMessageViewModel(setOf(to)) to "p:$to",
            LongFormPostViewModel().apply { title.value = "E" } to "title:E",
            NewProductViewModel().apply { title.value = "B" } to "title:B",
            ShortNotePostViewModel() to "t:nostr",
            NewPublicMessageViewModel(setOf(to)) to "p:$to",
        ).forEachIndexed { id, (editor, tag) ->
            val submit = EditPostSubmitLambda(editor, vm, app, id.toByte())
            // Blank text must be refused with false and publish nothing; otherwise await would
            // later find two events of the kind.
            assertEquals(false, submit.invoke(" ", server, false, 0, false, false, false))
            submit.invoke(text, server, true, 2, true, true, true)
            // The kind is picked by index: index 2, the direct message editor, must publish kind
            // 4, and index 5 must publish kind 1.
            val event = await(listOf(1010, 1111, 4, 30023, 30402, 1, 24)[id])
            // Tags are flattened to name:values. A "true" entry is added when expiration lies 7190
            // to 7200 s after createdAt, allowing 10 s of drift. single() throws if the expiration
            // tag is missing or repeated.
            val tags = event.tags.map { it.joinToString(":") } + "${event.tagValues("expiration").single().toLong() - event.createdAt in 7190..7200}"
            // A content-warning tag with an empty reason flattens to "content-warning:", and a tag
            // holding only "-" flattens to "-".
            val expected = listOf(tag, "imeta:url https://m.test/a", "content-warning:", "-", "client:${app.packageName}", "true")
            // Direct message content is encrypted, so only its "?iv=" marker is checked; all other
            // content must match verbatim. containsAll allows extra tags.
            assertEquals(true, (if (id == 2) "?iv=" in event.content else event.content == text) && tags.containsAll(expected))
        }
    }

    @Test
    fun intents() {
        // The same share intent carrying "hi" must land in the drafts of both editors.
        val share = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hi")
        val comment = CommentPostViewModel(root).also { IntentConsumer(it, scope, app, 1).accept(share) }
        val note = ShortNotePostViewModel().also { IntentConsumer(it, scope, app, 2).accept(share) }
        val view = Intent(null, Uri.parse("https://v.test/v"))
        val player = ComponentActivity()
        // A view intent passed to the video player's consumer must set the video state to its URI
        // and hand the intent to the activity.
        val video = mutableStateOf<Uri?>(null).also { IntentConsumer(scope, it, player, 0).accept(view) }
        val opened = mutableListOf<String>()
        val onURI: suspend (String) -> Unit = { opened += it }
        // This consumer receives both the nostr URI and the https view intent, but only the nostr
        // URI is expected to reach onURI.
        listOf(Intent(null, Uri.parse("nostr:n")), view).forEach { IntentConsumer(scope, onURI, app, 3).accept(it) }
        assertEquals(listOf("hi", "hi", view.data, view, listOf("nostr:n")), listOf(comment.draft.value, note.draft.value, video.value, player.intent, opened))
    }

    // Runs against a local LNURL stub for alice. Her address must reach the success callback with
    // the expected prefix, while the same address with bob in place of alice must reach the error
    // callback. use closes the stub afterwards.
    @Test
    fun invoiceRequest() = LnurlStubServer("alice").use { lnurl ->
        listOf(lnurl.address to "lnbc10000n1p", lnurl.address.replace("alice", "bob") to "Could not").forEach { (address, expected) ->
            val result = CompletableDeferred<String>()
            // Both callbacks complete one deferred, the error one as "title: reason", so whichever
            // fires first decides the result and later completions are ignored.
            InvoiceRequestAction(vm, address, vm.account.userProfile(), { it: String -> result.complete(it) }, { t: String, r: String -> result.complete("$t: $r") }, app, mutableLongStateOf(1000), mutableStateOf("hi")).invoke()
            // Waits at most 5 s. The result text doubles as the assertion message, so a failure
            // shows what came back.
            runBlocking { withTimeout(5000) { result.await() } }.let { assertEquals(it, true, it.startsWith(expected)) }
        }
    }

    @Test
    fun invoiceRequestActions() {
        // Signed with the account's own signer, with a d tag app, a name tag old and a t tag kt.
        val repo = GitRepositoryEvent(vm.account.signer.sign(30617, arrayOf(arrayOf("d", "app"), arrayOf("name", "old"), arrayOf("t", "kt")), ""))
        var done = false
        // Five inputs, passed in constructor order. The blank ones are expected to produce no tag,
        // and the comma-separated one a single clone tag holding both URLs.
        val s = listOf("new", "", "https://a.test", "https://g.test/a, https://g.test/b", "").map { mutableStateOf(it) }
        InvoiceRequestAction(vm, repo, { done = true }, s[0], s[1], s[2], s[3], s[4]).invoke()
        val tags = await(30617).tags.map { it.joinToString(" ") }
        // Expects the callback to have fired, then the d and t tags kept, the name replaced by
        // new, then web and clone, in that order.
        assertEquals(listOf(true, "d app", "t kt", "name new", "web https://a.test", "clone https://g.test/a https://g.test/b"), listOf(done) + tags)

        // One client id serves both the signer ledger and the napplet identity.
        val c = "app:$to"
        // The policy is set to ALLOW_ALL first, so finding ASK afterwards shows the action reset
        // it.
        val signers = NostrSignerPermissionLedger(app).apply { setPolicy(c, AppSignerPolicy.ALLOW_ALL) }
        // The back stack holds a group-info route over Home. The action is expected to return to
        // Home and raise reload from 0 to 1.
        val nav = Nav(Route.Home).apply { nav(Route.MarmotGroupInfo(to)) }
        val reload = mutableIntStateOf(0)
        InvoiceRequestAction(nav, c, vm, signers, NappletPermissionLedger(app), NappletIdentity(c), scope, reload).invoke()
        assertEquals(listOf(AppSignerPolicy.ASK, Route.Home, 1), listOf(signers.policy(c), nav.current, reload.intValue))

        // These start values must change: requested to true and dialog to false, while alpha is
        // expected to stay at 1.
        val (alpha, requested, dialog) = Triple(mutableFloatStateOf(1f), mutableStateOf(false), mutableStateOf(true))
        // Here invoke returns a Job; joining it inside runBlocking lets the action finish before
        // the assertions run.
        runBlocking { (InvoiceRequestAction(this, LocalCache.getOrCreateAddressableNote(Address(30312, to, "room")), vm, app, alpha, requested, dialog, EmptyNav()).invoke() as Job).join() }
        // Also expects one kind 9021 event whose a tag names the room's address,
        // 30312:<author>:room.
        assertEquals(listOf(1f, true, false, "30312:$to:room"), listOf(alpha.floatValue, requested.value, dialog.value) + await(9021).tagValues("a"))
    }
}
