/*
 * Pairs a plain FormViewModel with a composable that shows its title and hashtags fields through
 * FormFields.
 */
package com.bririria.amethyst.ui.screen.loggedIn.interestSets.list.metadata

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.viewmodels.FormViewModel
import com.bririria.amethyst.ui.FormFields

class InterestSetMetadataViewModel : FormViewModel()

@Composable
fun content(vm: InterestSetMetadataViewModel, changed: Int): Any = FormFields(vm, "title", "hashtags")
