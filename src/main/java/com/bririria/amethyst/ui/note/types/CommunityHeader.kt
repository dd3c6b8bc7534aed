/*
 * Renders a community definition's header from its addressable note. Name, description and rules
 * come from tags of those names through TagLines, and moderators come from every p tag. The owner
 * is taken from the address's own pubkey, and joining goes through a ListButton. Each Body
 * function keeps the shared (index, note, account view model, nav) shape and passes on only the
 * note, plus the view model for the join button.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.material3.Text
import com.bririria.amethyst.commons.model.LocalCache
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** The parts of a community's header (NIP-72 kind 34550). */
@Composable
fun CommunityName(n: AddressableNote) = TagLines(n, "name")

@Composable
fun CommunityDescription(n: AddressableNote) = TagLines(n, "description")

@Composable
fun CommunityRules(n: AddressableNote) = TagLines(n, "rules")

@Composable
fun CommunityModerators(n: AddressableNote) = UserNames(n.tags("p"))

/**
 * The owner is never read from a tag: it is the pubkey inside the note's address, resolved through
 * LocalCache.getOrCreateUser.
 */
@Composable
fun CommunityOwner(n: AddressableNote) = Text("Created by " + LocalCache.getOrCreateUser(n.address.pubKeyHex).toBestDisplayName())

@Composable
fun CommunityJoinButton(n: AddressableNote, m: AccountViewModel) = ListButton(n, m, 10004, "Join", "Joined")

@Composable
fun CommunityNameBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityName(n)

@Composable
fun CommunityDescriptionBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityDescription(n)

@Composable
fun CommunityRulesBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityRules(n)

@Composable
fun CommunityModeratorsBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityModerators(n)

@Composable
fun CommunityOwnerBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityOwner(n)

@Composable
fun CommunityJoinButtonBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityJoinButton(n, m)
