/*
 * Holds two LyricsControls instances, created eagerly with the holder and differing only in the
 * integer passed to AppHelpers.
 */
package app.keys;

import app.ui.callbacks.AppHelpers;
import lyrics.LyricsControls;

public final class KeyedCacheHolder implements KeySource {
  public final LyricsControls primaryCache = new LyricsControls(new AppHelpers(25));
  public final LyricsControls secondaryCache = new LyricsControls(new AppHelpers(24));
}
