/*
 * Turns one captured object plus a selector byte into a zero-argument function, so that one class
 * serves 30 unrelated callbacks. The caller chooses the behaviour by passing a selector when
 * constructing the object. invoke() then switches on that selector, casts the single stored object
 * to the type the chosen target expects, and calls that static function with it. For example,
 * building it with a ChatroomQueryState and selector 5 makes invoke() call
 * ChatroomNip04HistorySubAssembler.subscribe$lambda$0 with that state. Nothing checks that the
 * selector and the stored object fit together; a wrong pairing fails with a ClassCastException
 * only when invoke() runs.
 */
package com.bririria.amethyst.ui.note.elements;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.text.input.TextFieldState;

import com.google.accompanist.permissions.PermissionState;
import com.bririria.amethyst.commons.podcasts.V4VSplitEditorState;
import com.bririria.amethyst.commons.viewmodels.NestViewModel;
import com.bririria.amethyst.service.relayClient.reqCommand.account.nip59GiftWraps.AccountGiftWrapsHistoryEoseManager;
import com.bririria.amethyst.ui.navigation.navs.Nav;
import com.bririria.amethyst.ui.note.creators.zapsplits.ForwardZapToKt;
import com.bririria.amethyst.ui.note.creators.zapsplits.IZapField;
import com.bririria.amethyst.ui.note.types.EditState;
import com.bririria.amethyst.ui.screen.loggedIn.chats.geohashChat.NewGeohashChatScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.minichat.MinichatScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.datasource.ChatroomNip04HistorySubAssembler;
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.datasource.ChatroomQueryState;
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.datasource.ConcordChannelSubAssembler;
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.ephemChat.metadata.NewEphemeralChatMetaViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.nip53LiveActivities.header.ShortLiveActivityChannelHeaderKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.datasource.RelayGroupJoinedStateSubAssembler;
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.datasource.ChatroomListNip04HistorySubAssembler;
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.datasource.ChatroomListNip04SubAssembler;
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.datasource.FollowingEphemeralChatSubAssembler;
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.datasource.FollowingGeohashChatSubAssembler;
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.datasource.FollowingPublicChatSubAssembler;
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.feed.ChatroomListFeedViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.embed.ConsoleBridge;
import com.bririria.amethyst.ui.screen.loggedIn.embed.EmbeddedTabChrome;
import com.bririria.amethyst.ui.screen.loggedIn.embed.EmbeddedTabLayerKt;
import com.bririria.amethyst.ui.screen.loggedIn.embed.TopControlSheetKt;
import com.bririria.amethyst.ui.screen.loggedIn.highlights.NewHighlightScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.home.nip75Goals.NewGoalViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.music.NewMusicPlaylistScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.music.NewMusicPlaylistViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.nests.room.activity.NestActivityContentKt;
import com.bririria.amethyst.ui.screen.loggedIn.nests.room.reactions.RoomReactionPopupKt;
import com.bririria.amethyst.ui.screen.loggedIn.notifications.dal.NotificationFeedFilter;
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.PodcastScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.NewPodcastTrailerScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.NewPodcastTrailerViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.V4VSplitEditorKt;
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.dal.OnePodcastFeedViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.AllRelayListScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.indexer.IndexerRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.search.SearchRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.CashuWalletWizardScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.CashuWalletWizardViewModel;
import com.bririria.quartz.nip53LiveActivities.streaming.LiveActivitiesEvent;

import kotlin.jvm.functions.Function0;

// Shared single-capture lambda holder; $classId selects which body invoke() runs.
public final class DisplayEditStatusAction implements Function0 {
    /**
     * Values 0 to 28 pick an explicit case. Any other byte, including 29, negatives and anything
     * up to 127, falls to the default case.
     */
    public final byte $classId;
    /**
     * The one captured value, whose runtime type must match the cast in the case picked by
     * $classId.
     */
    public final Object $state;

    /**
     * Unlike the four-constructor variant elsewhere, the selector comes from the caller and is not
     * range-checked here.
     */
    public DisplayEditStatusAction(Object capture, byte selector) {
        this.$classId = selector;
        this.$state = capture;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case forwards $state as the only argument and returns the target's result as the
        // Function0 result.
        switch (this.$classId) {
            case 0:
                // Selector 0 expects an EditState.
                return DisplayEditStatusKt.DisplayEditStatus$lambda$0((EditState) this.$state);
            case 1:
                return ForwardZapToKt.ForwardZapToButton$lambda$1$0((IZapField) this.$state);
            case 2:
                return NoteActionSectionsKt.NoteActionSections$lambda$3$0((NoteActionHandlers) this.$state);
            case 3:
                return NewGeohashChatScreenKt.NewGeohashChatScreen$lambda$0((PermissionState) this.$state);
            case 4:
                return MinichatScreenKt.MinichatScreen$lambda$32$0((TextFieldState) this.$state);
            case 5:
                // Selector 5 is the only assembler case here that receives a separate query-state
                // object rather than an assembler.
                return ChatroomNip04HistorySubAssembler.subscribe$lambda$0((ChatroomQueryState) this.$state);
            case 6:
                // In selectors 6 and 9 through 13 the stored object is the assembler instance
                // itself, passed to its own static subscribe function.
                return ConcordChannelSubAssembler.subscribe$lambda$1$0((ConcordChannelSubAssembler) this.$state);
            case 7:
                return NewEphemeralChatMetaViewModel.editReleaseAndCreateChat$lambda$0((NewEphemeralChatMetaViewModel) this.$state);
            case 8:
                // Selector 8 expects a LiveActivitiesEvent, the only event-model type among the
                // captures.
                return ShortLiveActivityChannelHeaderKt.callToToggleNotification$lambda$17((LiveActivitiesEvent) this.$state);
            case 9:
                return RelayGroupJoinedStateSubAssembler.subscribe$lambda$3$0((RelayGroupJoinedStateSubAssembler) this.$state);
            case 10:
                return ChatroomListNip04SubAssembler.subscribe$lambda$0((ChatroomListNip04SubAssembler) this.$state);
            case 11:
                return FollowingEphemeralChatSubAssembler.subscribe$lambda$1$0((FollowingEphemeralChatSubAssembler) this.$state);
            case 12:
                return FollowingGeohashChatSubAssembler.subscribe$lambda$1$0((FollowingGeohashChatSubAssembler) this.$state);
            case 13:
                return FollowingPublicChatSubAssembler.subscribe$lambda$1$0((FollowingPublicChatSubAssembler) this.$state);
            case 14:
                // Selectors 14 and 15 both target ChatroomListFeedView functions and differ in
                // which function is called and which captured type is cast.
                return ChatroomListFeedViewKt.ChatroomListFeedView$lambda$4$0((AccountGiftWrapsHistoryEoseManager) this.$state);
            case 15:
                return ChatroomListFeedViewKt.ChatroomListFeedView$lambda$5$0((ChatroomListNip04HistorySubAssembler) this.$state);
            case 16:
                return EmbeddedTabLayerKt.DesktopEmbeddedTabLayer$lambda$4$0((ConsoleBridge) this.$state);
            case 17:
                return TopControlSheetKt.TopControlSheetContent$lambda$0((EmbeddedTabChrome) this.$state);
            case 18:
                // Selector 18 expects a Nav, not an INav.
                return NewHighlightScreenKt.NewHighlightNotePopup$lambda$28$0((Nav) this.$state);
            case 19:
                // Selector 19 calls a function with the same name as the one in case 7, but on
                // NewGoalViewModel. The two are separate targets and need different captured
                // types.
                return NewGoalViewModel.editReleaseAndCreateChat$lambda$0((NewGoalViewModel) this.$state);
            case 20:
                return NewMusicPlaylistScreenKt.NewMusicPlaylistScreen$lambda$0((NewMusicPlaylistViewModel) this.$state);
            case 21:
                return NestActivityContentKt.NestActivityContent$lambda$21$0((NestViewModel) this.$state);
            case 22:
                // Selector 22 expects a MutableTransitionState from the Compose animation library.
                return RoomReactionPopupKt.ReactionEmojiDropdown$lambda$0((MutableTransitionState) this.$state);
            case 23:
                // Selector 23 expects the NotificationFeedFilter instance, passed to its own
                // static function.
                return NotificationFeedFilter.loadMore$lambda$18((NotificationFeedFilter) this.$state);
            case 24:
                return PodcastScreenKt.PodcastScreen$lambda$2((OnePodcastFeedViewModel) this.$state);
            case 25:
                return NewPodcastTrailerScreenKt.NewPodcastTrailerScreen$lambda$0((NewPodcastTrailerViewModel) this.$state);
            case 26:
                return V4VSplitEditorKt.V4VSplitEditor$lambda$2$0((V4VSplitEditorState) this.$state);
            case 27:
                // Selectors 27 and 28 both target AllRelayListScreen functions, one with the
                // indexer relay list view model and one with the search relay list view model.
                return AllRelayListScreenKt.AllRelayListScreen$lambda$1((IndexerRelayListViewModel) this.$state);
            case 28:
                return AllRelayListScreenKt.AllRelayListScreen$lambda$3((SearchRelayListViewModel) this.$state);
            // Serves selector 29 and, because it is the default, every unlisted selector value as
            // well. Such values are cast to CashuWalletWizardViewModel.
            default:
                return CashuWalletWizardScreenKt.CashuWalletWizardScreen$lambda$0((CashuWalletWizardViewModel) this.$state);
        }
    }
}
