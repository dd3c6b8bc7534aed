/*
 * Tests image upload in RelayGroupMetadataViewModel and the parent-group picker helpers. Uploads
 * go to a MockWebServer set as the account's media server. Each test can then inspect the recorded
 * request body and decode the signed auth event from the Authorization header. The account's
 * client throws on any relay use, keeping everything offline. Group fixtures are put into
 * LocalCache with metadata signed by relayKey by default. The candidate test pushes changes
 * through a flow to see which groups ParentGroupCandidates keeps.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import android.net.Uri
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.model.MediaServer
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.sha256Hex
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.client.NostrClient
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip11RelayInfo.Nip11RelayInformation
import com.bririria.quartz.nip29RelayGroups.GroupId
import com.bririria.quartz.nip29RelayGroups.metadata.GroupMetadataEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException
import java.util.Base64
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RelayGroupTest {
    /**
     * The client lambda throws, so any relay connection fails at once instead of reaching the
     * network.
     */
    private val account = Account(NostrSigner(KeyPair()), emptySet(), NostrClient { _, _ -> error("offline") })
    private val viewModel = RelayGroupMetadataViewModel(account)
    private val accountViewModel = AccountViewModel(account)
    private val server = MockWebServer()
    /**
     * A small known payload; the tests compare the uploaded body and its SHA-256 against these
     * bytes.
     */
    private val image = byteArrayOf(7, 1, 2, 3)
    private val relay = NormalizedRelayUrl("wss://groups.test/")
    /**
     * Signs group metadata by default, and the relay info in the candidate test names this key.
     */
    private val relayKey = NostrSigner(KeyPair())

    /**
     * Queues one canned reply, points the media server at the mock path, writes image to a temp
     * file and calls uploadImage. uploadImage receives the current continuation, so runBlocking
     * waits until it resumes and rethrows any exception it resumes with. The refused-upload test
     * depends on that. The auth event is read back by stripping "Nostr ", Base64-decoding and
     * parsing the event JSON.
     */
    private fun upload(blossom: Boolean, path: String, answer: MockResponse): Pair<RecordedRequest, Event> {
        server.enqueue(answer)
        account.mediaServer.value = MediaServer(server.url(path).toString(), blossom)
        val file = File.createTempFile("pic", ".png").apply { writeBytes(image) }
        runBlocking { suspendCoroutineUninterceptedOrReturn { viewModel.uploadImage(Uri.fromFile(file), "image/png", RuntimeEnvironment.getApplication(), it) } }
        val request = server.takeRequest()
        // The non-null assertion fails the test if the header is missing.
        return request to Event.fromJson(String(Base64.getDecoder().decode(request.getHeader("Authorization")!!.removePrefix("Nostr "))))
    }

    @Test
    fun uploadSignsSentBytesAndSetsPicture() {
        // With the blossom flag set, a PUT to /upload carrying the raw bytes is expected, and the
        // reply's url field becomes the picture.
        val (blob, blobAuth) = upload(true, "/", MockResponse().setBody("""{"url":"https://cdn.test/a.png"}"""))
        assertEquals("PUT /upload", "${blob.method} ${blob.path}")
        assertTrue(blob.body.readByteArray().contentEquals(image))
        // The auth event must verify, have kind 24242, and carry an x tag equal to the hex SHA-256
        // of the bytes sent.
        assertTrue(blobAuth.verify() && blobAuth.kind == 24242 && blobAuth.tagValues("x") == listOf(sha256Hex(image)))
        assertEquals("https://cdn.test/a.png", viewModel.picture.value)

        // Without the blossom flag, the picture comes from the url tag inside nip94_event. The
        // extra ox tag shows that other tags are passed over.
        val (form, auth) = upload(false, "/api", MockResponse().setBody("""{"nip94_event":{"tags":[["ox","1"],["url","https://cdn.test/b.png"]]}}"""))
        assertTrue(auth.verify() && auth.kind == 27235)
        // The u, method and payload tags must each have one value, equal to the request URL, the
        // HTTP method and the SHA-256 of the body actually sent.
        assertEquals(listOf(form.requestUrl.toString(), form.method, sha256Hex(form.body.readByteArray())), listOf("u", "method", "payload").map { auth.tagValues(it).single() })
        assertEquals("https://cdn.test/b.png", viewModel.picture.value)
    }

    @Test
    fun refusedUploadKeepsPicture() {
        // A 401 reply must surface as IOException, and the picture keeps its initial empty value.
        assertThrows(IOException::class.java) { upload(true, "/", MockResponse().setResponseCode(401)) }
        assertEquals("", viewModel.picture.value)
    }

    /**
     * Builds metadata with d tag id and name "Group id". getOrCreate returns the cached channel
     * for the same id, so a repeat call only replaces its metadata.
     */
    private fun group(id: String, signer: NostrSigner = relayKey) = LocalCache.getOrCreateRelayGroup(GroupId(relay, id)).apply {
        metadata.value = GroupMetadataEvent(signer.sign(GroupMetadataEvent.KIND, arrayOf(arrayOf("d", id), arrayOf("name", "Group $id")), ""))
    }

    @Test
    fun candidatesFollowChangesWithoutForbiddenIds() = runComposeUiTest {
        // "self" is the id passed as forbidden to ParentGroupCandidates below.
        listOf("b", "self").forEach { group(it) }
        val changes = MutableStateFlow(emptyList<GroupMetadataEvent>())
        setContent {
            val candidates = produceState(emptyList<RelayGroupChannel>()) {
                // ParentGroupCandidates is the collector of the change flow. It gets the producer
                // scope, the forbidden ids and relay info naming relayKey.
                changes.collect(ParentGroupCandidates(this, accountViewModel, relay, setOf("self"), mutableStateOf(Nip11RelayInformation(relayKey.pubKey))))
            }
            Text(candidates.value.joinToString { it.groupId.id })
        }
        // Before any change only b appears; self is left out.
        onNodeWithText("b").assertExists()
        // Adds a, plus forged, which is signed by a random key rather than relayKey. The expected
        // "a, b" shows forged is dropped.
        changes.value = listOf(group("a"), group("forged", NostrSigner(KeyPair()))).map { it.metadata.value!! }
        waitUntil { onAllNodesWithText("a, b").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun rowShowsParentAndReportsClick() = runComposeUiTest {
        var picked: RelayGroupChannel? = null
        // "p" is the selected id, and the callback stores the picked channel.
        val rows = ParentGroupRows(listOf(group("p"), group("q")), "p", accountViewModel) { picked = it }
        // The rows object is invoked once per index with the item scope.
        setContent { LazyColumn { items(2) { rows.invoke(this, it) } } }
        onNodeWithText("Group p").assertIsSelected()
        onNodeWithText("Group q").assertIsNotSelected().performClick()
        assertEquals("q", picked?.groupId?.id)
    }
}
