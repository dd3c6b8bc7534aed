/*
 * Packs up to four object values and two ints into one Function2 object. When it is called with a
 * Compose Composer and a changed-flags value, it forwards all of them to one of 25 composable body
 * functions. The byte classId set at construction picks the target, and each constructor decides
 * which of the arg0 to arg3 slots holds which value. invoke reads those slots back with casts that
 * must match what was stored, so each constructor and the case it feeds have to be kept in step.
 * Any classId without its own case falls through to the Tor settings dialog body.
 */
package com.bririria.amethyst.ui.note.types;

import android.net.Uri;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.bririria.amethyst.commons.feeds.FeedContentState;
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbol;
import com.bririria.amethyst.commons.model.Note;
import com.bririria.amethyst.commons.model.User;
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel;
import com.bririria.amethyst.commons.tor.TorSettings;
import com.bririria.amethyst.commons.viewmodels.RoomPresence;
import com.bririria.amethyst.ui.navigation.navs.INav;
import com.bririria.amethyst.ui.navigation.navs.Nav;
import com.bririria.amethyst.ui.note.UpdateZapAmountViewModel;
import com.bririria.amethyst.ui.note.elements.DisplayUncitedHashtagsKt;
import com.bririria.amethyst.ui.note.elements.DropDownMenuKt;
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.calendars.CalendarWeekViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.geohashChat.NewGeohashChatScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.header.RenderRoomTopBarKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.header.RoomNameOnlyDisplayKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.NewGroupDMScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.RelayGroupDiscoveryScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.RelayGroupTopBarKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.rooms.twopane.MessagesTwoPaneKt;
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.GitRepositoryHomeUiKt;
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.code.GitBrowseUiKt;
import com.bririria.amethyst.ui.screen.loggedIn.hashtag.HashtagScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs.FollowPackScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs.FollowPackViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.lists.list.ListOfPeopleListFeedViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.lists.list.PeopleListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.nests.room.stage.HandRaiseQueueSectionKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.NamecoinSettingsSectionKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.StringFeedState;
import com.bririria.amethyst.ui.screen.loggedIn.settings.StringFeedViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.UpdateZapAmountScreenKt;
import com.bririria.amethyst.ui.tor.TorSettingsDialogKt;
import com.bririria.quartz.experimental.publications.PublicationSectionRef;
import com.bririria.quartz.nip01Core.core.Event;
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl;
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.NamecoinCoreRpcConfig;
import com.bririria.quartz.nip17Dm.base.ChatroomKey;

import java.time.LocalDate;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Every field is final, so one instance can be invoked any number of times and always forwards the
 * same captured values. Only the Composer and the changed value differ between calls.
 */
public final class GitComposeDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 23 each have their own case, and every other byte
     * value, including negative ones, reaches the default branch.
     */
    public final byte classId;
    /**
     * Forwarded unchanged, but its position in the target call varies by case: first in cases 3
     * and 4, second in case 12, and third in cases 6 and 14.
     */
    public final int intArg0;
    /**
     * In every case this is passed immediately before the Composer and changed value.
     */
    public final int intArg1;
    /**
     * Untyped slots whose meaning depends on classId. A value of the wrong type for the chosen
     * case is only detected when invoke runs, as a ClassCastException. A null slot passes every
     * cast and reaches the target as null.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Fixed to case 23. The string goes into arg1 rather than following the parameter order,
     * because that is where case 23 reads it. For example, new GitComposeDispatcher(vm, acc, nav,
     * "10", 5, 0).invoke(composer, 7) ends in UpdateZapAmountScreenBody(vm, acc, nav, "10", 5, 0,
     * composer, 7).
     */
    public GitComposeDispatcher(UpdateZapAmountViewModel zapAmountViewModel, AccountViewModel accountViewModel, INav nav, String text, int intArg0, int intArg1) {
        super();
        this.classId = 23;
        this.arg0 = zapAmountViewModel;
        this.arg2 = accountViewModel;
        this.arg3 = nav;
        this.arg1 = text;
        this.intArg0 = intArg0;
        this.intArg1 = intArg1;
    }

    /**
     * Fixed to case 3. The third string is stored in arg0 while the first two take arg1 and arg2,
     * and the view model goes to arg3. Case 3 reads arg1, arg2 and arg0 in that order to restore
     * the original argument order.
     */
    public GitComposeDispatcher(int intArg0, String first, String second, String third, AccountViewModel accountViewModel, int intArg1) {
        super();
        this.classId = 3;
        this.intArg0 = intArg0;
        this.arg1 = first;
        this.arg2 = second;
        this.arg0 = third;
        this.arg3 = accountViewModel;
        this.intArg1 = intArg1;
    }

    /**
     * Fixed to case 12. Slots follow the parameter order, and case 12 puts intArg0 back into
     * second position in its call, matching the parameters here.
     */
    public GitComposeDispatcher(NormalizedRelayUrl url, int intArg0, Modifier modifier, AccountViewModel accountViewModel, INav nav, int intArg1) {
        super();
        this.classId = 12;
        this.arg0 = url;
        this.intArg0 = intArg0;
        this.arg1 = modifier;
        this.arg2 = accountViewModel;
        this.arg3 = nav;
        this.intArg1 = intArg1;
    }

    /**
     * classId comes from the caller. The string is stored in arg1 and the next three objects in
     * arg0, arg2 and arg3. Cases 1, 7, 11, 13 and 17 all read a String from arg1, so any classId
     * used with this constructor needs a case whose casts fit that layout.
     */
    public GitComposeDispatcher(String text, Object first, Object second, Object third, int intArg0, int intArg1, byte classId) {
        super();
        this.classId = classId;
        this.arg1 = text;
        this.arg0 = first;
        this.arg2 = second;
        this.arg3 = third;
        this.intArg0 = intArg0;
        this.intArg1 = intArg1;
    }

    /**
     * Fixed to case 4. The reference and note go to arg0 and arg1, and case 4 passes intArg0 ahead
     * of them, as in this parameter list.
     */
    public GitComposeDispatcher(int intArg0, PublicationSectionRef ref, Note note, AccountViewModel accountViewModel, INav nav, int intArg1) {
        super();
        this.classId = 4;
        this.intArg0 = intArg0;
        this.arg0 = ref;
        this.arg1 = note;
        this.arg2 = accountViewModel;
        this.arg3 = nav;
        this.intArg1 = intArg1;
    }

    /**
     * classId comes from the caller. The int sits between two pairs of objects, the same shape as
     * the calls in cases 6 and 14. The slots are still filled arg0 to arg3 in order, so the case
     * only has to reposition intArg0.
     */
    public GitComposeDispatcher(Object first, Object second, int intArg0, Object third, Object fourth, int intArg1, byte classId) {
        super();
        this.classId = classId;
        this.arg0 = first;
        this.arg1 = second;
        this.intArg0 = intArg0;
        this.arg2 = third;
        this.arg3 = fourth;
        this.intArg1 = intArg1;
    }

    /**
     * The plain form with a caller-supplied classId: objects land in arg0 to arg3 in parameter
     * order, which is the layout most cases read directly.
     */
    public GitComposeDispatcher(Object first, Object second, Object third, Object fourth, int intArg0, int intArg1, byte classId) {
        super();
        this.classId = classId;
        this.arg0 = first;
        this.arg1 = second;
        this.arg2 = third;
        this.arg3 = fourth;
        this.intArg0 = intArg0;
        this.intArg1 = intArg1;
    }

    /**
     * changedArg is cast to Integer and unboxed into an int, so a null or non-Integer value fails
     * before any body runs. The return value is whatever the selected body function returns.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every case follows one pattern: cast the four slots to the types its target expects,
        // then pass them along with intArg0, intArg1, the Composer and changed. Only the
        // slot-to-parameter mapping and the position of intArg0 differ between cases.
        switch (this.classId) {
            case 0: {
                MaterialSymbol symbol = (MaterialSymbol) this.arg0;
                String first = (String) this.arg1;
                String second = (String) this.arg2;
                TextStyle style = (TextStyle) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // GitKt's IconTextRowBody takes a TextStyle in fourth position, whereas the
                // same-named functions called in cases 15 and 16 belong to other classes and take
                // a Modifier instead.
                return GitKt.IconTextRowBody(symbol, first, second, style, this.intArg0, this.intArg1, composer, changed);
            }
            case 1: {
                Event event = (Event) this.arg0;
                String text = (String) this.arg1;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                INav nav = (INav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // arg1 holds the String here with the event in arg0, the same layout as the
                // string-first constructor.
                return DisplayUncitedHashtagsKt.DisplayUncitedHashtagsBody(event, text, accountViewModel, nav, this.intArg0, this.intArg1, composer, changed);
            }
            case 2: {
                Note note = (Note) this.arg0;
                State state = (State) this.arg1;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                INav nav = (INav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return DropDownMenuKt.NoteDropDownMenuBody(note, state, accountViewModel, nav, this.intArg0, this.intArg1, composer, changed);
            }
            case 3: {
                String first = (String) this.arg1;
                String second = (String) this.arg2;
                String third = (String) this.arg0;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Reading arg1, arg2, then arg0 restores the first, second, third order that the
                // case 3 constructor spread across the slots.
                return CalendarRsvpRowKt.CalendarRsvpRowBody(this.intArg0, first, second, third, accountViewModel, this.intArg1, composer, changed);
            }
            case 4: {
                PublicationSectionRef ref = (PublicationSectionRef) this.arg0;
                Note note = (Note) this.arg1;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                INav nav = (INav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // intArg0 goes first, before the reference and note, mirroring the case 4
                // constructor's parameter order.
                return PublicationKt.PublicationSectionRefBody(this.intArg0, ref, note, accountViewModel, nav, this.intArg1, composer, changed);
            }
            case 5: {
                RelayGroupChannel channel = (RelayGroupChannel) this.arg0;
                Modifier modifier = (Modifier) this.arg1;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                INav nav = (INav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The channel and Modifier sit in arg0 and arg1, the direct slot order of the
                // plain constructor.
                return RelayGroupMessageKt.RelayGroupMessageBody(channel, modifier, accountViewModel, nav, this.intArg0, this.intArg1, composer, changed);
            }
            case 6: {
                LocalDate firstDate = (LocalDate) this.arg0;
                LocalDate secondDate = (LocalDate) this.arg1;
                Map map = (Map) this.arg2;
                Function1 callback = (Function1) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The two dates are followed by intArg0, then the map and callback. The Map cast
                // checks only that the object is a Map, not the types of its keys or values.
                return CalendarWeekViewKt.CalendarWeekViewBody(firstDate, secondDate, this.intArg0, map, callback, this.intArg1, composer, changed);
            }
            case 7: {
                String text = (String) this.arg1;
                Function2 firstCallback = (Function2) this.arg0;
                Function0 secondCallback = (Function0) this.arg2;
                Function2 thirdCallback = (Function2) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The string comes from arg1 and the first callback from arg0, the layout the
                // string-first constructor produces.
                return NewGeohashChatScreenKt.NewGeohashChatScreenBody(text, firstCallback, secondCallback, thirdCallback, this.intArg0, this.intArg1, composer, changed);
            }
            case 8: {
                ChatroomKey key = (ChatroomKey) this.arg0;
                Modifier modifier = (Modifier) this.arg1;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                INav nav = (INav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return RenderRoomTopBarKt.RenderRoomTopBarBody(key, modifier, accountViewModel, nav, this.intArg0, this.intArg1, composer, changed);
            }
            case 9: {
                User user = (User) this.arg0;
                Modifier modifier = (Modifier) this.arg1;
                FontWeight weight = (FontWeight) this.arg2;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Cases 9 and 10 call the same function name with a User or a ChatroomKey from
                // arg0. The static type of the cast decides which overload Java binds, so merging
                // the two cases would change that choice.
                return RoomNameOnlyDisplayKt.RoomNameOnlyDisplayBody(user, modifier, weight, accountViewModel, this.intArg0, this.intArg1, composer, changed);
            }
            case 10: {
                ChatroomKey key = (ChatroomKey) this.arg0;
                Modifier modifier = (Modifier) this.arg1;
                FontWeight weight = (FontWeight) this.arg2;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return RoomNameOnlyDisplayKt.RoomNameOnlyDisplayBody(key, modifier, weight, accountViewModel, this.intArg0, this.intArg1, composer, changed);
            }
            case 11: {
                String text = (String) this.arg1;
                Uri uri = (Uri) this.arg0;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                // This slot is cast to Nav rather than INav, so an INav that is not a Nav fails
                // here.
                Nav nav = (Nav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return NewGroupDMScreenKt.NewGroupDMScreenBody(text, uri, accountViewModel, nav, this.intArg0, this.intArg1, composer, changed);
            }
            case 12: {
                NormalizedRelayUrl url = (NormalizedRelayUrl) this.arg0;
                Modifier modifier = (Modifier) this.arg1;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                INav nav = (INav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // intArg0 goes back to second position, after the relay URL, matching the case 12
                // constructor.
                return RelayGroupDiscoveryScreenKt.RelayGroupDiscoveryScreenBody(url, this.intArg0, modifier, accountViewModel, nav, this.intArg1, composer, changed);
            }
            case 13: {
                RelayGroupChannel channel = (RelayGroupChannel) this.arg0;
                String text = (String) this.arg1;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                INav nav = (INav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // arg1 carries the String with the channel in arg0, so this case also fits the
                // string-first constructor's layout.
                return RelayGroupTopBarKt.RelayGroupTopBarBody(channel, text, accountViewModel, nav, this.intArg0, this.intArg1, composer, changed);
            }
            case 14: {
                FeedContentState firstState = (FeedContentState) this.arg0;
                FeedContentState secondState = (FeedContentState) this.arg1;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                INav nav = (INav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The two feed states come before intArg0, the same shape as the constructor that
                // takes the int after two objects.
                return MessagesTwoPaneKt.MessagesTwoPaneBody(firstState, secondState, this.intArg0, accountViewModel, nav, this.intArg1, composer, changed);
            }
            case 15: {
                MaterialSymbol symbol = (MaterialSymbol) this.arg0;
                String first = (String) this.arg1;
                String second = (String) this.arg2;
                Modifier modifier = (Modifier) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return GitRepositoryHomeUiKt.IconTextRowBody(symbol, first, second, modifier, this.intArg0, this.intArg1, composer, changed);
            }
            case 16: {
                MaterialSymbol symbol = (MaterialSymbol) this.arg0;
                String text = (String) this.arg1;
                Modifier modifier = (Modifier) this.arg2;
                Function0 callback = (Function0) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return GitBrowseUiKt.IconTextRowBody(symbol, text, modifier, callback, this.intArg0, this.intArg1, composer, changed);
            }
            case 17: {
                String text = (String) this.arg1;
                // Unlike most cases, arg0 holds the Modifier and arg1 the hashtag string.
                Modifier modifier = (Modifier) this.arg0;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                Function0 callback = (Function0) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return HashtagScreenKt.HashtagScreenBody(text, modifier, accountViewModel, callback, this.intArg0, this.intArg1, composer, changed);
            }
            case 18: {
                FollowPackViewModel followPackViewModel = (FollowPackViewModel) this.arg0;
                Modifier modifier = (Modifier) this.arg1;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                INav nav = (INav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return FollowPackScreenKt.FollowPackScreenBody(followPackViewModel, modifier, accountViewModel, nav, this.intArg0, this.intArg1, composer, changed);
            }
            case 19: {
                PeopleListViewModel peopleListViewModel = (PeopleListViewModel) this.arg0;
                // Two different FollowPackViewModel types are used. Case 18 takes the one from the
                // packs package, while this case needs the one from the lists.list package, so a
                // value built for one case fails the cast in the other.
                com.bririria.amethyst.ui.screen.loggedIn.lists.list.FollowPackViewModel followPackViewModel = (com.bririria.amethyst.ui.screen.loggedIn.lists.list.FollowPackViewModel) this.arg1;
                LazyListState listState = (LazyListState) this.arg2;
                INav nav = (INav) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return ListOfPeopleListFeedViewKt.ListOfPeopleListFeedViewBody(peopleListViewModel, followPackViewModel, listState, nav, this.intArg0, this.intArg1, composer, changed);
            }
            case 20: {
                RoomPresence presence = (RoomPresence) this.arg0;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg1;
                Function0 firstCallback = (Function0) this.arg2;
                // The account view model sits in arg1 here rather than in arg2 or arg3, so this
                // case needs it stored as the second object.
                Function1 secondCallback = (Function1) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return HandRaiseQueueSectionKt.HandRaiseQueueSectionBody(presence, accountViewModel, firstCallback, secondCallback, this.intArg0, this.intArg1, composer, changed);
            }
            case 21: {
                NamecoinCoreRpcConfig config = (NamecoinCoreRpcConfig) this.arg0;
                Function1 firstCallback = (Function1) this.arg1;
                Function2 secondCallback = (Function2) this.arg2;
                Function1 thirdCallback = (Function1) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return NamecoinSettingsSectionKt.CoreRpcSettingsBody(config, firstCallback, secondCallback, thirdCallback, this.intArg0, this.intArg1, composer, changed);
            }
            case 22: {
                // Only the Loaded state of StringFeedState is accepted; any other state object
                // fails this cast.
                StringFeedState.Loaded loaded = (StringFeedState.Loaded) this.arg0;
                Function2 firstCallback = (Function2) this.arg1;
                Function2 secondCallback = (Function2) this.arg2;
                Function3 thirdCallback = (Function3) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return StringFeedViewKt.StringFeedViewBody(loaded, firstCallback, secondCallback, thirdCallback, this.intArg0, this.intArg1, composer, changed);
            }
            case 23: {
                UpdateZapAmountViewModel zapAmountViewModel = (UpdateZapAmountViewModel) this.arg0;
                AccountViewModel accountViewModel = (AccountViewModel) this.arg2;
                INav nav = (INav) this.arg3;
                String text = (String) this.arg1;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Reading arg0, arg2, arg3, then arg1 matches the case 23 constructor, which
                // stored the string in arg1, and restores the original parameter order.
                return UpdateZapAmountScreenKt.UpdateZapAmountScreenBody(zapAmountViewModel, accountViewModel, nav, text, this.intArg0, this.intArg1, composer, changed);
            }
            // Catch-all for every classId other than 0 to 23. A new target therefore needs its own
            // case, or its values will be cast to the Tor types here and fail.
            default: {
                TorSettings settings = (TorSettings) this.arg0;
                Function0 firstCallback = (Function0) this.arg1;
                Function1 secondCallback = (Function1) this.arg2;
                Function1 thirdCallback = (Function1) this.arg3;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return TorSettingsDialogKt.TorSettingsDialogBody(settings, firstCallback, secondCallback, thirdCallback, this.intArg0, this.intArg1, composer, changed);
            }
        }
    }
}
