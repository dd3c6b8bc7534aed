package com.bririria.amethyst.ui.screen.loggedIn.badges.award

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.viewmodels.FormViewModel
import com.bririria.amethyst.ui.FormFields

class AwardBadgeViewModel : FormViewModel()

@Composable
fun content(vm: AwardBadgeViewModel, changed: Int): Any = FormFields(vm, "recipients")
