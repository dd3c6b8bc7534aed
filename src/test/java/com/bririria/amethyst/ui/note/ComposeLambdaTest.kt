/*
 * Renders many unrelated values through ComposeLambda in one composition and checks what each
 * shows. Every pair holds a captured value and its expected text. All pairs are composed in a
 * Column under the app's context and a provided account view model. Each text is then found, typed
 * into for editor view models, or skipped when empty. A retry click and the icon's pixel colours
 * are checked last.
 */
package com.bririria.amethyst.ui.note

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.buzz.AgentUsageSummary
import com.bririria.amethyst.commons.model.buzz.TokenTotals
import com.bririria.amethyst.commons.viewmodels.FormViewModel
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.LocalAccountViewModel
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.note.creators.expiration.IExpiration
import com.bririria.amethyst.ui.note.creators.location.ILocationGrabber
import com.bririria.amethyst.ui.note.types.EditState
import com.bririria.amethyst.ui.screen.loggedIn.badges.award.AwardBadgeViewModel
import com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.display.BookmarkGroupViewModel
import com.bririria.amethyst.ui.screen.loggedIn.buzz.AgentConsoleViewModel
import com.bririria.amethyst.ui.screen.loggedIn.buzz.AgentWorkKind
import com.bririria.amethyst.ui.screen.loggedIn.calendars.create.NewCalendarEventViewModel
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip23LongForm.LongFormPostViewModel
import com.bririria.amethyst.ui.screen.loggedIn.embed.ConsoleLogEntry
import com.bririria.amethyst.ui.screen.loggedIn.emojipacks.list.metadata.EmojiPackMetadataViewModel
import com.bririria.amethyst.ui.screen.loggedIn.home.nip75Goals.NewGoalViewModel
import com.bririria.amethyst.ui.screen.loggedIn.interestSets.list.metadata.InterestSetMetadataViewModel
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.lists.PeopleListViewModel
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.quartz.experimental.medical.FhirResourceEvent
import com.bririria.quartz.experimental.ps1saves.Ps1SaveIcon
import com.bririria.quartz.marmot.protocolCore.LocalOutboundGate
import com.bririria.quartz.nip01Core.core.toHexKey
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip52Calendar.appt.tags.RSVPStatusTag
import com.bririria.quartz.nip58Badges.definition.BadgeDefinitionEvent
import com.bririria.quartz.nip72ModCommunities.rules.CommunityRulesValidator
import com.bririria.quartz.nip73ExternalIds.ExternalId
import com.bririria.quartz.nip89AppHandlers.definition.AppDefinitionEvent
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ComposeLambdaTest {
    @Test
    fun everyCaseShowsItsCapturedValue() = runComposeUiTest {
        // Provided as LocalAccountViewModel, so cases that need the signed-in account can read it.
        val vm = mockAccountViewModel()
        val signer = NostrSigner(KeyPair())
        val sign = { kind: Int, tags: Array<Array<String>>, content: String -> signer.sign(kind, tags, content) }
        // A cached user with a fresh key; the people list case expects this user's best display
        // name.
        val friend = LocalCache.getOrCreateUser(KeyPair().pubKey.toHexKey())
        // Stored in the cache first, so the bookmark set built from its id can resolve the note
        // and show its text.
        val saved = LocalCache.consume(sign(1, emptyArray(), "bookmarked note"))
        // Consumes an addressable list event with d tag "s" and one given tag, and returns what
        // the cache gives back for it.
        val set = { kind: Int, tag: String, value: String -> LocalCache.consume(sign(kind, arrayOf(arrayOf("d", "s"), arrayOf(tag, value)), "")) }
        // Set by the FeedError retry lambda.
        var retried = false
        // Each pair's index is passed as ComposeLambda's byte argument, so inserting or reordering
        // pairs changes the byte each value gets. Some texts are sums: TokenTotals(10, 5) inside
        // the summary shows 15 tokens. The save icon's empty text means it is checked only by its
        // pixels.
        val cases = listOf<Pair<Any, String>>(
            mutableStateOf(sign(1, emptyArray(), "hello note")) to "hello note",
            Nav(Route.Home) to "Home",
            vm.account to vm.account.userProfile().pubkeyNpub(),
            PollOption("Yes", 3) to "Yes: 3 votes",
            object : IExpiration { override val expirationDate = LocalDate.of(2030, 1, 2) } to "Expires 2030-01-02",
            object : ILocationGrabber { override val location = MutableStateFlow<String?>("u4pruyd") } to "u4pruyd",
            EditState() to "Edited",
            CommunityRulesValidator.Violation("No spam") to "Breaks the community rule: No spam",
            ExternalId("isbn", "9780765382030") to "isbn: 9780765382030",
            FhirResourceEvent(sign(1, emptyArray(), """{"resourceType":"Observation"}""")) to "Observation",
            Ps1SaveIcon(IntArray(256) { if (it < 128) 0xFFFF0000.toInt() else 0xFF0000FF.toInt() }) to "",
            AppDefinitionEvent(sign(31990, arrayOf(arrayOf("d", "a")), """{"name":"Zapper","about":"Sends zaps"}""")) to "Sends zaps",
            AwardBadgeViewModel() to "recipients",
            BadgeDefinitionEvent(sign(30009, arrayOf(arrayOf("d", "b"), arrayOf("name", "Early bird")), "")) to "Early bird",
            BookmarkGroupViewModel(set(30003, "e", saved.idHex)) to "bookmarked note",
            AgentUsageSummary(2, TokenTotals(10, 5)) to "2 tasks · 15 tokens",
            AgentConsoleViewModel.ObserverRow("alice", "watching") to "alice: watching",
            TokenTotals(7, 8) to "7 in · 8 out",
            AgentWorkKind.APPROVALS to "Waiting for approval",
            FeedState.FeedError("Relay offline") { retried = true } to "Relay offline",
            LocalDate.of(2026, 1, 5) to "Mon 5",
            NewCalendarEventViewModel() to "location",
            RSVPStatusTag.STATUS.TENTATIVE to "Maybe",
            LocalOutboundGate("pending commit") to "Sending paused: pending commit",
            LongFormPostViewModel() to "article title",
            ConsoleLogEntry("error", "boom") to "error: boom",
            EmojiPackMetadataViewModel() to "image",
            NewGoalViewModel() to "amount",
            InterestSetMetadataViewModel() to "hashtags",
            PeopleListViewModel(set(30000, "p", friend.pubkeyHex)) to friend.toBestDisplayName(),
        )
        // setAppContent supplies the Robolectric application as LocalContext.
        setAppContent {
            CompositionLocalProvider(LocalAccountViewModel provides vm) {
                // Each case is invoked directly with the current composer, which keeps all of them
                // in one tree.
                Column { cases.forEachIndexed { id, case -> ComposeLambda(case.first, 0, id.toByte()).invoke(currentComposer, 0) } }
            }
        }
        cases.forEach { (captured, text) ->
            if (captured is LongFormPostViewModel) {
                // Typing into the field labelled "article title" must reach title.value.
                onNodeWithText(text).performTextInput("typed")
                assertEquals("typed", captured.title.value)
            } else if (captured is FormViewModel) {
                // The expected text doubles as the field key: for NewGoalViewModel, "typed amount"
                // goes into the amount field, and fields["amount"] must then hold it.
                onNodeWithText(text).performTextInput("typed $text")
                assertEquals("typed $text", captured.fields[text])
            } else if (text.isNotEmpty()) {
                // Cases that show text are checked only for presence.
                onNodeWithText(text).assertExists()
            }
        }
        // Invokes the click action directly, which must run the retry lambda.
        onNodeWithText("Retry").performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(retried)
        // Samples pixels 1 px in from the top and bottom edges. The top must show the first 128
        // entries' colour (red) and the bottom the rest's colour (blue).
        val icon = onNodeWithContentDescription("Save icon").captureToImage().toPixelMap()
        assertEquals(Color.Red, icon[1, 1])
        assertEquals(Color.Blue, icon[1, icon.height - 2])
    }
}
