/*
 * Renders nest rooms in the feed as lines of tag values. NestRoomCardBody adapts an index, note,
 * account and navigation signature to the card, which uses only the note.
 */
package com.bririria.amethyst.ui.screen.loggedIn.nests

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.note.types.*

/** An audio room (NIP-53 kind 30312) in the nests feed: its name, summary and status. */
@Composable
fun NestRoomCard(n: AddressableNote) = TagLines(n, "room", "summary", "status")

@Composable
fun NestRoomCardBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = NestRoomCard(n)
