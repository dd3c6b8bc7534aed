package com.bririria.amethyst.ui.screen.loggedIn.relayauth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun GroupHeader(text: String) =
    Text(text, Modifier.padding(horizontal = 16.dp), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)

@Composable
fun EmptyCard(text: String) =
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(text, Modifier.padding(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    }
