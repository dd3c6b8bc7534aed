/*
 * Serves as an AndroidX Consumer of Intents. Each intent passed to accept goes, with the stored
 * scope, target and context, to one of four handlers chosen by the byte tag. The target is held as
 * Object, and its required type depends on the tag. A mismatched target or context only fails with
 * ClassCastException when accept runs, not at construction.
 */
package com.bririria.amethyst.service.playback.pip;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModel;

import com.bririria.amethyst.ui.note.nip22Comments.CommentPostViewModel;
import com.bririria.amethyst.ui.note.nip22Comments.GenericCommentPostScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.home.ShortNotePostScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.home.ShortNotePostViewModel;
import com.bririria.amethyst.ui.screen.loggedOff.login.OpenURIIfNotLoggedInKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class IntentConsumer implements Consumer {
    public final byte $classId;
    /**
     * The type depends on the tag: MutableState for 0, CommentPostViewModel for 1,
     * ShortNotePostViewModel for 2, and Function2 for any other tag.
     */
    public final Object target;
    public final CoroutineScope scope;
    public final Context context;

    public IntentConsumer(CoroutineScope coroutineScope, Object target, Context context, byte b) {
        this.$classId = b;
        this.scope = coroutineScope;
        this.target = target;
        this.context = context;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.$classId) {
            case 0:
                // Tag 0 also needs the stored context to be a ComponentActivity, unlike the other
                // branches, which take a plain Context.
                PiPFromIntentsKt.playIntentVideo(this.scope, (MutableState) this.target, (ComponentActivity) this.context, (Intent) obj);
                return;
            case 1:
                GenericCommentPostScreenKt.shareIntoComment((CommentPostViewModel) this.target, this.scope, this.context, (Intent) obj);
                return;
            case 2:
                ShortNotePostScreenKt.shareIntoNote((ShortNotePostViewModel) this.target, this.scope, this.context, (Intent) obj);
                return;
            default:
                OpenURIIfNotLoggedInKt.openNostrUriIntent(this.scope, (Function2) this.target, this.context, (Intent) obj);
                return;
        }
    }

    /**
     * This is the ViewModel-typed overload, matching tags 1 and 2. It stores the same fields as
     * the first constructor, so the tag, not the constructor, decides the handler.
     */
    public IntentConsumer(ViewModel viewModel, CoroutineScope coroutineScope, Context context, byte b) {
        this.$classId = b;
        this.target = viewModel;
        this.scope = coroutineScope;
        this.context = context;
    }
}
