/*
 * Bundles sixteen one-argument callbacks for the event store, relay screens, settings screens,
 * wallet discovery, workouts and relay monitoring into one Function1 that picks its body from a
 * byte id. Each instance captures up to three objects in final fields when built, and invoke casts
 * them, together with its argument, to the types its case expects before calling a static method
 * and returning that method's result. The id and the captured objects must agree: a mismatch
 * surfaces as a ClassCastException only when invoke runs, not at construction.
 */
package com.bririria.quartz.nip01Core.store.sqlite;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.sqlite.SQLiteConnection;

import com.patrykandpatrick.vico.compose.cartesian.data.LineCartesianLayerModel;
import com.bririria.amethyst.commons.model.User;
import com.bririria.amethyst.model.CallTurnServer;
import com.bririria.amethyst.model.preferences.NamecoinSharedPreferences;
import com.bririria.amethyst.ui.navigation.navs.INav;
import com.bririria.amethyst.ui.note.creators.userSuggestions.UserSuggestionState;
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip43.RelayMembersScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.nip86.RelayManagementScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.relays.vanish.VanishEventsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.AudioVisualizerSettingsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.CallSettingsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.HiddenWordsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.NamecoinSettingsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.NotificationSettingsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.UsageTrendChartKt;
import com.bririria.amethyst.ui.screen.loggedIn.wallet.wizard.CashuWalletDiscovery;
import com.bririria.amethyst.ui.screen.loggedIn.workouts.NewWorkoutViewModel;
import com.bririria.quartz.nip01Core.core.Event;
import com.bririria.quartz.nip01Core.core.TagArrayBuilder;
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl;
import com.bririria.quartz.nip01Core.relay.server.backend.LiveEventStore;
import com.bririria.quartz.nip01Core.store.IEventStore;
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.NamecoinCoreRpcConfig;
import com.bririria.quartz.nip66RelayMonitor.discovery.RelayDiscoveryEvent;
import com.bririria.quartz.nip66RelayMonitor.reachability.RelayProber;
import com.bririria.quartz.nip66RelayMonitor.reachability.RelayProberKt;
import com.bririria.quartz.nip66RelayMonitor.reachability.RelayReachabilityStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class SQLiteEventStoreLambda implements Function1 {
    /**
     * Values 0 to 14 pick a named case; any other byte, including a negative one, falls through to
     * the default body.
     */
    public final byte $classId;
    /**
     * The slot a value lands in does not always follow argument order: cases 8, 9 and 11 read
     * their captures from permuted slots, so each constructor and its case must agree.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    /**
     * Fixes the id at 11. The relays go to f$1 and the pending counter to f$2, the reverse of argument
     * order; case 11 reads them back from those same slots, so both sides must change together.
     */
    public SQLiteEventStoreLambda(CashuWalletDiscovery discovery, AtomicInteger pending, List relays) {
        this.$classId = 11;
        this.f$0 = discovery;
        this.f$2 = pending;
        this.f$1 = relays;
    }

    /**
     * Returns whatever the chosen static method returns, unchanged, and never keeps obj after the
     * call.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The class id selects which captured lambda body runs
        switch (this.$classId) {
            case 0:
                // The connection is supplied per call rather than captured, so one instance can
                // run against any connection passed to invoke.
                return SQLiteEventStore.runStatements((SQLiteEventStore) this.f$0, (List) this.f$1, (ArrayList) this.f$2, (SQLiteConnection) obj);
            case 1:
                return RelayMembersScreenKt.memberItems((MutableState) this.f$0, (AccountViewModel) this.f$1, (INav) this.f$2, (LazyListScope) obj);
            case 2:
                return RelayManagementScreenKt.pickSuggestedUser((UserSuggestionState) this.f$0, (MutableState) this.f$1, (MutableState) this.f$2, (User) obj);
            case 3:
                return VanishEventsScreenKt.vanishEventItems((State) this.f$0, (CoroutineScope) this.f$1, (AccountViewModel) this.f$2, (LazyListScope) obj);
            case 4:
                return AudioVisualizerSettingsScreenKt.visualizerItems((Flow) this.f$0, (AccountViewModel) this.f$1, (State) this.f$2, (LazyListScope) obj);
            case 5:
                return CallSettingsScreenKt.saveTurnServer((SnapshotStateList) this.f$0, (Function1) this.f$1, (MutableState) this.f$2, (CallTurnServer) obj);
            case 6:
                return HiddenWordsScreenKt.addHiddenWord((AccountViewModel) this.f$0, (MutableState) this.f$1, (State) this.f$2, (KeyboardActionScope) obj);
            case 7:
                return NamecoinSettingsScreenKt.saveCoreRpcConfig((CoroutineScope) this.f$0, (NamecoinSharedPreferences) this.f$1, (Function0) this.f$2, (NamecoinCoreRpcConfig) obj);
            case 8:
                // Reads f$1 before f$0, matching the three-argument constructor that stores the
                // list in f$1 and the context in f$0, so the callee gets list, context, state.
                return NotificationSettingsScreenKt.checkPermissionsOnResume((List) this.f$1, (Context) this.f$0, (MutableState) this.f$2, (LifecycleResumePauseEffectScope) obj);
            case 9:
                return UsageTrendChartKt.addUsageSeries((List) this.f$1, (ArrayList) this.f$2, (ArrayList) this.f$0, (LineCartesianLayerModel.BuilderScope) obj);
            case 10:
                // No dedicated constructor fixes id 10, so the generic constructor must be called
                // with b equal to 10 and the discovery, then both maps, in argument order.
                return CashuWalletDiscovery.collectWalletEvent((CashuWalletDiscovery) this.f$0, (ConcurrentHashMap) this.f$1, (ConcurrentHashMap) this.f$2, (Event) obj);
            case 11:
                return CashuWalletDiscovery.relayAnswered((CashuWalletDiscovery) this.f$0, (AtomicInteger) this.f$2, (List) this.f$1, (NormalizedRelayUrl) obj);
            case 12:
                // The Double and Integer casts accept null, so captured nulls reach the callee
                // unchanged.
                return NewWorkoutViewModel.addWorkoutTags((NewWorkoutViewModel) this.f$0, (Double) this.f$1, (Integer) this.f$2, (TagArrayBuilder) obj);
            case 13:
                // The outcome is the only per-call input; the event and the follow-up function are
                // fixed when the instance is built.
                return LiveEventStore.notifyListeners((LiveEventStore) this.f$0, (Event) this.f$1, (Function1) this.f$2, (IEventStore.InsertOutcome) obj);
            case 14:
                return RelayProberKt.probedReachabilityTags((RelayDiscoveryEvent) this.f$0, (RelayProber.Verdict) this.f$1, (RelayProber.ReadWriteVerdict) this.f$2, (TagArrayBuilder) obj);
            // Any id outside 0 to 14 runs this body, so a wrong id does not fail at once; it fails
            // at the casts below if the captures have other types, or runs the reachability tags
            // if they happen to fit.
            default:
                return RelayReachabilityStore.storedReachabilityTags((RelayDiscoveryEvent) this.f$0, (Function1) this.f$1, (Function1) this.f$2, (TagArrayBuilder) obj);
        }
    }

    /**
     * Stores the three objects in argument order with no type checks; the caller must pass b whose
     * case casts f$0, f$1 and f$2 to the types given here, otherwise invoke throws.
     */
    public SQLiteEventStoreLambda(Object obj, Object obj2, Object obj3, byte b) {
        this.$classId = b;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    /**
     * Fixes the id at 8; the list goes to f$1 and the context to f$0, the reverse of their first
     * two argument positions, which case 8 undoes by reading f$1 first.
     */
    public SQLiteEventStoreLambda(List list, Context context, MutableState state) {
        this.$classId = 8;
        this.f$1 = list;
        this.f$0 = context;
        this.f$2 = state;
    }

    /**
     * Fixes the id at 9. The days go to f$1, the sent counts to f$2 and the received counts to f$0, which
     * case 9 reads back in the order f$1, f$2, f$0, so the callee receives them in constructor
     * order.
     */
    public SQLiteEventStoreLambda(List days, ArrayList sent, ArrayList received) {
        this.$classId = 9;
        this.f$1 = days;
        this.f$2 = sent;
        this.f$0 = received;
    }
}
