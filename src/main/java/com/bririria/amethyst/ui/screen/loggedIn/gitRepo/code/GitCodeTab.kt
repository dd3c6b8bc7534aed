/*
 * openPath sets the browser's path flow, the same flow GitTree writes, and returns Unit typed as
 * Any.
 */
package com.bririria.amethyst.ui.screen.loggedIn.gitRepo.code

import com.bririria.amethyst.commons.nip34Git.GitRepositoryBrowserViewModel

fun openPath(viewModel: GitRepositoryBrowserViewModel, path: String): Any {
    viewModel.path.value = path
    return Unit
}
