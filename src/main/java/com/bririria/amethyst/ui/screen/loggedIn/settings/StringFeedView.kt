/*
 * Lays out a list of strings in one lazy column between a header slot and a footer slot. It also
 * draws a kind picker: a title above choices, with the selected ones ticked. StringFeedViewBody
 * forwards its state and its three slots to StringFeedView.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.foundation.lazy.*
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.feeds.Choices
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

sealed interface StringFeedState {
    /**
     * feed is shown in list order, one row per string.
     */
    class Loaded(val feed: List<String>) : StringFeedState
}

@Composable
fun StringFeedView(state: StringFeedState.Loaded, pre: @Composable () -> Unit, post: @Composable () -> Unit, inner: @Composable (String) -> Unit) = LazyColumn {
    item { pre() }
    // No key is given, so rows are tracked by position. An empty feed leaves only the header and
    // footer items.
    items(state.feed) { inner(it) }
    item { post() }
}

@Composable
fun StringFeedViewBody(s: StringFeedState.Loaded, a: @Composable () -> Unit, b: @Composable () -> Unit, i: @Composable (String) -> Unit, c: Int, d: Int): Any =
    StringFeedView(s, a, b, i)

/** A kind picker: its [title], the [kinds] to pick from with the [selected] ones ticked; a click goes to [onChange]. */
fun WriteAsKind(title: String?, kinds: List<*>?, selected: Set<*>?, m: AccountViewModel?, onChange: Function1<*, *>?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) { Column { Text(title!!); Choices(kinds!!, onChange!!) { it in selected!! } } }
