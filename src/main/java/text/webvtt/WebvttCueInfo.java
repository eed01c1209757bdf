package text.webvtt;

import media.text.KeySource;

public final class WebvttCueInfo {

  public final KeySource text;
  public final long startUs;
  public final long endUs;

  /**
   * Start and end are stored as given; no ordering between them is enforced.
   */
  public WebvttCueInfo(KeySource text, long startTimeUs, long endTimeUs) {
    this.text = text;
    this.startUs = startTimeUs;
    this.endUs = endTimeUs;
  }
}
