/*
 * Renders a private room's name and header, and the warning shown for a reported user. Names come
 * from LocalCache users through toBestDisplayName. A single user's name observes that user's
 * metadata flow. A room's name joins the names of every key in it. The r8lambda functions adapt
 * nullable, untyped arguments to ReportWarning and RoomHeader.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.header

import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.bririria.amethyst.commons.model.*
import com.bririria.quartz.nip17Dm.base.ChatroomKey
import androidx.compose.foundation.layout.Column
import com.bririria.amethyst.commons.model.nip56Reports.UserReportWarningState
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/**
 * Looks up or creates each room member in LocalCache and joins their best display names with
 * joinToString's default ", ". For example, two users whose best names are X and Y give "X, Y".
 */
fun ChatroomKey.displayName() = users.joinToString { LocalCache.getOrCreateUser(it).toBestDisplayName() }

/**
 * Collects the user's metadata state so the text is read again when it changes. The collected
 * value itself is discarded and toBestDisplayName supplies the text.
 */
@Composable
fun RoomNameOnlyDisplay(user: User, modifier: Modifier, fontWeight: FontWeight) = Text(user.metadata.collectAsState().value.let { user.toBestDisplayName() }, modifier, fontWeight = fontWeight)

/**
 * The room variant shows the same comma-joined list that displayName builds for the top bar.
 */
@Composable
fun RoomNameOnlyDisplay(key: ChatroomKey, modifier: Modifier, fontWeight: FontWeight) = Text(key.displayName(), modifier, fontWeight = fontWeight)

/**
 * Forwards the user, modifier and weight only.
 */
@Composable
fun RoomNameOnlyDisplayBody(u: User, m: Modifier, w: FontWeight, a: Any?, c: Int, d: Int): Any = RoomNameOnlyDisplay(u, m, w)

@Composable
fun RoomNameOnlyDisplayBody(k: ChatroomKey, m: Modifier, w: FontWeight, a: Any?, c: Int, d: Int): Any = RoomNameOnlyDisplay(k, m, w)

/** In place of a reported user's messages: who reported them and why, and Show anyway. */
@Composable
fun ReportWarning(state: UserReportWarningState, onShow: () -> Unit) =
    TextActions(listOf("Reported by ${state.reporters.joinToString { it.toBestDisplayName() }}: ${state.reasons.joinToString()}"), "Show anyway" to onShow)

/** A room's header: [user]'s name and, for a group room, everyone in it. */
@Composable
fun RoomHeader(key: ChatroomKey, modifier: Modifier, user: User) = Column(modifier) {
    // The given user's name always comes first, in bold.
    RoomNameOnlyDisplay(user, Modifier, FontWeight.Bold)
    // Only rooms with more than one key add a second line listing every member in normal weight. A
    // one-to-one room shows just the bold name.
    if (key.users.size > 1) RoomNameOnlyDisplay(key, Modifier, FontWeight.Normal)
}

/**
 * Asserts s and composer non-null and casts o to a no-argument function before calling
 * ReportWarning. A null or differently typed argument throws here.
 */
@Suppress("UNCHECKED_CAST")
fun r8lambdaBPV4uuzlhaEavQ8UjlaTCkBBk0s(s: UserReportWarningState?, a: AccountViewModel?, n: INav?, o: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { ReportWarning(s!!, o as () -> Unit) }

/**
 * Asserts k, u and composer non-null. A null m falls back to the empty Modifier.
 */
fun r8lambdabuR4nd_c3jtL5bsVYXJzKZLB67s(k: ChatroomKey?, m: Modifier?, a: AccountViewModel?, u: User?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { RoomHeader(k!!, m ?: Modifier, u!!) }
