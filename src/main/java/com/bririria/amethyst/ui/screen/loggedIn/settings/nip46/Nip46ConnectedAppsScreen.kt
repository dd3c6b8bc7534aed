/*
 * Draws one connected app as a card that shows its name with 16 dp of padding, placed by the
 * caller's modifier.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings.nip46

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Nip46ConnectedAppsCard(name: String, modifier: Modifier, changed: Int, default: Int): Any =
    Card(modifier) { Text(name, Modifier.padding(16.dp)) }
