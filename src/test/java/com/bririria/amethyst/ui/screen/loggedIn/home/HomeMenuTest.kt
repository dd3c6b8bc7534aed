/*
 * Walks the home menu of a freshly created account. The app starts at AccountScreen and creates an
 * account. Then, for each menu entry, the test opens the menu, picks the item, runs that
 * destination's check, goes back, and confirms Home shows again. The second test renders an
 * algorithmic feed whose author key is one letter repeated and waits for the offline banner.
 */
package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.ui.test.*
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.AccountScreen
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.quartz.nip01Core.core.Address
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeMenuTest {
    @Test
    fun eachDestinationOpensFromTheMenu() = runComposeUiTest {
        setAppContent { AccountScreen(Amethyst.instance.sessionManager) }
        onNodeWithText("Create a new account").performClick()
        // Account creation finishes asynchronously, so the test waits up to five seconds for Home.
        waitUntilAtLeastOneExists(hasText("Home"), 5000)
        // Several Back nodes can exist at once; the first is taken.
        val back = { onAllNodesWithContentDescription("Back")[0].performClick() }
        // Each pair maps a menu label to a check. Checks that open a second screen call back
        // themselves, because the loop's own back only leaves one level.
        listOf<Pair<String, () -> Any>>(
            "Namecoin settings" to { onNodeWithText("Namecoin").assertExists() },
            "Marmot groups" to {
                onNodeWithText("Group name").performTextInput("Hikers")
                onNodeWithText("New group").performClick()
                onNodeWithText("Hikers").performClick()
                onNodeWithText("Group info").assertExists()
                back()
            },
            "Key backup" to { onNodeWithText("Copy my secret key").assertExists() },
            "Chats to follow" to { onNodeWithText("Ephemeral chat name").assertExists() },
            "Algo feeds" to { onNodeWithText("Algo feeds").assertExists() },
            "Podcasts" to { onNodeWithText("Podcasts").assertExists() },
            "Concord" to {
                onNodeWithText("Community name").performTextInput("Club"); onNodeWithText("New community").performClick()
                waitUntilAtLeastOneExists(hasText("Club"), 5000); onNodeWithText("Club").performClick(); onNodeWithContentDescription("Invite").assertExists(); back()
            },
            "Agent work" to { onNodeWithText("New task").assertExists() },
            "Workflows" to {
                onNodeWithText("New workflow definition").performClick(); onNodeWithText("Workflow name").performTextInput("Deploy"); onNodeWithText("Save").performClick()
                onNodeWithText("New workflow run").performClick(); waitUntilAtLeastOneExists(hasText("Deploy"), 5000); onNodeWithText("Cancel").performClick()
            },
            "Connected apps" to { onNodeWithText("App coordinate").performTextInput("nip46:x"); onNodeWithText("Open").performClick()
                onNodeWithText("Signer permissions").assertExists(); back() },
            "Messages" to {
                onNodeWithText("Create now").performClick(); onNodeWithText("Relay address").performTextInput("wss://inbox.test"); onNodeWithText("Save").performClick()
                waitUntilDoesNotExist(hasText("Create now"), 5000); onNodeWithText("New message").performClick(); onNodeWithText("To").assertExists(); back() },
            "Relays" to {
                // Opens the first local relay entry, then its member list.
                onAllNodesWithText("localhost:4869")[0].performClick(); onNodeWithText("Messages sent", true).assertExists(); onNodeWithText("Members").performClick()
                // Two backs, one from the members view and one from the relay page, before the
                // loop's own back.
                onNodeWithText("Request to join").performClick(); waitUntilAtLeastOneExists(hasText("Join requested"), 5000); onAllNodesWithText("Back")[0].performClick(); back()
            },
            "Lists" to {
                onNodeWithText("List name").performTextInput("H"); onNodeWithText("New list").performClick(); waitUntilAtLeastOneExists(hasText("H"), 5000); onNodeWithText("H").performClick()
                // Typing "np" is expected to list npub suggestions. After going back, "1 people"
                // confirms one person was added.
                onNode(hasSetTextAction()).performTextInput("np"); onAllNodesWithText("npub", true)[0].performClick(); back(); waitUntilAtLeastOneExists(hasText("1 people"), 5000) },
            "Relay auth" to {
                // An auth challenge from the local relay prompts a choice; picking "Always" is
                // expected to add an ALWAYS entry.
                onNodeWithText("No exceptions").assertExists(); Amethyst.instance.client.onAuth(Amethyst.LOCAL_RELAY, "c")
                onNodeWithText("Always", true).performClick(); waitUntilAtLeastOneExists(hasText("ALWAYS"), 5000) },
        ).forEach { (item, check) ->
            onNodeWithContentDescription("Menu").performClick()
            onNodeWithText(item).performClick()
            check()
            back()
            // Confirms the check plus one back returned to Home before the next item.
            onNodeWithText("Home").assertExists()
        }
    }

    @Test
    fun algoFeedNobodyAnswersShowsOfflineBanner() = runComposeUiTest {
        setAppContent { AlgoFeed(Address(31990, "a".repeat(64), "x"), mockAccountViewModel()) }
        // A longer timeout, since the banner appears only after no answer comes.
        waitUntilAtLeastOneExists(hasText("This feed's service is offline"), 9000)
    }
}
