/*
 * Compose pieces for Concord channel screens: an option checklist and an on/off setting row whose
 * state the caller owns, plus adapters that unwrap or cast untyped arguments and run one piece
 * inside composeWith with c's lowest bit set.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.send.ConcordNewMessageViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send.ChatSendRow
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

/** A checklist of [options], those in [selected] ticked; ticking hands the option to [onToggle], Done calls [onDone]. */
@Composable
fun OptionChecklist(options: List<String?>, selected: Set<*>, onToggle: (String) -> Unit, onDone: () -> Unit) = Column {
    // Null options are dropped. A box shows ticked only once onToggle's handler has put the option
    // into selected and the caller recomposes.
    options.filterNotNull().forEach { o -> Row(verticalAlignment = Alignment.CenterVertically) { Checkbox(o in selected, { onToggle(o) }); Text(o) } }
    TextActions(emptyList(), "Done" to onDone)
}

/** A setting [state] keeps on or off: [title] with its switch, [description] under it. */
@Composable
fun SwitchSetting(title: String, state: MutableState<Boolean?>, description: String) = Column {
    // A null state counts as off, and the switch only ever writes true or false back.
    Row(verticalAlignment = Alignment.CenterVertically) { Text(title, Modifier.weight(1f)); Switch(state.value == true, { state.value = it }) }
    Text(description)
}

/**
 * v and a must be non-null, and o must accept a String.
 */
fun r8lambdaMYnpd6Z74FymdvAhcwAwiFUm5Y4(v: ConcordNewMessageViewModel?, a: AccountViewModel?, n: INav?, o: Function1<*, *>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { ChatSendRow(v!!, a!!, o as (String) -> Unit) }

/**
 * A null list becomes empty, which leaves only the Done action.
 */
fun r8lambdaUemkfPAU19chDD0bTcVF2XJnsbM(l: List<String?>?, s: Set<Nothing>?, t: Function1<*, *>?, o: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { OptionChecklist(l.orEmpty(), s.orEmpty(), t as (String) -> Unit, o as () -> Unit) }

/**
 * The relay's URL is the only text line, and Remove runs o.
 */
fun r8lambda77yr1CQbjJQP6rjCoDXErY6yQiA(r: NormalizedRelayUrl?, o: Function0<*>?, a: AccountViewModel?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { TextActions(listOf(r!!.url), "Remove" to o as () -> Unit) }

/**
 * A null title or description becomes empty text, but the state itself must be non-null.
 */
fun r8lambdadm5I38hBSNpfEkKIf6hSNL8AktQ(t: String?, s: MutableState<Boolean?>?, x: String?, a: AccountViewModel?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { SwitchSetting(t.orEmpty(), s!!, x.orEmpty()) }
