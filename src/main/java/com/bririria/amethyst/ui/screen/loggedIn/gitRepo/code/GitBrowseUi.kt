/*
 * Browses a repository's files. InnerGitRepoScreen switches on the browse state: a loaded state
 * shows GitTree for the entry at the browser's current path, and a failed state shows its message
 * in the error colour. Any other state shows Loading. GitTree shows a file's text or a folder's
 * children. Every move writes a new path into the browser view model, whose path flow the loaded
 * branch collects, so the tree redraws for the new entry. The second InnerGitRepoScreen draws
 * GitTree for a given snapshot and entry.
 */
package com.bririria.amethyst.ui.screen.loggedIn.gitRepo.code

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbol
import com.bririria.amethyst.ui.note.types.IconTextRow
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import com.bririria.amethyst.commons.nip34Git.*
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip34Git.git.*
import com.bririria.quartz.nip34Git.repository.GitRepositoryEvent

@Composable
fun ErrorBody(message: String, modifier: Modifier, changed: Int, default: Int): Any =
    Text(message, modifier, color = MaterialTheme.colorScheme.error)

/** A browse entry: its [name], with a trailing slash when [isDir]. */
@Composable
fun entryLabel(name: String, isDir: Boolean): Any = Text(if (isDir) "$name/" else name)

@Composable
fun IconTextRowBody(s: MaterialSymbol, l: String, m: Modifier, f: () -> Unit, c: Int, d: Int): Any = IconTextRow(s, l, modifier = m, onClick = f)

/** A file's text, or a folder's entries (the top folder's when [entry] is null); a click opens an entry. */
@Composable
fun GitTree(snapshot: GitRepoSnapshot, browser: GitRepositoryBrowserViewModel, entry: GitTreeEntry?) = Column {
    // The .. button moves to the parent by cutting at the last slash: src/a.kt gives src, and a
    // path with no slash, such as README, gives the empty path of the top folder.
    if (entry != null) TextButton({ browser.path.value = entry.path.substringBeforeLast('/', "") }) { Text("..") }
    // A null entry falls through to the folder branch as the top folder; only an entry whose isDir
    // is false shows its text.
    if (entry?.isDir == false) {
        Text(entry.text)
    } else {
        // children receives the empty path for the top folder. Each child's button stores that
        // child's full path, which the next composition looks up through snapshot.entry.
        snapshot.children(entry?.path.orEmpty()).forEach { TextButton({ browser.path.value = it.path }) { entryLabel(it.name, it.isDir) } }
    }
}

fun InnerGitRepoScreen(state: GitBrowseState?, browser: GitRepositoryBrowserViewModel?, repo: GitRepositoryEvent?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Column {
            // The title is the first name tag value, or the d tag when the event has no name tag.
            TopBarWithBackButton(repo!!.tagValues("name").firstOrNull() ?: repo.dTag(), nav!!)
            when (state) {
                is GitBrowseState.Loaded -> GitTree(state.snapshot, browser!!, state.snapshot.entry(browser.path.collectAsState().value))
                is GitBrowseState.Failed -> ErrorBody(state.message, Modifier, 0, 0)
                else -> Text("Loading…")
            }
        }
    }

fun InnerGitRepoScreen(snapshot: GitRepoSnapshot?, browser: GitRepositoryBrowserViewModel?, entry: GitTreeEntry?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) { GitTree(snapshot!!, browser!!, entry) }
