package com.bririria.amethyst.ui.screen.loggedIn.relays.nip86

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.theme.grayText

@Composable
fun EmptyListMessage(text: String) = Text(text, Modifier.padding(16.dp, 8.dp), color = MaterialTheme.colorScheme.grayText)

@Composable
fun SectionHeaderWithAdd(title: String, showAdd: Boolean, onAdd: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        if (showAdd) IconButton(onAdd, content = `ComposableSingletons$RelayManagementScreenKt`.`lambda$-1015209899`)
    }
}
