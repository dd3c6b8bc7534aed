package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.foundation.lazy.*
import androidx.compose.runtime.Composable

sealed interface StringFeedState {
    class Loaded(val feed: List<String>) : StringFeedState
}

@Composable
fun StringFeedView(state: StringFeedState.Loaded, pre: @Composable () -> Unit, post: @Composable () -> Unit, inner: @Composable (String) -> Unit) = LazyColumn {
    item { pre() }
    items(state.feed) { inner(it) }
    item { post() }
}

@Composable
fun `$r8$lambda$rVdUrv2c1Q0r1__v1Ppz86SprU4`(s: StringFeedState.Loaded, a: @Composable () -> Unit, b: @Composable () -> Unit, i: @Composable (String) -> Unit, c: Int, d: Int): Any =
    StringFeedView(s, a, b, i)
