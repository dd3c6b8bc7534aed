/*
 * Renders a featured user as a card of text lines with a Follow action that follows that user
 * through the account view model.
 */
package com.bririria.amethyst.ui.screen.loggedIn.profile.header

import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.commons.model.nip01Core.UserInfo
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.follow

/** A user a profile features, under its [label], with what they say about themselves and a follow button. */
fun RenderFeaturedUserCard(user: User?, label: String?, info: UserInfo?, accountViewModel: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        // Collecting metadata makes the card recompose when that metadata changes; the shown name
        // comes from toBestDisplayName.
        val name = user!!.metadata.collectAsState().value.let { user.toBestDisplayName() }
        // A null label or about is left out, so a user with neither shows only the name.
        Card { TextActions(listOfNotNull(label, name, info?.about), "Follow" to { accountViewModel!!.follow(user) }) }
    }
