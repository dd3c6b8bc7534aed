package com.bririria.amethyst.ui.screen.loggedIn.nests.room.participants

import androidx.compose.runtime.Composer
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith

/** What the host can do to the participant [name]: the [first] and [second] actions, by their labels. */
@Suppress("UNCHECKED_CAST")
fun ParticipantHostActionsSheet(name: String?, first: String?, second: String?, onFirst: Function0<*>?, onSecond: Function0<*>?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) { TextActions(listOf(name!!), first!! to onFirst as () -> Unit, second!! to onSecond as () -> Unit) }
