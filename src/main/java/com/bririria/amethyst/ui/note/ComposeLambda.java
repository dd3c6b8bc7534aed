/*
 * Adapts many single-value content functions to Compose's two-argument Function2, so one class can
 * serve as any of their content lambdas. A constructor call fixes the captured value, the changed
 * bits and a numeric selector. Each later invoke gets a Composer and an Integer flags value from
 * the caller. It then switches on the selector, casts the captured value to the type the chosen
 * function expects, and forwards captured, changed, composer and flags. All fields are final, so
 * repeated invocations of one instance reach the same target with the same captured value.
 */
package com.bririria.amethyst.ui.note;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.bririria.amethyst.commons.feeds.FeedState;
import com.bririria.amethyst.commons.model.buzz.AgentUsageSummary;
import com.bririria.amethyst.commons.model.buzz.TokenTotals;
import com.bririria.amethyst.model.Account;
import com.bririria.amethyst.ui.navigation.AppNavigationKt;
import com.bririria.amethyst.ui.navigation.drawer.DrawerContentKt;
import com.bririria.amethyst.ui.navigation.navs.Nav;
import com.bririria.amethyst.ui.note.creators.expiration.ExpirationDatePickerKt;
import com.bririria.amethyst.ui.note.creators.expiration.IExpiration;
import com.bririria.amethyst.ui.note.creators.location.DisplayLocationObserverKt;
import com.bririria.amethyst.ui.note.creators.location.ILocationGrabber;
import com.bririria.amethyst.ui.note.elements.DisplayEditStatusKt;
import com.bririria.amethyst.ui.note.nip22Comments.CommunityRulesViolationBannerKt;
import com.bririria.amethyst.ui.note.nip22Comments.DisplayExternalIdKt;
import com.bririria.amethyst.ui.note.types.EditState;
import com.bririria.amethyst.ui.note.types.MedicalDataKt;
import com.bririria.amethyst.ui.note.types.Ps1SaveKt;
import com.bririria.amethyst.ui.screen.loggedIn.apps.recommendations.ProfileAppRecommendationsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.badges.award.AwardBadgeScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.badges.award.AwardBadgeViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.badges.profile.ProfileBadgesScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.display.BookmarkGroupScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.display.BookmarkGroupViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.buzz.AgentConsoleScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.buzz.AgentConsoleViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.buzz.AgentWorkBoardScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.buzz.AgentWorkKind;
import com.bririria.amethyst.ui.screen.loggedIn.calendars.CalendarFeedViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.calendars.CalendarWeekViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.calendars.create.NewCalendarEventScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.calendars.create.NewCalendarEventViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.calendars.detail.CalendarEventDetailScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup.MarmotGroupChatViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip23LongForm.LongFormPostScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip23LongForm.LongFormPostViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.embed.BottomConsoleSheetKt;
import com.bririria.amethyst.ui.screen.loggedIn.embed.ConsoleLogEntry;
import com.bririria.amethyst.ui.screen.loggedIn.emojipacks.list.metadata.EmojiPackMetadataScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.emojipacks.list.metadata.EmojiPackMetadataViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.home.nip75Goals.NewGoalScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.home.nip75Goals.NewGoalViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.interestSets.list.metadata.InterestSetMetadataScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.interestSets.list.metadata.InterestSetMetadataViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.lists.PeopleListScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.lists.PeopleListViewModel;
import com.bririria.quartz.experimental.medical.FhirResourceEvent;
import com.bririria.quartz.experimental.ps1saves.Ps1SaveIcon;
import com.bririria.quartz.marmot.protocolCore.LocalOutboundGate;
import com.bririria.quartz.nip52Calendar.appt.tags.RSVPStatusTag;
import com.bririria.quartz.nip58Badges.definition.BadgeDefinitionEvent;
import com.bririria.quartz.nip72ModCommunities.rules.CommunityRulesValidator;
import com.bririria.quartz.nip73ExternalIds.ExternalId;
import com.bririria.quartz.nip89AppHandlers.definition.AppDefinitionEvent;

import java.time.LocalDate;

import kotlin.jvm.functions.Function2;

// Shared Function2 holder for composable content lambdas; classId selects which wrapped function to call.
public final class ComposeLambda implements Function2 {
  /**
   * Picks the target inside invoke. Values 0 through 28 each map to one function. Every other byte
   * value, including negatives and anything from 29 up, falls through to the default branch.
   */
  public final byte classId;
  /**
   * Passed as the first argument to the target. Its runtime type must match the cast for the
   * chosen classId, or invoke throws ClassCastException. A null passes every cast unchanged.
   */
  public final Object captured;
  /**
   * Passed unchanged as the second argument on every call. It is fixed at construction, while
   * flags arrives fresh with each invoke and can differ between calls.
   */
  public final int changed;
  /**
   * Nothing is checked here, so a captured value that does not fit the classId only fails later,
   * when invoke performs the cast.
   */
  public ComposeLambda(Object captured, int changed, byte classId) {
    this.classId = classId; this.captured = captured; this.changed = changed;
  }
  /**
   * composer must be a Composer and flags an Integer, since both are cast before any target runs.
   * Whatever the target returns is handed back as Object.
   */
  @Override public final Object invoke(Object composer, Object flags) {
    switch (classId) {
      // The cast passes the State holder itself, not a value read from it.
      case 0: return NoteComposeKt.content((State) captured, changed, (Composer) composer, (Integer) flags);
      case 1: return AppNavigationKt.content((Nav) captured, changed, (Composer) composer, (Integer) flags);
      case 2: return DrawerContentKt.content((Account) captured, changed, (Composer) composer, (Integer) flags);
      // PollOption has no import, so it resolves to a type in this same package.
      case 3: return ZapPollNoteKt.content((PollOption) captured, changed, (Composer) composer, (Integer) flags);
      case 4: return ExpirationDatePickerKt.content((IExpiration) captured, changed, (Composer) composer, (Integer) flags);
      case 5: return DisplayLocationObserverKt.content((ILocationGrabber) captured, changed, (Composer) composer, (Integer) flags);
      case 6: return DisplayEditStatusKt.content((EditState) captured, changed, (Composer) composer, (Integer) flags);
      case 7: return CommunityRulesViolationBannerKt.content((CommunityRulesValidator.Violation) captured, changed, (Composer) composer, (Integer) flags);
      case 8: return DisplayExternalIdKt.content((ExternalId) captured, changed, (Composer) composer, (Integer) flags);
      case 9: return MedicalDataKt.content((FhirResourceEvent) captured, changed, (Composer) composer, (Integer) flags);
      case 10: return Ps1SaveKt.content((Ps1SaveIcon) captured, changed, (Composer) composer, (Integer) flags);
      case 11: return ProfileAppRecommendationsScreenKt.content((AppDefinitionEvent) captured, changed, (Composer) composer, (Integer) flags);
      case 12: return AwardBadgeScreenKt.content((AwardBadgeViewModel) captured, changed, (Composer) composer, (Integer) flags);
      case 13: return ProfileBadgesScreenKt.content((BadgeDefinitionEvent) captured, changed, (Composer) composer, (Integer) flags);
      case 14: return BookmarkGroupScreenKt.content((BookmarkGroupViewModel) captured, changed, (Composer) composer, (Integer) flags);
      // Cases 15, 16 and 17 reach three overloads of AgentConsoleScreenKt.content. Java picks the
      // overload from the static type of the cast, so swapping two of these casts would still
      // compile but call a different overload.
      case 15: return AgentConsoleScreenKt.content((AgentUsageSummary) captured, changed, (Composer) composer, (Integer) flags);
      case 16: return AgentConsoleScreenKt.content((AgentConsoleViewModel.ObserverRow) captured, changed, (Composer) composer, (Integer) flags);
      case 17: return AgentConsoleScreenKt.content((TokenTotals) captured, changed, (Composer) composer, (Integer) flags);
      case 18: return AgentWorkBoardScreenKt.content((AgentWorkKind) captured, changed, (Composer) composer, (Integer) flags);
      case 19: return CalendarFeedViewKt.content((FeedState.FeedError) captured, changed, (Composer) composer, (Integer) flags);
      case 20: return CalendarWeekViewKt.content((LocalDate) captured, changed, (Composer) composer, (Integer) flags);
      case 21: return NewCalendarEventScreenKt.content((NewCalendarEventViewModel) captured, changed, (Composer) composer, (Integer) flags);
      case 22: return CalendarEventDetailScreenKt.content((RSVPStatusTag.STATUS) captured, changed, (Composer) composer, (Integer) flags);
      case 23: return MarmotGroupChatViewKt.content((LocalOutboundGate) captured, changed, (Composer) composer, (Integer) flags);
      case 24: return LongFormPostScreenKt.content((LongFormPostViewModel) captured, changed, (Composer) composer, (Integer) flags);
      case 25: return BottomConsoleSheetKt.content((ConsoleLogEntry) captured, changed, (Composer) composer, (Integer) flags);
      case 26: return EmojiPackMetadataScreenKt.content((EmojiPackMetadataViewModel) captured, changed, (Composer) composer, (Integer) flags);
      case 27: return NewGoalScreenKt.content((NewGoalViewModel) captured, changed, (Composer) composer, (Integer) flags);
      case 28: return InterestSetMetadataScreenKt.content((InterestSetMetadataViewModel) captured, changed, (Composer) composer, (Integer) flags);
      // The default branch also catches every unlisted selector. For example, classId 29 holding a
      // LocalDate is cast to PeopleListViewModel here and throws ClassCastException, so any new
      // target needs its own case above this line.
      default: return PeopleListScreenKt.content((PeopleListViewModel) captured, changed, (Composer) composer, (Integer) flags);
    }
  }
}
