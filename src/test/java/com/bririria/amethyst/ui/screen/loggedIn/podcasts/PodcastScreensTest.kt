/*
 * Podcast screen tests first run the whole show page against the app's local relay store, then
 * render each screen piece on its own. The first test inserts a signed show and several episodes
 * into the store and renders PodcastScreen for the show's addressable note. It then drives the
 * publish and edit forms, polling the store until the new events appear. The second test puts an
 * episode, a name record and a text note into LocalCache. It then builds every numbered L11 value
 * and each L1 case, invoking each as a composable in its own Compose test and asserting that one
 * expected text appears.
 */
package com.bririria.amethyst.ui.screen.loggedIn.podcasts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.relayauth.RelayAuthDecision
import com.bririria.amethyst.commons.viewmodels.thread.LevelFeedViewModel
import com.bririria.amethyst.model.nip11RelayInfo.Nip11CachedRetriever
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.actions.paymentTargets.PaymentTargetsViewModel
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.note.UpdateZapAmountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.dal.OnePodcastFeedViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.common.IRelaySuggestionState
import com.bririria.amethyst.ui.screen.loggedIn.wallet.WalletViewModel
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.podcasts.PODCAST_EPISODE_KIND
import com.bririria.quartz.podcasts.PODCAST_SHOW_KIND
import com.bririria.quartz.podcasts.PodcastShow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private typealias L1 = PodcastScreenExternalSyntheticLambda1
private typealias L11 = PodcastPieces

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PodcastScreensTest {
    private val relay = Amethyst.LOCAL_RELAY
    private val store = Amethyst.instance.localRelay.store.store
    private val avm = mockAccountViewModel()
    private val owner = avm.account.signer
    private val nav = Nav(Route.Home).apply { nav(Route.Home) }
    /**
     * The show is signed by the mocked account with d tag "s", a title and one value recipient;
     * the edit test later checks that this recipient survives.
     */
    private val show = PodcastShow(owner.sign(PODCAST_SHOW_KIND, arrayOf(arrayOf("d", "s"), arrayOf("title", "My show"), arrayOf("value_recipient", "a@b.c", "1")), "", 100))
    /**
     * A getter, so every use looks the addressable note up again through LocalCache instead of
     * holding one instance.
     */
    private val showNote get() = LocalCache.getOrCreateAddressableNote(show.address)

    /**
     * Each episode uses its title as its d tag and links to the show through an "a" tag carrying
     * the show address. Its episode_type defaults to "full".
     */
    private fun episode(signer: NostrSigner, title: String, type: String = "full") =
        signer.sign(PODCAST_EPISODE_KIND, arrayOf(arrayOf("d", title), arrayOf("a", show.address.toValue()), arrayOf("title", title), arrayOf("episode_type", type)), "")

    @Test
    fun ownerSeesShowPublishesEpisodeAndEditsShow() = runComposeUiTest {
        // Polls up to 5 seconds for any stored event of the given kind that, wrapped as
        // PodcastShow, satisfies match. Episodes go through the same wrapper because only their
        // title and tags are checked.
        val onRelay = { kind: Int, match: (PodcastShow) -> Boolean -> waitUntil(timeoutMillis = 5000) { store.query(Filter(kinds = listOf(kind))).map(::PodcastShow).any(match) } }
        // The last episode is signed by a different mocked account; the test expects the screen to
        // hide it, as the "Fake" check below confirms.
        listOf(show.event, episode(owner, "Ep one"), episode(owner, "Teaser", "trailer"), episode(mockAccountViewModel().account.signer, "Fake")).forEach(store::insert)
        setAppContent { PodcastScreen(showNote, avm, nav) }
        // Waits for "Teaser" because episodes reach the screen asynchronously after the store
        // insert.
        waitUntil(timeoutMillis = 5000) { onAllNodesWithText("Teaser").fetchSemanticsNodes().isNotEmpty() }
        // The trailer-typed episode is expected under a "Trailer" heading, next to the owner's
        // "New trailer" action.
        listOf("My show", "Ep one", "Trailer", "New trailer").forEach { onNodeWithText(it).assertExists() }
        onNodeWithText("Fake").assertDoesNotExist()
        onNodeWithText("New episode").performClick()
        onNodeWithText("Title").performTextInput("Pilot")
        onNodeWithText("Publish").performClick()
        // The new episode must carry exactly one "a" tag, pointing at this show.
        onRelay(PODCAST_EPISODE_KIND) { it.title == "Pilot" && it.event.tagValues("a") == listOf(show.address.toValue()) }
        onNodeWithText("Edit").performClick()
        onNodeWithText("Add recipient").performClick()
        // Index 1 is the field added by "Add recipient"; index 0 still holds the existing
        // recipient.
        onAllNodesWithText("Lightning address")[1].performTextInput("x@y.z")
        onNodeWithText("Save").performClick()
        // Saving must keep the original recipient first, append the new one, and leave the title
        // unchanged.
        onRelay(PODCAST_SHOW_KIND) { it.value.recipients.map { r -> r.address } == listOf("a@b.c", "x@y.z") && it.title == "My show" }
        onNodeWithText("Back").performClick()
        assertEquals(1, nav.backStack.size)
    }

    @Test
    fun dispatchersShowEachTarget() {
        val ep = LocalCache.consume(episode(owner, "Ep one"))
        // A kind 0 record with name "Ann" gives the owner a display name, which several cases
        // below expect to see.
        LocalCache.consume(owner.sign(0, emptyArray(), """{"name":"Ann"}"""))
        val post = LocalCache.consume(owner.sign(1, emptyArray(), "hello thread"))
        val feed = OnePodcastFeedViewModel(show.address, avm.account)
        val list = LazyListState()
        // No-op callbacks for every parameter that takes a handler.
        val f1: (Any?) -> Unit = {}
        val f0 = {}
        // Labels listed in the order of the ids they are zipped with below; repeated labels belong
        // to different ids.
        val pieces = listOf(
            "Episodes", "Back", "Podcast", "No podcasts yet", "Podcasts", "Edit show", "Save", "Show title", "New episode", "Publish", "Title", "Audio URL",
            "Image URL", "Summary", "Duration", "Season", "Episode number", "Language", "Explicit", "Description", "New trailer",
            "Publish", "Title", "Audio URL", "Description", "Value splits", "Add recipient", "Close",
        )
        // Ids 1 to 5 and 7 to 29 give 28 values, matching the 28 labels one for one. Ids 0 and 6
        // are left out here and checked by the assertion below.
        val cases = ((1..5) + (7..29)).map { L11(it.toByte()) }.zip(pieces) + listOf(
            L1(ep, show, feed, avm, nav, list, 0, 0) to "Ann",
            L1(ep, show, list, avm, nav, L11(1), 0) to "Episodes",
            L1(ep, show, FeedState.Loaded(emptyList()), avm, nav, list, 0, 2) to "No episodes yet",
            L1(ep.author()!!, ep, showNote, feed, avm, nav, 0) to "Ann",
            L1(ep, Modifier, avm, f0, nav, L11(5), 0) to "Podcasts",
            L1(owner.pubKey, "bitcoin", "bc1q", "21", avm, nav, 0, 5) to "bitcoin: bc1q",
            L1(relay.url, RelayAuthDecision.SESSION, avm, nav, f1, f0, 0) to "SESSION",
            L1(relay.url, setOf("Ann"), null, avm, nav, f1, 0, 7) to relay.url,
            L1(f1, IRelaySuggestionState { listOf(relay) }, Nip11CachedRetriever(), Modifier, avm, nav, 0, 8) to relay.displayUrl(),
            L1(UpdateZapAmountViewModel(avm.account), WalletViewModel(), PaymentTargetsViewModel(), avm, nav, "nostr+walletconnect://abc", 0, 9) to "Wallet abc",
            L1(post.idHex, FeedState.Loaded(listOf(post)), list, LevelFeedViewModel(), avm, nav, 0) to "hello thread",
            L1(listOf("mint"), avm, nav, mapOf("mint" to 21L), f1, f1, 0) to "21 sats",
            L1("100 sats", f1, f0, listOf("mint"), "", f1, 0, 12) to "Cashu wallet",
        )
        // Ids 0 and 6 are invoked as two-argument functions with 3 and the episode note, and both
        // must return the note's idHex.
        assertEquals(List(2) { ep.idHex }, listOf(0, 6).map { L11(it.toByte())(3, ep) })
        // Each case gets its own runComposeUiTest, so text left by one case cannot satisfy another
        // case's check.
        cases.forEach { (d, text) -> runComposeUiTest { setAppContent { d(currentComposer, 0) }; onNodeWithText(text).assertExists() } }
    }
}
