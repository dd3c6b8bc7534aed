/*
 * Routes many unrelated one-argument callbacks through a single Function1 class. Each instance
 * pairs one captured object with a byte tag, and invoke passes that object and the caller's
 * argument to the static method the tag selects, returning that method's result unchanged. Both
 * fields are final and set only in the constructor, so an instance always dispatches to the same
 * target. Callers must give a captured value and arguments of the types that the chosen branch
 * casts to; a mismatch is caught only when invoke runs, as a ClassCastException.
 */
package com.bririria.quartz.nip01Core.store;

import android.view.View;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import com.bririria.amethyst.commons.model.AddressableNote;
import com.bririria.amethyst.commons.model.Note;
import com.bririria.amethyst.commons.model.User;
import com.bririria.amethyst.commons.nip34Git.GitRepositoryBrowserViewModel;
import com.bririria.amethyst.commons.tor.TorType;
import com.bririria.amethyst.ui.screen.loggedIn.embed.EmbeddedTabLayerKt;
import com.bririria.amethyst.ui.screen.loggedIn.embed.MagnifierFrame;
import com.bririria.amethyst.ui.screen.loggedIn.embed.MagnifierUiState;
import com.bririria.amethyst.ui.screen.loggedIn.embed.SelectionUiState;
import com.bririria.amethyst.ui.screen.loggedIn.emojipacks.membershipManagement.EmojiPackSelectionScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.code.GitCodeTabKt;
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs.FollowPackScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.packs.FollowPackViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.newUser.ImportFollowListSelectUserScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.newUser.ImportFollowListSelectUserViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.privacy.PrivacyOptionsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.profile.followers.dal.UserProfileFollowersUserFeedViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.profile.follows.dal.UserProfileFollowsUserFeedViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.profile.reports.dal.UserProfileReportFeedViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.blocked.BlockedRelayListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.blocked.BlockedRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.broadcast.BroadcastRelayListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.broadcast.BroadcastRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.dm.DMRelayListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.dm.DMRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.feeds.RelayFeedsListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.feeds.RelayFeedsListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.indexer.IndexerRelayListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.indexer.IndexerRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.keyPackage.KeyPackageRelayListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.keyPackage.KeyPackageRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.local.LocalRelayListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.local.LocalRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip37.PrivateOutboxRelayListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip37.PrivateOutboxRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.proxy.ProxyRelayListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.proxy.ProxyRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.search.SearchRelayListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.search.SearchRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.trusted.TrustedRelayListViewKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.trusted.TrustedRelayListViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.scheduledposts.ScheduledPostsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.video.hls.NewHlsVideoScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.CashuWalletWizardScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.CashuWalletWizardViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.FoundWallet;
import com.bririria.amethyst.ui.screen.loggedOff.signup.SignUpScreenKt;
import com.bririria.amethyst.ui.screen.loggedOff.signup.SignUpViewModel;
import com.bririria.amethyst.ui.tor.TorSettingsFlow;
import com.bririria.quartz.marmot.MarmotOutboundProcessor;
import com.bririria.quartz.nip01Core.core.Event;
import com.bririria.quartz.nip01Core.core.TagArrayBuilder;
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl;
import com.bririria.quartz.nip01Core.relay.server.RelayServerBase;
import com.bririria.quartz.nip01Core.relay.server.RelaySession;
import com.bririria.quartz.nip01Core.relay.server.inprocess.InProcessWebSocket;

import java.util.HashSet;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.MutableStateFlow;

// Shared one-argument lambda: classId selects which target the captured value and argument are passed to.
public final class LambdaDispatcher implements Function1 {
    /**
     * Only the values 0 through 28 have their own branch. Every other byte value, including the
     * negative ones and 29 to 127, falls to the default branch, so the tag has to be chosen to
     * match the captured value.
     */
    public final byte classId;
    /**
     * Held as a plain Object and cast only inside invoke, so its runtime type must suit the branch
     * picked by classId. For example, tag 0 needs a HashSet, tag 27 a boxed Long and tag 24 a
     * View.
     */
    public final Object captured;

    /**
     * The parameter order is value first and tag second, the reverse of the field order. Neither
     * value is checked here, so a wrong pairing is not caught until invoke runs.
     */
    public LambdaDispatcher(Object capturedValue, byte classId) {
    	this.classId = classId;
    	this.captured = capturedValue;
    }

    /**
     * Function1 is used as a raw type, so the argument and the return value are both Object and
     * the compiler checks neither. Each branch returns whatever its target method returns.
     */
    @Override
    public final Object invoke(Object argument) {
    	// The captured value is read once into a local before the switch, and every branch uses
    	// only that copy.
    	Object capturedValue = this.captured;
    	// The byte tag is widened to int for the switch. A null argument gets through every cast
    	// below, since casting null never fails, and the target method then decides what happens
    	// with it.
    	switch (classId) {
    		case 0:
    			// The raw HashSet cast does not check the element types, so a set with the wrong
    			// contents gets past this point unnoticed.
    			return IEventStore.markSeen((HashSet) capturedValue, (Event) argument);
    		case 1:
    			return EmbeddedTabLayerKt.setMagnifierFrame((MagnifierUiState) capturedValue, (MagnifierFrame) argument);
    		case 2:
    			// The argument must be a boxed Boolean. Any other wrapper type, such as an
    			// Integer, makes the cast throw.
    			return EmbeddedTabLayerKt.setSelectionActive((SelectionUiState) capturedValue, (Boolean) argument);
    		case 3:
    			return EmojiPackSelectionScreenKt.isPackSelected((AddressableNote) capturedValue, (Note) argument);
    		case 4:
    			return GitCodeTabKt.openPath((GitRepositoryBrowserViewModel) capturedValue, (String) argument);
    		case 5:
    			return FollowPackScreenKt.followPackUser((FollowPackViewModel) capturedValue, (User) argument);
    		case 6:
    			return ImportFollowListSelectUserScreenKt.setSearchText((ImportFollowListSelectUserViewModel) capturedValue, (String) argument);
    		case 7:
    			// MutableStateFlow is cast raw, so the type of value the flow holds is not checked
    			// here.
    			return PrivacyOptionsScreenKt.setPrivacyOption((MutableStateFlow) capturedValue, (Boolean) argument);
    		case 8:
    			return PrivacyOptionsScreenKt.setTorType((TorSettingsFlow) capturedValue, (TorType) argument);
    		case 9:
    			return UserProfileFollowersUserFeedViewModel.isFollower((UserProfileFollowersUserFeedViewModel) capturedValue, (User) argument);
    		case 10:
    			return UserProfileFollowsUserFeedViewModel.isFollowed((UserProfileFollowsUserFeedViewModel) capturedValue, (User) argument);
    		case 11:
    			return UserProfileReportFeedViewModel.reportsUser((UserProfileReportFeedViewModel) capturedValue, (Note) argument);
    		case 12:
    			// Tags 12 through 22 all call a deleteListedRelay method with a
    			// NormalizedRelayUrl. The view model type differs from tag to tag, so the captured
    			// value must match the relay-list kind the tag names, and a view model from
    			// another tag fails the cast.
    			return BlockedRelayListViewKt.deleteListedRelay((BlockedRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 13:
    			return BroadcastRelayListViewKt.deleteListedRelay((BroadcastRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 14:
    			return DMRelayListViewKt.deleteListedRelay((DMRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 15:
    			return RelayFeedsListViewKt.deleteListedRelay((RelayFeedsListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 16:
    			return IndexerRelayListViewKt.deleteListedRelay((IndexerRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 17:
    			return KeyPackageRelayListViewKt.deleteListedRelay((KeyPackageRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 18:
    			return LocalRelayListViewKt.deleteListedRelay((LocalRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 19:
    			return PrivateOutboxRelayListViewKt.deleteListedRelay((PrivateOutboxRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 20:
    			return ProxyRelayListViewKt.deleteListedRelay((ProxyRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 21:
    			return SearchRelayListViewKt.deleteListedRelay((SearchRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 22:
    			return TrustedRelayListViewKt.deleteListedRelay((TrustedRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 23:
    			// Unlike the view-model branches above, the captured value here is a Brush and the
    			// argument is the draw scope supplied by the caller of invoke.
    			return ScheduledPostsScreenKt.drawWithOverlay((Brush) capturedValue, (ContentDrawScope) argument);
    		case 24:
    			// The captured value is a View and the argument is the DisposableEffectScope, so
    			// this instance is meant to be invoked with an effect scope.
    			return NewHlsVideoScreenKt.keepScreenOnWhileShown((View) capturedValue, (DisposableEffectScope) argument);
    		case 25:
    			return CashuWalletWizardScreenKt.chooseWallet((CashuWalletWizardViewModel) capturedValue, (FoundWallet) argument);
    		case 26:
    			// The argument is a KeyboardActionScope. The captured SignUpViewModel is the only
    			// other input the target receives.
    			return SignUpScreenKt.loginOnDone((SignUpViewModel) capturedValue, (KeyboardActionScope) argument);
    		case 27:
    			// The captured value must be exactly a boxed Long. A long stored through the
    			// Object constructor parameter is autoboxed to Long, but an Integer or another
    			// Number subclass fails this cast.
    			return MarmotOutboundProcessor.addExpirationTag((Long) capturedValue, (TagArrayBuilder) argument);
    		case 28:
    			// Here the captured object is the server itself and the argument is one session,
    			// so one instance stays tied to a single server for its whole lifetime.
    			return RelayServerBase.removeSession((RelayServerBase) capturedValue, (RelaySession) argument);
    		default:
    			// This branch handles tag 29 and every value not matched above. An unmapped tag is
    			// therefore not rejected, and it reaches sendToChannel, where the Channel and
    			// String casts throw unless the captured value and argument happen to have those
    			// types.
    			return InProcessWebSocket.sendToChannel((Channel) capturedValue, (String) argument);
    	}
    }
}
