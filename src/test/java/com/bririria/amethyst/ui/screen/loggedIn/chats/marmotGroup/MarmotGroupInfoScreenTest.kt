/*
 * Drives the Marmot group info and edit screens under Robolectric against an in-memory group. Each
 * test calls show, which builds a two-member group with one admin, stores it in the account's
 * group map under "g1", and renders whichever screen the shared Nav points at. Because of this,
 * clicking edit swaps the content without a navigation host. Toasts are copied into a field so
 * assertions can read them after the UI reacts. The tests cover adding, promoting, demoting and
 * removing members, the legacy and sole-admin rules, and renaming.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.marmotGroups.MarmotGroupChatroom
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.quartz.nip01Core.core.toHexKey
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip19Bech32.toNpub
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MarmotGroupInfoScreenTest {
    private val avm = mockAccountViewModel()
    private val account = avm.account
    /**
     * The signed-in user's key. show makes it the only admin, which the sole-admin test relies on.
     */
    private val me = account.signer.pubKey
    /**
     * A fresh random key for each test instance, so it never equals me.
     */
    private val bob = KeyPair().pubKey.toHexKey()
    /**
     * Starts on the info route for "g1". show reads nav.current on every recomposition to pick
     * which screen to draw.
     */
    private val nav = Nav(Route.MarmotGroupInfo("g1"))
    /**
     * Last toast text seen. It stays empty until the collector in show receives one.
     */
    private var toast = ""

    /**
     * Name, members and admins are set before the group is stored and content is set, so the first
     * composition already sees two members and one admin. legacy is handed to the chatroom; the
     * legacy test expects it to hide the disband action.
     */
    private fun ComposeUiTest.show(legacy: Boolean = false) = MarmotGroupChatroom("g1", setOf(Amethyst.LOCAL_RELAY), legacy).also {
        it.name.value = "Hikers"
        it.members.value = listOf(me, bob).map(LocalCache::getOrCreateUser)
        it.admins.value = setOf(me)
        account.marmotGroups["g1"] = it
        setAppContent {
            // The collector lives in a LaunchedEffect, so it runs for as long as the composition
            // does and is cancelled with it.
            LaunchedEffect(Unit) { avm.toastManager.toasts.collect { t -> toast = t } }
            if (nav.current is Route.EditMarmotGroup) EditMarmotGroupScreen("g1", avm, nav)
            else MarmotGroupInfoScreen("g1", remember { MarmotGroupInfoViewModel("g1", account) }, avm, nav)
        }
    }

    /**
     * Dialog buttons reuse words such as "Remove" that row actions also show, so the match is
     * limited to nodes inside a dialog.
     */
    private fun ComposeUiTest.confirm(text: String) = onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()

    /**
     * Uses the cache's display-name logic, so the expected row text matches whatever name the
     * screen resolves.
     */
    private fun name(key: String) = LocalCache.getOrCreateUser(key).toBestDisplayName()

    @Test
    fun editorAddsGrantsRevokesAndRemoves() = runComposeUiTest {
        val group = show()
        onNodeWithText(name(me) + " (you)").assertExists()
        onNodeWithText(name(bob)).assertExists()
        // Exactly one admin badge, matching the single admin set in show.
        onAllNodesWithText("Admin").assertCountEquals(1)
        onNodeWithText("key package", substring = true).assertExists()
        onNodeWithContentDescription("Disband group").assertExists()

        // An unparsable key. After clicking add, the field is expected to end empty, and the
        // member list later shows only the valid npub was added.
        onNode(hasSetTextAction()).performTextInput("not a key")
        onNodeWithContentDescription("Add to group").performClick()
        onNode(hasSetTextAction()).assert(hasText(""))
        val carol = KeyPair().pubKey
        // An npub typed here is stored as its hex key and appended after the existing members.
        onNode(hasSetTextAction()).performTextInput(carol.toNpub())
        onNodeWithContentDescription("Add to group").performClick()
        assertEquals(listOf(me, bob, carol.toHexKey()), group.members.value.map { it.pubkeyHex })

        // Takes the first grant action. The admin set that follows, me and bob, shows it belongs
        // to bob's row.
        onAllNodesWithContentDescription("Make this member an admin of the group?")[0].performClick()
        confirm("Grant")
        onAllNodesWithText("Admin").assertCountEquals(2)
        assertEquals(setOf(me, bob), group.admins.value)
        // A single-node lookup, so exactly one revoke action must be on screen even with two
        // admins.
        onNodeWithContentDescription("Remove this member's admin rights?").performClick()
        confirm("Revoke")
        onAllNodesWithText("Admin").assertCountEquals(1)

        // The first remove action. The result shows bob removed and carol kept.
        onAllNodesWithContentDescription("Remove member")[0].performClick()
        confirm("Remove")
        onNodeWithText(name(bob)).assertDoesNotExist()
        assertEquals(listOf(me, carol.toHexKey()), group.members.value.map { it.pubkeyHex })
        // The removal is published to the local relay asynchronously. This waits up to five
        // seconds for a kind 445 event by me whose JSON content lists exactly two members.
        waitUntil(timeoutMillis = 5000) {
            Amethyst.instance.localRelay.store.store.query(Filter(authors = listOf(me), kinds = listOf(445))).any { JSONObject(it.content).getJSONArray("members").length() == 2 }
        }
    }

    @Test
    fun soleAdminCannotLeaveAndLegacyGroupCannotBeDisbanded() = runComposeUiTest {
        show(legacy = true)
        onNodeWithText("This is a legacy group", substring = true).assertExists()
        onNodeWithContentDescription("Disband group").assertDoesNotExist()
        onNodeWithContentDescription("Leave group").performClick()
        confirm("Leave")
        // The refusal arrives as a toast after the click, so the field is polled rather than read
        // at once.
        waitUntil { toast.isNotEmpty() }
        assertEquals("You are the only admin. Promote another member before you leave.", toast)
    }

    @Test
    fun editSavesTheNameShown() = runComposeUiTest {
        show()
        // Editing changes nav.current, and show's content branch then renders
        // EditMarmotGroupScreen.
        onNodeWithContentDescription("Edit group info").performClick()
        assertEquals(Route.EditMarmotGroup("g1"), nav.current)
        onNodeWithText("Hikers").performTextReplacement("Climbers")
        // Save is expected to keep the new name and return to the info route, where "Climbers" is
        // then shown.
        onNodeWithText("Save").performClick()
        onNodeWithText("Climbers").assertExists()
        assertEquals(Route.MarmotGroupInfo("g1"), nav.current)
    }
}
