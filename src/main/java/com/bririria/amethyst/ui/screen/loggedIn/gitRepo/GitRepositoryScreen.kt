/*
 * Lays out a NIP-34 repository page as a column of top bar, home info, maintainers and issues.
 * Issues are kind-1621 events whose a tag holds the repository's idHex, each shown by its subject
 * tag. Maintainers are the repository owner followed by the maintainers values. The Body functions
 * expose each piece with the same argument list.
 */
package com.bririria.amethyst.ui.screen.loggedIn.gitRepo

import androidx.compose.foundation.layout.Column
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.quartz.nip01Core.relay.filters.Filter
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.note.types.*

/** A git repository: top bar, home, maintainers and issues. */
@Composable
fun GitRepositoryScreen(n: AddressableNote, m: AccountViewModel, nav: INav) = Column {
    GitRepositoryTopBar(n, nav)
    RepositoryHome(n)
    GitMaintainers(n)
    GitIssues(n, m)
}

@Composable
fun GitRepositoryTopBar(n: AddressableNote, nav: INav) = TopBarWithBackButton(n.tag("name"), nav)

@Composable
fun GitIssues(n: AddressableNote, m: AccountViewModel) = Column {
    // Matches the a tag that GitNewIssue writes, so issues sent from that form are among those
    // this query can return.
    relayNotes(m, Filter(kinds = listOf(1621), tags = mapOf("a" to listOf(n.idHex)))).forEach { TagLines(it, "subject") }
}

@Composable
fun GitMaintainers(n: AddressableNote) = UserNames(listOf(n.address.pubKeyHex) + n.values("maintainers"))

@Composable
fun GitRepositoryScreenBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = GitRepositoryScreen(n, m, nav)

@Composable
fun GitRepositoryTopBarBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = GitRepositoryTopBar(n, nav)

@Composable
fun GitIssuesBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = GitIssues(n, m)

@Composable
fun GitMaintainersBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = GitMaintainers(n)
