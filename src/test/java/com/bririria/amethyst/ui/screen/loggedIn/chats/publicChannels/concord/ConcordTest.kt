/*
 * Exercises the Concord community screens. The first test composes every listed member of S, plus
 * several top-level lambdas, inside one Row. It checks that each expected label appears as text or
 * as a content description. The second drives ConcordChannelListActions against a
 * ConcordCommunitySession, then starts a second session that reads back from the local relay to
 * confirm the published rename and channel. It also checks that the invite copy reaches the system
 * clipboard. The third uses the full list screen to create and rename a channel.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord

import android.content.ClipboardManager
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.model.concord.ConcordCommunitySession
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.EmptyNav
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.quartz.nip01Core.core.Address
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.`ComposableSingletons$ConcordChannelListScreenKt` as S

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ConcordTest {
    @Test
    fun singletonsShowTheirLabels() = runComposeUiTest {
        setAppContent {
            Row {
                // Members are split by how they are called: the first list takes no arguments and
                // the second takes the enclosing RowScope.
                with(S) {
                    listOf(backIcon, editIcon, inviteIcon, inviteLinksLabel, membersIcon, leaveCommunityLabel, moreIcon, createIcon, inviteTitle, leaveTitle, channelNameLabel, channelMoreIcon, deleteLabel, renameLabel, deleteTitle).forEach { it() }
                    listOf(copyLabel, shareLabel, leaveLabel, nameCancelLabel, editCancelLabel, confirmCancelLabel, deleteConfirmLabel).forEach { it(this@Row) }
                }
                // The same split holds for the top-level lambdas; the second group receives the
                // Row's scope as this.
                listOf(backIconLambda, moreOptionsIconLambda, rolesTitleTextLambda, removeTextLambda, removeTitleTextLambda, removeMessageTextLambda).forEach { it() }
                listOf(joinCardTextLambda, retryTextLambda, saveTextLambda, cancelTextLambda, removeConfirmTextLambda, cancelConfirmTextLambda).forEach { it(this) }
            }
        }
        // onFirst tolerates labels drawn several times, such as "Cancel", which comes from several
        // cancel labels. Matching text or content description covers both icons and text.
        listOf(
            "Back", "Edit community", "Invite", "Invite links", "Members", "Leave community", "More options", "Create channel", "Invite people",
            "Leave this community?", "Channel name", "Delete channel", "Rename channel", "Delete this channel?", "Copy to clipboard", "Share", "Leave",
            "Cancel", "Delete", "Roles", "Remove", "Remove member?", "This member will be removed from the community.", "Join", "Retry", "Save roles",
        ).forEach { onAllNodes(hasText(it) or hasContentDescription(it)).onFirst().assertExists() }
    }

    @Test
    fun ownerAddsChannelRenamesAndInvites() = runComposeUiTest {
        val account = mockAccountViewModel().account
        // The address uses the account's own key, so the account owns the community.
        val address = Address(34550, account.signer.pubKey, "club")
        val session = ConcordCommunitySession(account, address)
        // Puts a kind 34551 event tagged with the community address and the name "spam" straight
        // into the local relay store before the UI runs. The readback below expects only
        // "general", so this event must not be listed.
        Amethyst.instance.localRelay.store.store.insert(mockAccountViewModel().account.signer.sign(34551, arrayOf(arrayOf("a", address.toValue()), arrayOf("name", "spam")), ""))
        setAppContent {
            Row {
                // Three remembered flags handed to the actions as dialog visibility states; each
                // survives recomposition.
                val show = List(3) { remember { mutableStateOf(false) } }
                // "concord:club" is passed in here, and the copy check expects exactly this string
                // on the clipboard.
                ConcordChannelListActions(session, EmptyNav(), "concord:club", rememberCoroutineScope(), account, session.name.collectAsState(), show[0], show[1], show[2], this)
            }
        }
        onNodeWithContentDescription("Create channel").performClick()
        onNode(hasSetTextAction()).performTextInput("general")
        onNodeWithText("Create").performClick()
        onNodeWithContentDescription("Edit community").performClick()
        onNode(hasSetTextAction()).performTextReplacement("Book club")
        onNodeWithText("Save").performClick()
        // A fresh session started from nothing, so its name and channels can only come from what
        // reached the relay.
        val fromRelay = ConcordCommunitySession(account, address).apply { start() }
        // Both conditions must hold in the same poll within five seconds.
        waitUntil(timeoutMillis = 5000) { fromRelay.name.value == "Book club" && fromRelay.channels.value.map { it.name } == listOf("general") }
        onNodeWithContentDescription("Invite").performClick()
        onNodeWithText("Copy to clipboard").performClick()
        // The non-null assertions fail the test if no clip was set.
        assertEquals("concord:club", Amethyst.instance.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun channelMadeFromTheListScreenIsListed() = runComposeUiTest {
        val avm = mockAccountViewModel()
        setAppContent { ConcordChannelListScreen(Address(34550, avm.account.signer.pubKey, "den"), avm, EmptyNav()) }
        onNodeWithContentDescription("Create channel").performClick()
        onNode(hasSetTextAction()).performTextInput("news")
        onNodeWithText("Create").performClick()
        // Channel names are listed with a "# " prefix.
        onNodeWithText("# news").assertExists()
        // At least two "More options" nodes exist; the second one opens the menu that offers
        // Rename channel.
        onAllNodesWithContentDescription("More options")[1].performClick()
        onNodeWithText("Rename channel").performClick()
        onNode(hasSetTextAction()).performTextReplacement("weather")
        onNodeWithText("Save").performClick()
        onNodeWithText("# weather").assertExists()
    }
}
