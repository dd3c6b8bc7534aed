/*
 * Starts loading the indexer relay list and the search relay list, one action each.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays

import com.bririria.amethyst.ui.screen.loggedIn.relays.indexer.IndexerRelayListViewModel
import com.bririria.amethyst.ui.screen.loggedIn.relays.search.SearchRelayListViewModel

fun `AllRelayListScreen$lambda$1`(indexer: IndexerRelayListViewModel): Any = indexer.load()

fun `AllRelayListScreen$lambda$3`(search: SearchRelayListViewModel): Any = search.load()
