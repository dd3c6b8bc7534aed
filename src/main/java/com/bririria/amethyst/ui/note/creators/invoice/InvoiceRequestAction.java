/*
 * Bundles the eight values a callback needs into one zero-argument function object, so a single
 * class can serve as four different callbacks. Each constructor sets $classId to a fixed value
 * from 0 to 3 and stores its arguments into the same nine Object-typed slots, each constructor in
 * its own order. invoke() reads $classId, casts every slot back to the type that constructor put
 * there, and passes the values to the matching static function. Each constructor and its branch in
 * invoke() must agree on which slot holds what. A mismatch compiles but fails with a
 * ClassCastException only when the callback runs.
 */
package com.bririria.amethyst.ui.note.creators.invoice;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerPermissionLedger;
import com.bririria.amethyst.commons.model.AddressableNote;
import com.bririria.amethyst.commons.model.User;
import com.bririria.amethyst.commons.napplet.NappletIdentity;
import com.bririria.amethyst.commons.napplet.permissions.NappletPermissionLedger;
import com.bririria.amethyst.ui.navigation.navs.INav;
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.GitRepoSettingsKt;
import com.bririria.amethyst.ui.screen.loggedIn.napplets.ConnectedAppDetailScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.nests.room.screen.NestActionBarKt;
import com.bririria.quartz.nip34Git.repository.GitRepositoryEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Shared lambda holder; $classId selects which captured body invoke() runs.
public final class InvoiceRequestAction implements Function0 {
    /**
     * Only the constructors set this, to 0, 1, 2 or 3, so the default branch of invoke() is
     * reached only for 3.
     */
    public final byte $classId;
    public final AccountViewModel $accountViewModel;
    public final MutableState $autoRetrySkipRelays$delegate;
    /**
     * These slots are reused with different types per selector; for example $event holds a String
     * for 0 and 2, a GitRepositoryEvent for 1 and a CoroutineScope for 3, so the field names do
     * not describe the contents.
     */
    public final Object $event;
    public final Object $onDismiss;
    public final Object $onRequestSigner;
    public final Object $onSignEvent;
    public final Object $onSuccess;
    public final Object $reload;

    /**
     * Selector 0 stores the User in $onSignEvent, the Context in $reload and the MutableLongState
     * in $onRequestSigner; invoke() reads them back from exactly these slots.
     */
    public InvoiceRequestAction(AccountViewModel accountViewModel, String str, User user, Function1 function1, Function2 function2, Context context, MutableLongState mutableLongState, MutableState mutableState) {
        this.$classId = 0;
        this.$accountViewModel = accountViewModel;
        this.$event = str;
        this.$onSignEvent = user;
        this.$onSuccess = function1;
        this.$onDismiss = function2;
        this.$reload = context;
        this.$onRequestSigner = mutableLongState;
        this.$autoRetrySkipRelays$delegate = mutableState;
    }

    /**
     * Selector 1 puts the first MutableState into $autoRetrySkipRelays$delegate and the next four
     * into $onSuccess, $onDismiss, $reload and $onRequestSigner. invoke() passes them on in that
     * same order, so swapping two arguments here silently swaps the states the target receives.
     */
    public InvoiceRequestAction(AccountViewModel accountViewModel, GitRepositoryEvent event, Function0 function0, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.$classId = 1;
        this.$accountViewModel = accountViewModel;
        this.$event = event;
        this.$onSignEvent = function0;
        this.$autoRetrySkipRelays$delegate = mutableState;
        this.$onSuccess = mutableState2;
        this.$onDismiss = mutableState3;
        this.$reload = mutableState4;
        this.$onRequestSigner = mutableState5;
    }

    /**
     * Selector 2 receives the view model third rather than first, and puts a MutableIntState into
     * $autoRetrySkipRelays$delegate; invoke() narrows it back with a cast.
     */
    public InvoiceRequestAction(INav nav, String str, AccountViewModel accountViewModel, NostrSignerPermissionLedger signerLedger, NappletPermissionLedger nappletLedger, NappletIdentity identity, CoroutineScope scope, MutableIntState mutableIntState) {
        this.$classId = 2;
        this.$onSignEvent = nav;
        this.$event = str;
        this.$accountViewModel = accountViewModel;
        this.$onSuccess = signerLedger;
        this.$onDismiss = nappletLedger;
        this.$reload = identity;
        this.$onRequestSigner = scope;
        this.$autoRetrySkipRelays$delegate = mutableIntState;
    }

    /**
     * Selector 3 stores the scope in $event, the MutableFloatState in $onSuccess and the INav in
     * $onRequestSigner, unlike the slot use of the other three constructors.
     */
    public InvoiceRequestAction(CoroutineScope scope, AddressableNote note, AccountViewModel accountViewModel, Context context, MutableFloatState mutableFloatState, MutableState mutableState, MutableState mutableState2, INav nav) {
        this.$classId = 3;
        this.$event = scope;
        this.$onSignEvent = note;
        this.$accountViewModel = accountViewModel;
        this.$reload = context;
        this.$onSuccess = mutableFloatState;
        this.$autoRetrySkipRelays$delegate = mutableState;
        this.$onDismiss = mutableState2;
        this.$onRequestSigner = nav;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The result is whatever the selected static function returns, passed through unchanged as
        // the Function0 result.
        switch (this.$classId) {
            case 0:
                return InvoiceRequestKt.InvoiceRequest$lambda$0$0(this.$accountViewModel, (String) this.$event, (User) this.$onSignEvent, (Function1) this.$onSuccess, (Function2) this.$onDismiss, (Context) this.$reload, (MutableLongState) this.$onRequestSigner, this.$autoRetrySkipRelays$delegate);
            case 1:
                return GitRepoSettingsKt.GitRepoSettings$lambda$7$0(this.$accountViewModel, (GitRepositoryEvent) this.$event, (Function0) this.$onSignEvent, this.$autoRetrySkipRelays$delegate, (MutableState) this.$onSuccess, (MutableState) this.$onDismiss, (MutableState) this.$reload, (MutableState) this.$onRequestSigner);
            case 2:
                return ConnectedAppDetailScreenKt.ConnectedAppDetailScreen$lambda$11$0((INav) this.$onSignEvent, (String) this.$event, this.$accountViewModel, (NostrSignerPermissionLedger) this.$onSuccess, (NappletPermissionLedger) this.$onDismiss, (NappletIdentity) this.$reload, (CoroutineScope) this.$onRequestSigner, (MutableIntState) this.$autoRetrySkipRelays$delegate);
            // Handles selector 3; the casts here match only the layout written by the
            // CoroutineScope/AddressableNote constructor.
            default:
                return NestActionBarKt.RequestInviteBadge$lambda$16$0((CoroutineScope) this.$event, (AddressableNote) this.$onSignEvent, this.$accountViewModel, (Context) this.$reload, (MutableFloatState) this.$onSuccess, this.$autoRetrySkipRelays$delegate, (MutableState) this.$onDismiss, (INav) this.$onRequestSigner);
        }
    }
}
