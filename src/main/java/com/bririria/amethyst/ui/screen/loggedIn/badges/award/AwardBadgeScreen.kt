/*
 * Builds the award-badge form from a FormViewModel showing its recipients field, and a recipient
 * row whose Remove action calls the given callback. The r8lambda function composes that row from
 * nullable arguments. It asserts that the user and the composer are non-null and casts r to a
 * no-argument callback.
 */
package com.bririria.amethyst.ui.screen.loggedIn.badges.award

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.viewmodels.FormViewModel
import com.bririria.amethyst.ui.FormFields
import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

class AwardBadgeViewModel : FormViewModel()

@Composable
fun content(vm: AwardBadgeViewModel, changed: Int): Any = FormFields(vm, "recipients")

/** Someone the badge goes to, with a button that takes them off the list. */
@Composable
fun AwardRecipientRow(user: User, onRemove: () -> Unit) = TextActions(listOf(user.toBestDisplayName()), "Remove" to onRemove)

@Suppress("UNCHECKED_CAST")
fun r8lambdamnfh26pGd4nw5K8zEUeZJyOZ3Os(u: User?, a: AccountViewModel?, n: INav?, r: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { AwardRecipientRow(u!!, r as () -> Unit) }
