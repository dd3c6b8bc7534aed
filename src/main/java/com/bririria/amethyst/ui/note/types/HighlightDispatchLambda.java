/*
 * Stores up to nine captured values in untyped slots together with a kind byte. When invoke is
 * called with three arguments, it casts the slots back and forwards them, with those arguments, to
 * the composable body that the kind selects. Constructors only store values and check nothing. A
 * value in the wrong slot or of the wrong type therefore fails only at invoke time, as a
 * ClassCastException. In every case p2 is the Composer and p3 the boxed changed-flags int, while
 * the expected type of p1 depends on the kind.
 */
package com.bririria.amethyst.ui.note.types;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.bririria.amethyst.commons.model.Note;
import com.bririria.amethyst.commons.model.concord.ConcordCommunitySession;
import com.bririria.amethyst.commons.richtext.MediaUrlImage;
import com.bririria.amethyst.model.Account;
import com.bririria.amethyst.service.playback.composable.WaveformData;
import com.bririria.amethyst.service.playback.composable.mediaitem.LoadedMediaItem;
import com.bririria.amethyst.ui.navigation.navs.INav;
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.nests.room.chat.NestNewMessageViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.wallet.WalletViewModel;
import com.bririria.quartz.nip53LiveActivities.meetingSpaces.MeetingSpaceEvent;
import com.bririria.quartz.podcasts.PodcastValue;

import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Three-argument composable lambda shared by several screens; {@code kind} selects which body
 * runs and how the captured slots are passed to it.
 */
public final class HighlightDispatchLambda implements Function3 {
  /**
   * Values 0 to 8 each have their own case in invoke. Every other value, including the 9 set by
   * the wallet constructor, falls through to the default wallet-transactions body.
   */
  public final byte kind;

  /**
   * Each kind reads its own subset of slots with its own casts. The slot index, not the
   * constructor parameter position, decides where a value ends up in the target call.
   */
  public final Object slot0, slot1, slot2, slot3, slot4, slot5, slot6, slot7, slot8;

  /**
   * General constructor for kinds that have no typed constructor, such as 0, 2 and 5. The caller
   * must place each value in the slot its case reads. For example, kind 2 needs a MediaLocalImage
   * in slot0, the AccountViewModel in slot7 and the overrideDim state in slot8.
   */
  public HighlightDispatchLambda(
      Object slot0,
      Object slot1,
      Object slot2,
      Object slot3,
      Object slot4,
      Object slot5,
      Object slot6,
      Object slot7,
      Object slot8,
      byte kind) {
    this.kind = kind;
    this.slot0 = slot0;
    this.slot1 = slot1;
    this.slot2 = slot2;
    this.slot3 = slot3;
    this.slot4 = slot4;
    this.slot5 = slot5;
    this.slot6 = slot6;
    this.slot7 = slot7;
    this.slot8 = slot8;
  }

  /**
   * Builds kind 9. walletViewModel and listState go to slot0 and slot1, the states fill slot2 to
   * slot6, and accountViewModel and nav go to slot7 and slot8. The default case reads them from
   * there, not in parameter order.
   */
  public HighlightDispatchLambda(
      WalletViewModel walletViewModel,
      LazyListState listState,
      State state2,
      State state3,
      AccountViewModel accountViewModel,
      INav nav,
      State state4,
      State state5,
      State state6) {
    // No case matches 9, so this instance is served by the default branch of invoke.
    this.kind = 9;
    this.slot0 = walletViewModel;
    this.slot1 = listState;
    this.slot2 = state2;
    this.slot3 = state3;
    // accountViewModel and nav go to slot7 and slot8 before the remaining states fill slot4 to
    // slot6. The default case passes slot7 and slot8 as its fifth and sixth arguments, which
    // matches this constructor's parameter order.
    this.slot7 = accountViewModel;
    this.slot8 = nav;
    this.slot4 = state4;
    this.slot5 = state5;
    this.slot6 = state6;
  }

  /**
   * Builds kind 3. It uses the same slot layout that case 2 reads, with accountViewModel in slot7
   * and overrideDim in slot8, so the image-by-URL and local-image bodies share one arrangement.
   */
  public HighlightDispatchLambda(
      MediaUrlImage mediaUrlImage,
      Object callbacks,
      Modifier contentModifier,
      ContentScale contentScale,
      Float alignment,
      Modifier autoplayModifier,
      MutableState mutablePreview,
      MutableState overrideDim,
      AccountViewModel accountViewModel) {
    this.kind = 3;
    this.slot0 = mediaUrlImage;
    this.slot1 = callbacks;
    this.slot2 = contentModifier;
    this.slot3 = contentScale;
    this.slot4 = alignment;
    this.slot5 = autoplayModifier;
    this.slot6 = mutablePreview;
    // overrideDim sits in slot8 but is passed to ShowImageUrl before the AccountViewModel from
    // slot7.
    this.slot8 = overrideDim;
    this.slot7 = accountViewModel;
  }

  /**
   * nav always lands in slot8 and the caller supplies kind. The layout fits kind 1, where slot1
   * must be a BlossomImportViewModel and slot6 a Context. It also fits kind 6, where slot0 and
   * slot1 must be Strings and state4, state5, value6 and state7 must be MutableState instances,
   * because case 6 casts those slots to MutableState.
   */
  public HighlightDispatchLambda(
      INav nav,
      Object value0,
      Object value1,
      State state2,
      State state3,
      State state4,
      State state5,
      Object value6,
      State state7,
      byte kind) {
    this.kind = kind;
    this.slot8 = nav;
    this.slot0 = value0;
    this.slot1 = value1;
    this.slot2 = state2;
    this.slot3 = state3;
    this.slot4 = state4;
    this.slot5 = state5;
    this.slot6 = value6;
    this.slot7 = state7;
  }

  /**
   * Builds kind 7. The text goes to slot0 and the session to slot1, yet case 7 passes the session
   * first and the text third.
   */
  public HighlightDispatchLambda(
      ConcordCommunitySession session,
      INav nav,
      String text,
      CoroutineScope scope,
      Account account,
      State state4,
      MutableState state5,
      MutableState state6,
      MutableState state7) {
    this.kind = 7;
    this.slot1 = session;
    this.slot8 = nav;
    this.slot0 = text;
    this.slot2 = scope;
    this.slot3 = account;
    this.slot4 = state4;
    this.slot5 = state5;
    this.slot6 = state6;
    this.slot7 = state7;
  }

  /**
   * Builds kind 8. The two strings land in slot0 and slot1 while the event lands in slot2, which
   * is why case 8 reads the event first from slot2.
   */
  public HighlightDispatchLambda(
      MeetingSpaceEvent event,
      AccountViewModel accountViewModel,
      INav nav,
      String text,
      LazyListState listState,
      State state4,
      String otherText,
      NestNewMessageViewModel newMessageViewModel,
      CoroutineScope scope) {
    this.kind = 8;
    this.slot2 = event;
    this.slot7 = accountViewModel;
    this.slot8 = nav;
    this.slot0 = text;
    this.slot3 = listState;
    this.slot4 = state4;
    this.slot1 = otherText;
    this.slot5 = newMessageViewModel;
    this.slot6 = scope;
  }

  /**
   * Builds kind 4. The podcast value and list go to slot2 and slot3, and the two strings go to
   * slot0 and slot1. Case 4 passes text as the third argument and otherText as the last captured
   * one.
   */
  public HighlightDispatchLambda(
      PodcastValue podcastValue,
      List list,
      String text,
      LoadedMediaItem mediaItem,
      WaveformData waveform,
      Modifier modifier,
      AccountViewModel accountViewModel,
      Note note,
      String otherText) {
    this.kind = 4;
    this.slot2 = podcastValue;
    this.slot3 = list;
    this.slot0 = text;
    this.slot4 = mediaItem;
    this.slot5 = waveform;
    this.slot6 = modifier;
    this.slot7 = accountViewModel;
    this.slot8 = note;
    this.slot1 = otherText;
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    switch (kind) {
      case 0:
        // p1 must be a FlowRowScope. slot5 and slot6 must hold an Address and an ETag, and the
        // first five slots must hold Strings.
        return HighlightKt.HighlightInternal(
            (String) slot0,
            (String) slot1,
            (String) slot2,
            (String) slot3,
            (String) slot4,
            (com.bririria.quartz.nip01Core.core.Address) slot5,
            (com.bririria.quartz.nip01Core.tags.events.ETag) slot6,
            (com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel) slot7,
            (com.bririria.amethyst.ui.navigation.navs.INav) slot8,
            (androidx.compose.foundation.layout.FlowRowScope) p1,
            (androidx.compose.runtime.Composer) p2,
            ((Integer) p3).intValue());
      case 1:
        // nav is read from slot8 but passed first, followed by slot0 to slot7 in order and then
        // the PaddingValues from p1.
        return com.bririria.amethyst.ui.actions.mediaServers.BlossomImportScreenKt.BlossomImportScreenContent(
            (com.bririria.amethyst.ui.navigation.navs.INav) slot8,
            (androidx.compose.runtime.State) slot0,
            (com.bririria.amethyst.ui.actions.mediaServers.BlossomImportViewModel) slot1,
            (androidx.compose.runtime.State) slot2,
            (androidx.compose.runtime.State) slot3,
            (androidx.compose.runtime.State) slot4,
            (androidx.compose.runtime.State) slot5,
            (android.content.Context) slot6,
            (androidx.compose.runtime.State) slot7,
            (androidx.compose.foundation.layout.PaddingValues) p1,
            (androidx.compose.runtime.Composer) p2,
            ((Integer) p3).intValue());
      case 2:
        {
          com.bririria.amethyst.commons.richtext.MediaLocalImage mediaLocalImage =
              (com.bririria.amethyst.commons.richtext.MediaLocalImage) slot0;
          androidx.compose.ui.Modifier contentModifier =
              (androidx.compose.ui.Modifier) slot2;
          androidx.compose.ui.layout.ContentScale contentScale =
              (androidx.compose.ui.layout.ContentScale) slot3;
          Float alignment = (Float) slot4;
          androidx.compose.ui.Modifier autoplayModifier =
              (androidx.compose.ui.Modifier) slot5;
          androidx.compose.runtime.MutableState mutablePreview =
              (androidx.compose.runtime.MutableState) slot6;
          com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel accountViewModel =
              (com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel) slot7;
          androidx.compose.runtime.MutableState overrideDim =
              (androidx.compose.runtime.MutableState) slot8;
          // In the two image kinds p1 is a Boolean zoom flag, and a null p1 throws on unboxing.
          boolean showingZoom = ((Boolean) p1).booleanValue();
          androidx.compose.runtime.Composer composer =
              (androidx.compose.runtime.Composer) p2;
          int changed = ((Integer) p3).intValue();
          // slot1 is passed uncast. The AccountViewModel argument precedes overrideDim here, the
          // reverse of the order case 3 uses.
          return com.bririria.amethyst.ui.components.ZoomableContentViewKt.ShowImageLocal(
              mediaLocalImage,
              slot1,
              contentModifier,
              contentScale,
              alignment,
              autoplayModifier,
              mutablePreview,
              accountViewModel,
              overrideDim,
              showingZoom,
              composer,
              changed);
        }
      case 3:
        {
          com.bririria.amethyst.commons.richtext.MediaUrlImage mediaUrlImage =
              (com.bririria.amethyst.commons.richtext.MediaUrlImage) slot0;
          androidx.compose.ui.Modifier contentModifier =
              (androidx.compose.ui.Modifier) slot2;
          androidx.compose.ui.layout.ContentScale contentScale =
              (androidx.compose.ui.layout.ContentScale) slot3;
          Float alignment = (Float) slot4;
          androidx.compose.ui.Modifier autoplayModifier =
              (androidx.compose.ui.Modifier) slot5;
          androidx.compose.runtime.MutableState mutablePreview =
              (androidx.compose.runtime.MutableState) slot6;
          androidx.compose.runtime.MutableState overrideDim =
              (androidx.compose.runtime.MutableState) slot8;
          com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel accountViewModel =
              (com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel) slot7;
          boolean showingZoom = ((Boolean) p1).booleanValue();
          androidx.compose.runtime.Composer composer =
              (androidx.compose.runtime.Composer) p2;
          int changed = ((Integer) p3).intValue();
          // Same slot reads as case 2, but overrideDim is passed before the AccountViewModel. Keep
          // the two argument orders distinct when editing either case.
          return com.bririria.amethyst.ui.components.ZoomableContentViewKt.ShowImageUrl(
              mediaUrlImage,
              slot1,
              contentModifier,
              contentScale,
              alignment,
              autoplayModifier,
              mutablePreview,
              overrideDim,
              accountViewModel,
              showingZoom,
              composer,
              changed);
        }
      case 4:
        // p1 must be a MediaControllerState.
        return com.bririria.amethyst.ui.note.types.PodcastEpisodeAudioPlayerKt.PodcastEpisodeAudioPlayer(
            (com.bririria.quartz.podcasts.PodcastValue) slot2,
            (List) slot3,
            (String) slot0,
            (com.bririria.amethyst.service.playback.composable.mediaitem.LoadedMediaItem)
                slot4,
            (com.bririria.amethyst.service.playback.composable.WaveformData) slot5,
            (androidx.compose.ui.Modifier) slot6,
            (com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel) slot7,
            (com.bririria.amethyst.commons.model.Note) slot8,
            (String) slot1,
            (com.bririria.amethyst.service.playback.composable.MediaControllerState)
                p1,
            (androidx.compose.runtime.Composer) p2,
            ((Integer) p3).intValue());
      case 5:
        // No typed constructor exists for this kind. Callers use the general one, with a HashSet
        // in slot2, a Context in slot3 and Lists in slot1, slot4 and slot5.
        return com.bririria.amethyst.ui.screen.loggedIn.browser.BrowserScreenKt.BrowserScreenContent(
            (String) slot0,
            (List) slot1,
            (java.util.HashSet) slot2,
            (android.content.Context) slot3,
            (List) slot4,
            (List) slot5,
            (androidx.compose.runtime.State) slot6,
            (androidx.compose.runtime.State) slot7,
            (androidx.compose.runtime.State) slot8,
            (androidx.compose.foundation.layout.PaddingValues) p1,
            (androidx.compose.runtime.Composer) p2,
            ((Integer) p3).intValue());
      case 6:
        // p1 must be a RowScope, as in case 7.
        return com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup.MarmotGroupInfoScreenKt.NpubRoster(
            (com.bririria.amethyst.ui.navigation.navs.INav) slot8,
            (String) slot0,
            (String) slot1,
            (androidx.compose.runtime.State) slot2,
            (androidx.compose.runtime.State) slot3,
            (androidx.compose.runtime.MutableState) slot4,
            (androidx.compose.runtime.MutableState) slot5,
            (androidx.compose.runtime.MutableState) slot6,
            (androidx.compose.runtime.MutableState) slot7,
            (androidx.compose.foundation.layout.RowScope) p1,
            (androidx.compose.runtime.Composer) p2,
            ((Integer) p3).intValue());
      case 7:
        // The session from slot1 comes first, then nav from slot8 and the text from slot0.
        return com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.ConcordChannelListScreenKt.ConcordChannelListActions(
            (com.bririria.amethyst.commons.model.concord.ConcordCommunitySession) slot1,
            (com.bririria.amethyst.ui.navigation.navs.INav) slot8,
            (String) slot0,
            (kotlinx.coroutines.CoroutineScope) slot2,
            (com.bririria.amethyst.model.Account) slot3,
            (androidx.compose.runtime.State) slot4,
            (androidx.compose.runtime.MutableState) slot5,
            (androidx.compose.runtime.MutableState) slot6,
            (androidx.compose.runtime.MutableState) slot7,
            (androidx.compose.foundation.layout.RowScope) p1,
            (androidx.compose.runtime.Composer) p2,
            ((Integer) p3).intValue());
      case 8:
        // p1 must be PaddingValues. slot5 must be a NestNewMessageViewModel and slot6 a
        // CoroutineScope.
        return com.bririria.amethyst.ui.screen.loggedIn.nests.room.lobby.NestLobbyScreenKt.NestLobbyPresencePanel(
            (com.bririria.quartz.nip53LiveActivities.meetingSpaces.MeetingSpaceEvent) slot2,
            (com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel) slot7,
            (com.bririria.amethyst.ui.navigation.navs.INav) slot8,
            (String) slot0,
            (androidx.compose.foundation.lazy.LazyListState) slot3,
            (androidx.compose.runtime.State) slot4,
            (String) slot1,
            (com.bririria.amethyst.ui.screen.loggedIn.nests.room.chat.NestNewMessageViewModel) slot5,
            (kotlinx.coroutines.CoroutineScope) slot6,
            (androidx.compose.foundation.layout.PaddingValues) p1,
            (androidx.compose.runtime.Composer) p2,
            ((Integer) p3).intValue());
      default:
        // Reached for kind 9 and for any kind outside 0 to 8. Whatever an unknown kind stored is
        // cast as wallet-screen arguments, so mismatched slots raise ClassCastException here.
        return com.bririria.amethyst.ui.screen.loggedIn.wallet.WalletTransactionsScreenKt.WalletTransactionsScreen(
            (com.bririria.amethyst.ui.screen.loggedIn.wallet.WalletViewModel)
                slot0,
            (androidx.compose.foundation.lazy.LazyListState) slot1,
            (androidx.compose.runtime.State) slot2,
            (androidx.compose.runtime.State) slot3,
            (com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel) slot7,
            (com.bririria.amethyst.ui.navigation.navs.INav) slot8,
            (androidx.compose.runtime.State) slot4,
            (androidx.compose.runtime.State) slot5,
            (androidx.compose.runtime.State) slot6,
            (androidx.compose.foundation.layout.PaddingValues) p1,
            (androidx.compose.runtime.Composer) p2,
            ((Integer) p3).intValue());
    }
  }
}
