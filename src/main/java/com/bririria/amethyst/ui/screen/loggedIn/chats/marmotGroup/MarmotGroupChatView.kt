/*
 * The group chat's send status line and header, plus a function that takes nullable arguments and
 * runs the header inside composeWith.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.quartz.marmot.protocolCore.LocalOutboundGate
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.model.marmotGroups.MarmotGroupChatroom
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.note.types.IconTextRow
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/**
 * Shows the blockedBy reason when the gate has one, else a ready line.
 */
@Composable
fun content(gate: LocalOutboundGate, changed: Int): Any = Text(gate.blockedBy?.let { "Sending paused: $it" } ?: "Ready to send")

/** The group chat's header: its name (else [groupId]) and member count; a click calls [onClick]. */
@Composable
fun MarmotGroupHeader(groupId: String, room: MarmotGroupChatroom, onClick: () -> Unit) =
    IconTextRow(MaterialSymbols.group, room.name.collectAsState().value.ifBlank { groupId }, "${room.members.collectAsState().value.size} members", onClick = onClick)

/**
 * A null g, r or composer throws; o is cast unchecked to a no-argument callback.
 */
@Suppress("UNCHECKED_CAST")
fun r8lambdaxPEHhZROKNwhkPTOv4GM7tmTWf4(g: String?, r: MarmotGroupChatroom?, a: AccountViewModel?, o: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { MarmotGroupHeader(g!!, r!!, o as () -> Unit) }
