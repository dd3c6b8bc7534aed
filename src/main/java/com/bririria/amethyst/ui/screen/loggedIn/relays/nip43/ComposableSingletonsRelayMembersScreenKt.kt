/*
 * Holds fixed composable lambdas for the relay members screen: a back-arrow icon, two row contents
 * for the leave and join request items, and four MembershipActions setups. Each setup passes a
 * fixed combination of the canSend, hasPending, isMember and leavePending flags, with remembered
 * empty callbacks. Every lambda is a val created once with the object, so callers reuse the same
 * instance rather than building a new lambda on each composition. None of them holds mutable
 * state.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.nip43

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.relay_members_request_join
import com.bririria.amethyst.commons.resources.relay_members_request_leave
import com.bririria.amethyst.ui.stringRes

/**
 * Stateless composable lambdas shared by the relay members screen.
 */
object ComposableSingletonsRelayMembersScreenKt {
  /**
   * The icon has a null contentDescription, so any accessible label must come from the element
   * that hosts it.
   */
  internal val topBarBackIcon: @Composable () -> Unit = {
    Icon(
      MaterialSymbols.AutoMirrored.ArrowBack,
      contentDescription = null
    )
  }

  /**
   * The RowScope receiver means this must be placed inside a Row-based slot. The 4dp spacer
   * separates the 18dp icon from the label, which stringRes resolves at composition.
   */
  internal val leaveRequestItem: @Composable RowScope.() -> Unit = {
    Icon(
      MaterialSymbols.AutoMirrored.ExitToApp,
      contentDescription = null,
      modifier = Modifier.size(18.dp)
    )

    Spacer(
      modifier = Modifier.size(4.dp)
    )

    Text(
      text = stringRes(
        Res.string.relay_members_request_leave
      )
    )
  }

  /**
   * Uses the same icon, spacer and text layout as leaveRequestItem, with a different symbol and
   * string, so spacing changes should be made in both.
   */
  internal val joinRequestItem: @Composable RowScope.() -> Unit = {
    Icon(
      MaterialSymbols.PersonAdd,
      contentDescription = null,
      modifier = Modifier.size(18.dp)
    )

    Spacer(
      modifier = Modifier.size(4.dp)
    )

    Text(
      text = stringRes(
        Res.string.relay_members_request_join
      )
    )
  }

  // The membership action variants below use no-op callbacks.
  internal val membershipActionsNone: @Composable () -> Unit = {
    val joinEvent = remember {
      { }
    }
    val leaveEvent = remember {
      { }
    }

    MembershipActions(
      canSend = false,
      hasPending = false,
      isMember = false,
      leavePending = false,
      joinEvent = joinEvent,
      leaveEvent = leaveEvent
    )
  }

  /**
   * The remembered empty lambdas keep the same callback instances across recompositions. This is
   * the only variant with canSend true and every other flag false.
   */
  internal val membershipActionsJoinOnly: @Composable () -> Unit = {
    val joinEvent = remember {
      { }
    }
    val leaveEvent = remember {
      { }
    }

    MembershipActions(
      canSend = true,
      hasPending = false,
      isMember = false,
      leavePending = false,
      joinEvent = joinEvent,
      leaveEvent = leaveEvent
    )
  }

  /**
   * Only isMember is true here. canSend stays false and nothing is pending.
   */
  internal val membershipActionsMember: @Composable () -> Unit = {
    val joinEvent = remember {
      { }
    }
    val leaveEvent = remember {
      { }
    }

    MembershipActions(
      canSend = false,
      hasPending = false,
      isMember = true,
      leavePending = false,
      joinEvent = joinEvent,
      leaveEvent = leaveEvent
    )
  }

  /**
   * canSend and leavePending are both true, while isMember stays false.
   */
  internal val membershipActionsMemberLeave: @Composable () -> Unit = {
    val joinEvent = remember {
      { }
    }
    val leaveEvent = remember {
      { }
    }

    MembershipActions(
      canSend = true,
      hasPending = false,
      isMember = false,
      leavePending = true,
      joinEvent = joinEvent,
      leaveEvent = leaveEvent
    )
  }
}
