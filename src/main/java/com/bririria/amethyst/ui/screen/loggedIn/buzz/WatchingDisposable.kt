package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.runtime.DisposableEffectResult

/** Stops watching when the board leaves composition. */
class WatchingDisposable(
    private val viewModel: AgentWorkBoardViewModel,
) : DisposableEffectResult {
    /**
     * Runs when the owning DisposableEffect leaves composition or its keys change.
     */
    override fun dispose() {
        viewModel.stopWatching()
    }
}
