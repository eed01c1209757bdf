/*
 * Immutable record of one cue together with the start and end times given to its constructor.
 */
package text.webvtt;

import androidx.media3.common.text.Cue;

public final class WebvttCueInfo {

  public final Cue text;
  public final long startUs;
  public final long endUs;

  public WebvttCueInfo(Cue text, long startTimeUs, long endTimeUs) {
    this.text = text;
    this.startUs = startTimeUs;
    this.endUs = endTimeUs;
  }
}
