/*
 * Edits a group's name and picture URL through a MarmotGroupInfoViewModel made for the group id.
 * The name is local text state, while the picture is the view model's draft flow. So Save hands in
 * only the name, and the view model reads the draft picture itself. Save leaves the screen at
 * once; a refused or failed change shows a toast afterwards.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.marmot_edit_group_info
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.stringRes
import com.bririria.quartz.nip01Core.core.HexKey

/** Edits a group's name and picture; Save keeps them as the group's and goes back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditMarmotGroupScreen(groupId: HexKey, accountViewModel: AccountViewModel, nav: INav) {
    // remember keyed on groupId makes a new view model when the id changes and keeps it across
    // recompositions otherwise.
    val viewModel = remember(groupId) { MarmotGroupInfoViewModel(groupId, accountViewModel.account) }
    // Seeded once from the group's name; later changes to the name do not reach the field.
    var name by remember { mutableStateOf(viewModel.displayName.value) }
    val picture by viewModel.picture.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringRes(Res.string.marmot_edit_group_info)) },
                navigationIcon = {
                    IconButton(onClick = { nav.popBack() }) {
                        Icon(symbol = MaterialSymbols.AutoMirrored.ArrowBack, contentDescription = stringRes(R.string.back))
                    }
                },
                actions = {
                    TextButton(
                        onClick = {
                            viewModel.saveGroupInfo(name).onError { accountViewModel.toastManager.toast(title = it.message) }
                            nav.popBack()
                        },
                    ) { Text("Save") }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Name") }, singleLine = true)
            OutlinedTextField(
                picture.orEmpty(),
                {
                    // Typing sets only the draft picture; the group keeps its own until Save.
                    viewModel.picture.value = it
                    // The blurhash belonged to the old picture, so it is cleared, and saving a new
                    // URL stores no blurhash.
                    viewModel.blurhash.value = null
                },
                Modifier.fillMaxWidth(),
                label = { Text("Picture URL") },
                singleLine = true,
            )
        }
    }
}
