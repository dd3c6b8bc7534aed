/*
 * Shows the new-goal form as description and amount fields, drawn by FormFields.
 */
package com.bririria.amethyst.ui.screen.loggedIn.home.nip75Goals

import androidx.compose.runtime.Composable
import com.bririria.amethyst.ui.FormFields

@Composable
fun content(vm: NewGoalViewModel, changed: Int): Any = FormFields(vm, "description", "amount")
