package com.bririria.amethyst.commons.nip64Chess.ui;

import androidx.compose.runtime.Composer;

import com.bririria.amethyst.service.relayClient.authCommand.compose.RelayAuthPromptHostKt;
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.ConcordChannelListScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.emojipacks.membershipManagement.EmojiPackSelectionScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.code.GitBrowseUiKt;
import com.bririria.amethyst.ui.screen.loggedIn.lists.memberEdit.FollowPackAndUserItemKt;
import com.bririria.amethyst.ui.screen.loggedIn.relayauth.RelayAuthSettingsScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a Function2 of Composer and Int to one of seven composable functions. $classId picks the
 * function, and each one gets the captured text and flag.
 */
public final class ComposeLambdaDispatcher implements Function2 {
    public final byte $classId;
    public final String text;
    public final boolean flag;

    public ComposeLambdaDispatcher(String text, boolean flag, byte b) {
        this.$classId = b;
        this.text = text;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be a non-null Integer, because unboxing null throws
        // NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        // Any $classId outside 0 to 5 goes to the default branch, so an unknown id calls the relay
        // auth settings function instead of throwing.
        switch (this.$classId) {
            case 0:
                return ChessPlayerChipKt.$r8$lambda$anlRBL8DNa0QiTgCuj1AHG2WCEU(this.text, this.flag, composer, intValue);
            case 1:
                return RelayAuthPromptHostKt.$r8$lambda$8t_jQzZb0aH0IVFxjDZtLA68npo(this.text, this.flag, composer, intValue);
            case 2:
                return ConcordChannelListScreenKt.$r8$lambda$SaYTzFim_e9rZPehjkbOe60Ofao(this.text, this.flag, composer, intValue);
            case 3:
                return EmojiPackSelectionScreenKt.$r8$lambda$4RPvT53iz7bK6eYxLzoMW_5OeWM(this.text, this.flag, composer, intValue);
            case 4:
                return GitBrowseUiKt.$r8$lambda$LBfvNfgZkaW3HAHAI1Ihb2_C3Cs(this.text, this.flag, composer, intValue);
            case 5:
                return FollowPackAndUserItemKt.$r8$lambda$gZ4JES1d98YeahpG7UrQkAe_ZJo(this.text, this.flag, composer, intValue);
            default:
                return RelayAuthSettingsScreenKt.$r8$lambda$Kb_NIABdzeiOu2dGYEl_1Bd82Kw(this.text, this.flag, composer, intValue);
        }
    }

    /**
     * This sets the same fields as the first constructor. Only the parameter order differs, which
     * keeps the two overloads distinct.
     */
    public ComposeLambdaDispatcher(boolean flag, String text, byte b) {
        this.$classId = b;
        this.flag = flag;
        this.text = text;
    }
}
