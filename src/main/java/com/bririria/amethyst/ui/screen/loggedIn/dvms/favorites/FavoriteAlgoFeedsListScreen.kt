/*
 * Lists DVM apps with a way to add each one to the account's favourite algo feeds. ShowDVMApps
 * reads the favourites list's a tags as state and keeps only the AddressableNote entries of the
 * apps list. It draws each app whose event parses into an AppDefinitionEvent. FeedView is a plain
 * text line with a modifier.
 */
package com.bririria.amethyst.ui.screen.loggedIn.dvms.favorites

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.*
import androidx.compose.runtime.*
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.*
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.note.types.observe
import com.bririria.amethyst.ui.screen.loggedIn.*
import com.bririria.quartz.nip51Lists.bookmarkList.tags.AddressBookmark
import com.bririria.quartz.nip89AppHandlers.definition.AppDefinitionEvent

@Composable
fun FeedView(text: String, modifier: Modifier, changed: Int, default: Int): Any = Text(text, modifier)

/** DVM apps (NIP-89 kind 31990), each with a button that adds it to the account's favorite feeds. */
fun ShowDVMApps(scope: ColumnScope?, apps: List<*>?, state: LazyListState?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        with(scope!!) {
            // A missing favourites list gives an empty list, so every app then offers Favorite.
            val favorites = m!!.account.favoriteAlgoFeedsList.collectAsState().value?.tagValues("a").orEmpty()
            // Modifier.weight needs the ColumnScope passed in, which is why the list is built
            // inside with(scope).
            LazyColumn(Modifier.weight(1f), state!!) {
                items(apps!!.filterIsInstance<AddressableNote>()) { app ->
                    app.observe()?.let(::AppDefinitionEvent)?.let {
                        // An app counts as a favourite when its idHex is among the a-tag values;
                        // otherwise its button adds its address as an AddressBookmark.
                        if (app.idHex in favorites) TextActions(listOf(it.name(), it.about(), "Favorite ✓"))
                        else TextActions(listOf(it.name(), it.about()), "Favorite" to { m.followFavoriteAlgoFeed(AddressBookmark(app.address)) })
                    }
                }
            }
        }
    }
