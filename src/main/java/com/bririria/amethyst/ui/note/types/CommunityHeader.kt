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

@Composable
fun CommunityOwner(n: AddressableNote) = Text("Created by " + LocalCache.getOrCreateUser(n.address.pubKeyHex).toBestDisplayName())

@Composable
fun CommunityJoinButton(n: AddressableNote, m: AccountViewModel) = ListButton(n, m, 10004, "Join", "Joined")

@Composable
fun `$r8$lambda$LblTQwmTzJf5UKTeOAwkvek7Xas`(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityName(n)

@Composable
fun `$r8$lambda$ZAqctYB_BohRddA6REtd82QQO3s`(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityDescription(n)

@Composable
fun `$r8$lambda$mNyiiIRDvCkPgGl2ME8L2tpGgtc`(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityRules(n)

@Composable
fun `$r8$lambda$lqZcg7cZRcSdaKYFgRLvGL5DNUY`(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityModerators(n)

@Composable
fun `$r8$lambda$b16At3lTVNUlwei7W322FSgza9g`(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityOwner(n)

@Composable
fun `$r8$lambda$ysM2dA02HKyTtIEOqTPPToruY0E`(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = CommunityJoinButton(n, m)
