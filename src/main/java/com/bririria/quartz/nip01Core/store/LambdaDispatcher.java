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
     * Selects the case in invoke. Renumbering or reordering cases changes which target every
     * instance built with that id reaches, so a new target needs a number not already in use.
     */
    public final byte classId;
    public final Object captured;

    /**
     * The captured value comes first and the id second, the reverse of the field order. Both are
     * set only here and never change, so one instance always calls the same target with the same
     * captured value.
     */
    public LambdaDispatcher(Object capturedValue, byte classId) {
    	this.classId = classId;
    	this.captured = capturedValue;
    }

    @Override
    public final Object invoke(Object argument) {
    	// The captured value is read once into a local before the switch, and every branch uses
    	// only that copy.
    	Object capturedValue = this.captured;
    	// Each case casts both values to the pair its target expects. A captured value or argument
    	// of another type fails with ClassCastException before the target runs, while null passes
    	// any cast unchanged and reaches the target as null. Whatever the target returns is handed
    	// back as is.
    	switch (classId) {
    		case 0:
    			// The HashSet is cast without a type argument, so its element type is not checked
    			// here.
    			return IEventStore.$r8$lambda$pmNGmNl9mOcMpjClxcp8_zYqAFM((HashSet) capturedValue, (Event) argument);
    		case 1:
    			return EmbeddedTabLayerKt.$r8$lambda$DLcmsEZGK2wh_8PAUcRBDpbNJRs((MagnifierUiState) capturedValue, (MagnifierFrame) argument);
    		case 2:
    			return EmbeddedTabLayerKt.$r8$lambda$N_MEI0KDEarziGMIoV2RiPoImGA((SelectionUiState) capturedValue, (Boolean) argument);
    		case 3:
    			return EmojiPackSelectionScreenKt.$r8$lambda$oPz5wzKpS1N3DlgFVAva9COXdpA((AddressableNote) capturedValue, (Note) argument);
    		case 4:
    			return GitCodeTabKt.$r8$lambda$y3C68p4FkJzEFvaLxIPogHmjrws((GitRepositoryBrowserViewModel) capturedValue, (String) argument);
    		case 5:
    			return FollowPackScreenKt.$r8$lambda$R6OTjBh3vmXFpZM6qbeAf3ijNI8((FollowPackViewModel) capturedValue, (User) argument);
    		case 6:
    			return ImportFollowListSelectUserScreenKt.$r8$lambda$cG5ferzk8DDjcoanKpleeaowblg((ImportFollowListSelectUserViewModel) capturedValue, (String) argument);
    		case 7:
    			// The flow is cast without a type argument, so nothing in this method checks what
    			// the flow holds.
    			return PrivacyOptionsScreenKt.$r8$lambda$4EiOSyN53dKFzhlqMRYxpE2U_dY((MutableStateFlow) capturedValue, (Boolean) argument);
    		case 8:
    			return PrivacyOptionsScreenKt.$r8$lambda$kdaqf0rsI_zGx6_Ltv5dIOJ3Pzw((TorSettingsFlow) capturedValue, (TorType) argument);
    		case 9:
    			return UserProfileFollowersUserFeedViewModel.$r8$lambda$TbchpQo0Gz8EQwDx8NQXDn6_t7w((UserProfileFollowersUserFeedViewModel) capturedValue, (User) argument);
    		case 10:
    			return UserProfileFollowsUserFeedViewModel.$r8$lambda$x_Tbid0_UMQN0bvYaY3z0kstP1M((UserProfileFollowsUserFeedViewModel) capturedValue, (User) argument);
    		case 11:
    			return UserProfileReportFeedViewModel.$r8$lambda$05Z1mdw5PSzHwUX9qEExlmSk_PQ((UserProfileReportFeedViewModel) capturedValue, (Note) argument);
    		// Cases 12 to 22 share the same shape, a relay list view model captured and a
    		// NormalizedRelayUrl argument. Each view model is a distinct class, so swapping two of
    		// these ids fails on the first cast rather than reaching the wrong list.
    		case 12:
    			return BlockedRelayListViewKt.$r8$lambda$Q61pY9Stprk_5MrmDIJdH01rQtw((BlockedRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 13:
    			return BroadcastRelayListViewKt.$r8$lambda$SYnpBUc2qJge9Wp_tkzlvDgro3I((BroadcastRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 14:
    			return DMRelayListViewKt.$r8$lambda$__AWmROY1Ip85mzWdUVi1f29_S4((DMRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 15:
    			return RelayFeedsListViewKt.$r8$lambda$Dam1TM_WbCsGFQB7QICJSvCuhJQ((RelayFeedsListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 16:
    			return IndexerRelayListViewKt.$r8$lambda$SqgxTeWZRR1a2WfD1hDJSXJlsNo((IndexerRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 17:
    			return KeyPackageRelayListViewKt.$r8$lambda$DhdIAA83XLD7dMQqrmA34WSyyao((KeyPackageRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 18:
    			return LocalRelayListViewKt.$r8$lambda$MRKdZnIYSIsWk0POT5chCd17Ji8((LocalRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 19:
    			return PrivateOutboxRelayListViewKt.$r8$lambda$BEpLKmsmtiRn8KWXYzaiFx4dwQ8((PrivateOutboxRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 20:
    			return ProxyRelayListViewKt.$r8$lambda$CRhHeQH48Y2uWTe05APWT2vasjA((ProxyRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 21:
    			return SearchRelayListViewKt.$r8$lambda$M__CyEiAG9ojAyyq_i7_1QbcjBo((SearchRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 22:
    			return TrustedRelayListViewKt.$r8$lambda$YJcsEQks3Qcuq_Y4ZFL2jyRcYog((TrustedRelayListViewModel) capturedValue, (NormalizedRelayUrl) argument);
    		case 23:
    			return ScheduledPostsScreenKt.$r8$lambda$eiFB5JOzn3wj_gZtkoTp70GY_Ic((Brush) capturedValue, (ContentDrawScope) argument);
    		case 24:
    			return NewHlsVideoScreenKt.$r8$lambda$Z_pR9d_yJQEvs5Rsm6ssJmGNc0k((View) capturedValue, (DisposableEffectScope) argument);
    		case 25:
    			return CashuWalletWizardScreenKt.$r8$lambda$J4UDnI6nUp7NO7e9whRKGM5Zagc((CashuWalletWizardViewModel) capturedValue, (FoundWallet) argument);
    		case 26:
    			return SignUpScreenKt.$r8$lambda$7xri52IfEbND16tUNjpBOLcyUAI((SignUpViewModel) capturedValue, (KeyboardActionScope) argument);
    		case 27:
    			// The captured Long and the Boolean arguments of cases 2 and 7 stay boxed here; no
    			// unboxing happens in this method.
    			return MarmotOutboundProcessor.$r8$lambda$vkiUR2ErPF9kVhlF929yfSYb6Rc((Long) capturedValue, (TagArrayBuilder) argument);
    		case 28:
    			return RelayServerBase.$r8$lambda$bmJZOopSRT6EJz7azq_f8mFvXq8((RelayServerBase) capturedValue, (RelaySession) argument);
    		// Every classId outside 0 to 28, negative bytes included, ends up here. An unknown id
    		// is therefore never rejected: it reaches this target and throws ClassCastException
    		// unless the captured value is a Channel and the argument a String. Adding a case 29
    		// or above takes that id away from this branch.
    		default:
    			// The Channel is cast without a type argument, so nothing in this method checks
    			// what it carries.
    			return InProcessWebSocket.$r8$lambda$Sk5Be4JYN2Wln4gz_SI_Bp4AmS4((Channel) capturedValue, (String) argument);
    	}
    }
}
