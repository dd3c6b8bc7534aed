/*
 * Holds the path being browsed as a flow, empty at the start, and the load state of the repository
 * snapshot: loading, loaded, or failed with a message.
 */
package com.bririria.amethyst.commons.nip34Git

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import com.bririria.quartz.nip34Git.git.GitRepoSnapshot

/** Browses a git repository's tree; [path] is the folder or file shown. */
class GitRepositoryBrowserViewModel : ViewModel() {
    val path = MutableStateFlow("")
}

/** Where browsing a repository's files stands. */
sealed class GitBrowseState {
    object Loading : GitBrowseState()

    class Loaded(val snapshot: GitRepoSnapshot) : GitBrowseState()

    class Failed(val message: String) : GitBrowseState()
}
