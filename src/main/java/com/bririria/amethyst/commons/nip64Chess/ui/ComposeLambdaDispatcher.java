/*
 * Holds a text and a flag, and acts as a two-argument function taking a Compose Composer and an
 * Integer. invoke forwards all four values to one of seven label functions, chosen by the byte tag
 * set at construction. The tag is final, so a given instance always calls the same target.
 */
package com.bririria.amethyst.commons.nip64Chess.ui;

import androidx.compose.runtime.Composer;

import com.bririria.amethyst.service.relayClient.authCommand.compose.RelayAuthPromptHostKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.ConcordChannelListScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.emojipacks.membershipManagement.EmojiPackSelectionScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.code.GitBrowseUiKt;
import com.bririria.amethyst.ui.screen.loggedIn.lists.memberEdit.FollowPackAndUserItemKt;
import com.bririria.amethyst.ui.screen.loggedIn.relayauth.RelayAuthSettingsScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposeLambdaDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. Tags 0 to 5 map to the numbered cases, and any other value,
     * including negative bytes, takes the default branch.
     */
    public final byte $classId;
    public final String text;
    public final boolean flag;

    /**
     * Both constructors store the same three fields and differ only in parameter order, so either
     * one gives the same behaviour for a given tag.
     */
    public ComposeLambdaDispatcher(String text, boolean flag, byte b) {
        this.$classId = b;
        this.text = text;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing a null second argument throws NullPointerException, and a non-Integer one
        // throws ClassCastException, before any label function runs.
        int intValue = ((Integer) obj2).intValue();
        switch (this.$classId) {
            case 0:
                return ChessPlayerChipKt.playerChipLabel(this.text, this.flag, composer, intValue);
            case 1:
                return RelayAuthPromptHostKt.loginChoiceLabel(this.text, this.flag, composer, intValue);
            case 2:
                return ConcordChannelListScreenKt.channelLabel(this.text, this.flag, composer, intValue);
            case 3:
                return EmojiPackSelectionScreenKt.packSelectionLabel(this.text, this.flag, composer, intValue);
            case 4:
                return GitBrowseUiKt.entryLabel(this.text, this.flag, composer, intValue);
            case 5:
                return FollowPackAndUserItemKt.packMembershipLabel(this.text, this.flag, composer, intValue);
            default:
                // This branch covers every tag other than 0 to 5, so an unexpected tag quietly
                // calls the relay-auth toggle label instead of failing.
                return RelayAuthSettingsScreenKt.relayAuthToggleLabel(this.text, this.flag, composer, intValue);
        }
    }

    public ComposeLambdaDispatcher(boolean flag, String text, byte b) {
        this.$classId = b;
        this.flag = flag;
        this.text = text;
    }
}
