/*
 * Checks that ComposeLambdaDispatcher renders the expected text for each argument set. Each
 * instance is built from either a string, a flag and an int, or a flag, a string and an int. All
 * instances are composed together in one Column, and every expected string must then be found.
 */
package com.bririria.amethyst.commons.nip64Chess.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class ComposeLambdaDispatcherTest {
    @Test
    fun everyClassIdShowsTextAndFlag() = runComposeUiTest {
        // Some pairs differ only in the flag, and the expected marker depends on it. "general"
        // with true expects "# general •", while "general2" with false expects "# general2".
        val cases = listOf(
            ComposeLambdaDispatcher("alice", true, 0) to "alice · to move",
            ComposeLambdaDispatcher(false, "wss://a.example", 1) to "Log in to wss://a.example once",
            ComposeLambdaDispatcher("general", true, 2) to "# general •",
            ComposeLambdaDispatcher("general2", false, 2) to "# general2",
            ComposeLambdaDispatcher("Cats", true, 3) to "✓ Cats",
            ComposeLambdaDispatcher("src", true, 4) to "src/",
            ComposeLambdaDispatcher("README.md", false, 4) to "README.md",
            ComposeLambdaDispatcher("Friends", false, 5) to "Friends: Add",
            ComposeLambdaDispatcher("wss://b.example", true, 9) to "wss://b.example: On",
        )
        // Each instance is invoked directly with the current composer, so all of them render in
        // one tree.
        setContent { Column { cases.forEach { it.first.invoke(currentComposer, 0) } } }
        cases.forEach { onNodeWithText(it.second).assertExists() }
    }
}
