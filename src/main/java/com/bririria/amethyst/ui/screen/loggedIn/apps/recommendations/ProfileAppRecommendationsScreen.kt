/*
 * Shows a recommended app definition as two text lines, its name and then its about text.
 */
package com.bririria.amethyst.ui.screen.loggedIn.apps.recommendations

import androidx.compose.runtime.Composable
import com.bririria.amethyst.ui.TextActions
import com.bririria.quartz.nip89AppHandlers.definition.AppDefinitionEvent

@Composable
fun content(app: AppDefinitionEvent, changed: Int): Any = TextActions(listOf(app.name(), app.about()))
