/*
 * Adds a level meter and one row per visualizer style to a lazy list; choosing a style writes its
 * name to the account's style state.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import kotlinx.coroutines.flow.Flow

/** A live level meter, then each visualizer style; the account's style is marked and any other can be chosen. */
fun visualizerItems(levels: Flow<Float>, accountViewModel: AccountViewModel, style: State<String>, list: LazyListScope): Any {
    list.item {
        // Collected while the meter row is composed, starting at 0.
        val level by levels.collectAsState(0f)
        LinearProgressIndicator({ level })
    }
    // Marking needs exact, case-sensitive equality, so a stored name outside these three marks no
    // row.
    list.items(listOf("Off", "Bars", "Wave")) { name ->
        TextActions(listOf(if (name == style.value) "$name (in use)" else name), "Use" to { accountViewModel.account.audioVisualizerStyle.value = name })
    }
    return Unit
}
