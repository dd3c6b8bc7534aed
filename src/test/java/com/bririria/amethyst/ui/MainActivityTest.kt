/*
 * Drives MainActivity's composed content through sign-up and a refused login. start() builds the
 * activity with Robolectric and takes its content lambda. Each test hosts that lambda with
 * setContent so the Compose test rules can find and click its nodes.
 */
package com.bririria.amethyst.ui

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.ui.screen.AccountState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The !! fails the test if the activity set no content.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().content!!

    @Test
    fun signUpOpensHome() = runComposeUiTest {
        val content = start()
        setContent { content() }
        onNodeWithText("Create a new account").performClick()
        // Sign-up may finish asynchronously, so the test waits up to 5 s for a Home node before
        // checking for the empty feed.
        waitUntil(timeoutMillis = 5000) { onAllNodes(hasText("Home")).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("Feed is empty.").assertExists()
    }

    @Test
    fun invalidKeyIsRefused() = runComposeUiTest {
        val content = start()
        setContent { content() }
        // The first Log in click opens the key form; the second, after the key is typed, submits
        // it.
        onNodeWithText("Log in").performClick()
        onNodeWithText("Enter your nsec or private key").assertExists()
        onNodeWithText("nsec or private key").performTextInput("nsec1qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq")
        onNodeWithText("Log in").performClick()
        onNodeWithText("Invalid key").assertExists()
        // A refused key must also leave the session logged off, not just show the error.
        assertEquals(AccountState.LoggedOff, Amethyst.instance.sessionManager.accountState.value)
    }
}
