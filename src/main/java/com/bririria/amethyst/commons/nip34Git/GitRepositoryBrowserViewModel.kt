package com.bririria.amethyst.commons.nip34Git

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Browses a git repository's tree; [path] is the folder or file shown. */
class GitRepositoryBrowserViewModel : ViewModel() {
    val path = MutableStateFlow("")
}
