/*
 * Binds a post view model, an AccountViewModel and a Context into a seven-argument function that
 * submits a post. invoke casts its arguments to a String, a ServerName, a Boolean, an Integer and
 * three more Booleans, and unboxes the primitives. It then calls the submitPost of the screen
 * selected by the byte tag, passing the three bound values first. Each tag needs a matching view
 * model subtype.
 */
package com.bririria.amethyst.ui.actions;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.bririria.amethyst.ui.actions.mediaServers.ServerName;
import com.bririria.amethyst.ui.note.nip22Comments.CommentPostViewModel;
import com.bririria.amethyst.ui.note.nip22Comments.GenericCommentPostScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.ChatNewMessageViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.NewGroupDMScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip23LongForm.LongFormPostScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip23LongForm.LongFormPostViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip99Classifieds.NewProductScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.discover.nip99Classifieds.NewProductViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.home.ShortNotePostScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.home.ShortNotePostViewModel;
import com.bririria.amethyst.ui.screen.loggedIn.notifications.publicMessages.NewPublicMessageScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.notifications.publicMessages.NewPublicMessageViewModel;

import kotlin.jvm.functions.Function7;

public final class EditPostSubmitLambda implements Function7 {
    /**
     * Tags map as 0 edit post, 1 comment, 2 group DM, 3 long-form post, 4 product, 5 short note,
     * and any other value to public message.
     */
    public final byte $classId;
    public final AccountViewModel accountViewModel;
    public final Context context;
    /**
     * Stored as the ViewModel base type and cast to the tag's concrete subtype inside invoke. A
     * mismatch is not detected here; it throws ClassCastException only when invoke runs.
     */
    public final ViewModel viewModel;

    /**
     * Nothing is validated here, so a tag and view model that do not match are accepted silently.
     */
    public EditPostSubmitLambda(ViewModel viewModel, AccountViewModel accountViewModel, Context context, byte b) {
        this.$classId = b;
        this.viewModel = viewModel;
        this.accountViewModel = accountViewModel;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function7
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        // Every branch uses the same argument order. For example, invoke("hi", server, true, 3,
        // false, false, true) on tag 5 becomes ShortNotePostScreenKt.submitPost(vm, account, ctx,
        // "hi", server, true, 3, false, false, true). A null in any of positions three to seven
        // throws NullPointerException on unboxing.
        switch (this.$classId) {
            case 0:
                // EditPostViewKt and EditPostViewModel are resolved from this class's own package,
                // which is why they have no import.
                return EditPostViewKt.submitPost((EditPostViewModel) viewModel, this.accountViewModel, this.context, (String) obj, (ServerName) obj2, ((Boolean) obj3).booleanValue(), ((Integer) obj4).intValue(), ((Boolean) obj5).booleanValue(), ((Boolean) obj6).booleanValue(), ((Boolean) obj7).booleanValue());
            case 1:
                return GenericCommentPostScreenKt.submitPost((CommentPostViewModel) viewModel, this.accountViewModel, this.context, (String) obj, (ServerName) obj2, ((Boolean) obj3).booleanValue(), ((Integer) obj4).intValue(), ((Boolean) obj5).booleanValue(), ((Boolean) obj6).booleanValue(), ((Boolean) obj7).booleanValue());
            case 2:
                return NewGroupDMScreenKt.submitPost((ChatNewMessageViewModel) viewModel, this.accountViewModel, this.context, (String) obj, (ServerName) obj2, ((Boolean) obj3).booleanValue(), ((Integer) obj4).intValue(), ((Boolean) obj5).booleanValue(), ((Boolean) obj6).booleanValue(), ((Boolean) obj7).booleanValue());
            case 3:
                return LongFormPostScreenKt.submitPost((LongFormPostViewModel) viewModel, this.accountViewModel, this.context, (String) obj, (ServerName) obj2, ((Boolean) obj3).booleanValue(), ((Integer) obj4).intValue(), ((Boolean) obj5).booleanValue(), ((Boolean) obj6).booleanValue(), ((Boolean) obj7).booleanValue());
            case 4:
                return NewProductScreenKt.submitPost((NewProductViewModel) viewModel, this.accountViewModel, this.context, (String) obj, (ServerName) obj2, ((Boolean) obj3).booleanValue(), ((Integer) obj4).intValue(), ((Boolean) obj5).booleanValue(), ((Boolean) obj6).booleanValue(), ((Boolean) obj7).booleanValue());
            case 5:
                return ShortNotePostScreenKt.submitPost((ShortNotePostViewModel) viewModel, this.accountViewModel, this.context, (String) obj, (ServerName) obj2, ((Boolean) obj3).booleanValue(), ((Integer) obj4).intValue(), ((Boolean) obj5).booleanValue(), ((Boolean) obj6).booleanValue(), ((Boolean) obj7).booleanValue());
            default:
                // Any tag other than 0 to 5 lands here and requires the bound view model to be a
                // NewPublicMessageViewModel.
                return NewPublicMessageScreenKt.submitPost((NewPublicMessageViewModel) viewModel, this.accountViewModel, this.context, (String) obj, (ServerName) obj2, ((Boolean) obj3).booleanValue(), ((Integer) obj4).intValue(), ((Boolean) obj5).booleanValue(), ((Boolean) obj6).booleanValue(), ((Boolean) obj7).booleanValue());
        }
    }
}
