/*
 * Holds ready-made composable lambdas for the relay auth settings screen as fields of one object,
 * so each lambda is built once and the same instance is reused on every read. They cover the
 * blocked, recent and session section headers, their empty-state cards, the row descriptions and
 * the icons. None of them capture outside values, so all of their text comes from string resources
 * at composition time.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relayauth

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.relay_auth_blocked_row_desc
import com.bririria.amethyst.commons.resources.relay_auth_blocked_section
import com.bririria.amethyst.commons.resources.relay_auth_forget_session
import com.bririria.amethyst.commons.resources.relay_auth_no_blocked
import com.bririria.amethyst.commons.resources.relay_auth_no_exceptions
import com.bririria.amethyst.commons.resources.relay_auth_no_recent
import com.bririria.amethyst.commons.resources.relay_auth_recent_section
import com.bririria.amethyst.commons.resources.relay_auth_remove_exception
import com.bririria.amethyst.commons.resources.relay_auth_session_row_desc
import com.bririria.amethyst.commons.resources.relay_auth_session_section
import com.bririria.amethyst.ui.stringRes

internal object ComposableSingletonsRelayAuthSettingsScreen {
/**
 * It has no scope receiver, so it fits any slot that takes a plain composable with no arguments.
 * The Close symbol's content description names the forget-session action for accessibility.
 */
val forgetSessionIcon: @Composable () -> Unit = { Icon(symbol = MaterialSymbols.Close, contentDescription = stringRes(id = Res.string.relay_auth_forget_session)) }
/**
 * All three section headers use the same pattern: 20dp above and 8dp below the group header, so
 * 28dp of spacing surrounds the title.
 */
val blockedHeader: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
    GroupHeader(text = stringRes(id = Res.string.relay_auth_blocked_section))
    Spacer(modifier = Modifier.height(8.dp))
}
val spacer16: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(16.dp)) }
/**
 * The ColumnScope receiver means it can only run inside a Column's content. The 2dp top padding
 * and the 13sp secondary color set it below the row's main text.
 */
val blockedRowDesc: @Composable ColumnScope.() -> Unit = {
    Text(text = stringRes(id = Res.string.relay_auth_blocked_row_desc), modifier = Modifier.padding(top = 2.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
}
val recentHeader: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
    GroupHeader(text = stringRes(id = Res.string.relay_auth_recent_section))
    Spacer(modifier = Modifier.height(8.dp))
}
/**
 * The lock is decorative, so its null description leaves it out of accessibility. The 12dp end
 * padding separates it from the next item in the row.
 */
val lockIcon: @Composable RowScope.() -> Unit = { Icon(symbol = MaterialSymbols.Lock, contentDescription = null, modifier = Modifier.padding(end = 12.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant) }
val sessionHeader: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
    GroupHeader(text = stringRes(id = Res.string.relay_auth_session_section))
    Spacer(modifier = Modifier.height(8.dp))
}
/**
 * This icon differs from forgetSessionIcon only in its content description, so screen readers
 * announce a different action.
 */
val removeExceptionIcon: @Composable () -> Unit = { Icon(symbol = MaterialSymbols.Close, contentDescription = stringRes(id = Res.string.relay_auth_remove_exception)) }
/**
 * All three empty cards only pass a different string to EmptyCard.
 */
val noBlockedCard: @Composable LazyItemScope.() -> Unit = { EmptyCard(text = stringRes(id = Res.string.relay_auth_no_blocked)) }
val sessionRowDesc: @Composable ColumnScope.() -> Unit = {
    Text(text = stringRes(id = Res.string.relay_auth_session_row_desc), modifier = Modifier.padding(top = 2.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
}
val noExceptionsCard: @Composable LazyItemScope.() -> Unit = { EmptyCard(text = stringRes(id = Res.string.relay_auth_no_exceptions)) }
val noRecentCard: @Composable LazyItemScope.() -> Unit = { EmptyCard(text = stringRes(id = Res.string.relay_auth_no_recent)) }
}
