package com.bririria.amethyst.ui.note.types;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.bririria.amethyst.commons.ui.components.LoadingStateKt;
import com.bririria.amethyst.ui.screen.loggedIn.dvms.favorites.FavoriteAlgoFeedsListScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.gitRepo.code.GitBrowseUiKt;
import com.bririria.amethyst.ui.screen.loggedIn.qrcode.QrCodeDrawerKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.AllSettingsScreenKt;
import com.bririria.amethyst.ui.screen.loggedIn.settings.nip46.Nip46ConnectedAppsScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument composable lambda shared by several screens that capture a text, a modifier and
 * two ints; {@code kind} selects which body runs.
 */
public final class NipDispatchLambda implements Function2 {
  /**
   * Values 0 to 5 each pick one body. Any other value runs Nip46ConnectedAppsCard.
   */
  public final byte kind;

  public final String slot0;
  public final Modifier slot1;
  public final int slot2, slot3;

  /**
   * All four slots are passed unchanged to whichever body kind selects, so they must fit that
   * body's parameters.
   */
  public NipDispatchLambda(
      String slot0, Modifier slot1, int slot2, int slot3, byte kind) {
    this.kind = kind;
    this.slot0 = slot0;
    this.slot1 = slot1;
    this.slot2 = slot2;
    this.slot3 = slot3;
  }

  /**
   * Every body takes the four captured values in slot order, then the Composer from p1. Last comes
   * the changed-flags int unboxed from p2, which must not be null.
   */
  @Override
  public Object invoke(Object p1, Object p2) {
    switch (kind) {
      case 0:
        return NipKt.NIPFinder(
            slot0, slot1, slot2, slot3, (Composer) p1, ((Integer) p2).intValue());
      case 1:
        return LoadingStateKt.Txt(
            slot0, slot1, slot2, slot3, (Composer) p1, ((Integer) p2).intValue());
      case 2:
        return FavoriteAlgoFeedsListScreenKt.FeedView(
            slot0, slot1, slot2, slot3, (Composer) p1, ((Integer) p2).intValue());
      case 3:
        return GitBrowseUiKt.ErrorBody(
            slot0, slot1, slot2, slot3, (Composer) p1, ((Integer) p2).intValue());
      case 4:
        return QrCodeDrawerKt.DrawQrCode(
            slot0, slot1, slot2, slot3, (Composer) p1, ((Integer) p2).intValue());
      case 5:
        return AllSettingsScreenKt.AddSettingsDetailPage(
            slot0, slot1, slot2, slot3, (Composer) p1, ((Integer) p2).intValue());
      default:
        return Nip46ConnectedAppsScreenKt.Nip46ConnectedAppsCard(
            slot0, slot1, slot2, slot3, (Composer) p1, ((Integer) p2).intValue());
    }
  }
}
