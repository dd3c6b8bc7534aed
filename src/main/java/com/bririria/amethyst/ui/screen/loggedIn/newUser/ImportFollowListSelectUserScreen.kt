/*
 * Keeps the typed search text in a StateFlow. setSearchText writes to it, so collectors see each
 * new value.
 */
package com.bririria.amethyst.ui.screen.loggedIn.newUser

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Finds the user whose follow list a new account imports, by what is typed in [search]. */
class ImportFollowListSelectUserViewModel : ViewModel() {
    val search = MutableStateFlow("")
}

fun setSearchText(viewModel: ImportFollowListSelectUserViewModel, text: String): Any {
    viewModel.search.value = text
    return Unit
}
