/*
 * Renders a settings detail page title as Text in titleLarge with the caller's modifier, and
 * returns Text's result.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AddSettingsDetailPage(title: String, modifier: Modifier, changed: Int, default: Int): Any =
    Text(title, modifier, style = MaterialTheme.typography.titleLarge)
