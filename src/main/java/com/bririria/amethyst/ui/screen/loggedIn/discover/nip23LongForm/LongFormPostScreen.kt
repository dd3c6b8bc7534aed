/*
 * Editor for a NIP-23 article. The view model fixes kind 30023 through TitledPostEditorViewModel.
 * content binds two text fields to its title and draft flows. submitPost passes every argument
 * through to submit unchanged.
 */
package com.bririria.amethyst.ui.screen.loggedIn.discover.nip23LongForm

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import android.content.Context
import com.bririria.amethyst.ui.actions.TitledPostEditorViewModel
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** A long-form article (NIP-23, kind 30023). */
class LongFormPostViewModel : TitledPostEditorViewModel(30023)

fun submitPost(vm: LongFormPostViewModel, a: AccountViewModel, c: Context, t: String?, s: ServerName?, b: Boolean, i: Int, b2: Boolean, b3: Boolean, b4: Boolean): Any =
    vm.submit(a, c, t, s, b, i, b2, b3, b4)

/** The article's title and text, bound to the editor. */
@Composable
fun content(vm: LongFormPostViewModel, changed: Int): Any = Column {
    /**
     * Both fields read their flow as state and write each keystroke back into it. The view model
     * therefore holds the text, and the fields redraw when it changes elsewhere.
     */
    val title by vm.title.collectAsState()
    val text by vm.draft.collectAsState()
    OutlinedTextField(title, { vm.title.value = it }, label = { Text("article title") })
    OutlinedTextField(text, { vm.draft.value = it }, label = { Text("article text") })
}
