/*
 * A form model with no members of its own, and the screen body that draws its title, start, end
 * and location fields through FormFields.
 */
package com.bririria.amethyst.ui.screen.loggedIn.calendars.create

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.viewmodels.FormViewModel
import com.bririria.amethyst.ui.FormFields

class NewCalendarEventViewModel : FormViewModel()

@Composable
fun content(vm: NewCalendarEventViewModel, changed: Int): Any = FormFields(vm, "title", "start", "end", "location")
