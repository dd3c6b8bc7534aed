/*
 * A FormViewModel with nothing added, backing the new-goal form.
 */
package com.bririria.amethyst.ui.screen.loggedIn.home.nip75Goals

import com.bririria.amethyst.commons.viewmodels.FormViewModel

class NewGoalViewModel : FormViewModel()
