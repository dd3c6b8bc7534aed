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

  public final String text;
  public final Modifier modifier;
  public final int changed, defaults;

  /**
   * All four values are passed unchanged to whichever body kind selects, so they must fit that
   * body's parameters.
   */
  public NipDispatchLambda(
      String text, Modifier modifier, int changed, int defaults, byte kind) {
    this.kind = kind;
    this.text = text;
    this.modifier = modifier;
    this.changed = changed;
    this.defaults = defaults;
  }

  /**
   * Every body takes the four captured values in this order, then the Composer from p1. Last comes
   * the changed-flags int unboxed from p2, which must not be null.
   */
  @Override
  public Object invoke(Object p1, Object p2) {
    switch (kind) {
      case 0:
        return NipKt.NIPFinder(
            text, modifier, changed, defaults, (Composer) p1, ((Integer) p2).intValue());
      case 1:
        return LoadingStateKt.Txt(
            text, modifier, changed, defaults, (Composer) p1, ((Integer) p2).intValue());
      case 2:
        return FavoriteAlgoFeedsListScreenKt.FeedView(
            text, modifier, changed, defaults, (Composer) p1, ((Integer) p2).intValue());
      case 3:
        return GitBrowseUiKt.ErrorBody(
            text, modifier, changed, defaults, (Composer) p1, ((Integer) p2).intValue());
      case 4:
        return QrCodeDrawerKt.DrawQrCode(
            text, modifier, changed, defaults, (Composer) p1, ((Integer) p2).intValue());
      case 5:
        return AllSettingsScreenKt.AddSettingsDetailPage(
            text, modifier, changed, defaults, (Composer) p1, ((Integer) p2).intValue());
      default:
        return Nip46ConnectedAppsScreenKt.Nip46ConnectedAppsCard(
            text, modifier, changed, defaults, (Composer) p1, ((Integer) p2).intValue());
    }
  }
}
