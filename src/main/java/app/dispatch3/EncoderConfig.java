/*
 * Holds one set of video encoder settings as public final fields that the constructor fills from
 * its nine arguments. The constructor checks none of them, so any field, the boxed Integers
 * included, is null when the caller passes null, and readers of these fields must allow for that.
 */
package app.dispatch3;

import android.util.Size;

/** The video encoder settings ItemCardBinding.build() assembles once every required value is set. */
public final class EncoderConfig {
    public final String mimeType;
    public final Integer profile;
    public final Timebase inputTimebase;
    public final Size resolution;
    public final Integer colorFormat;
    public final DataSpace dataSpace;
    public final Integer frameRate;
    public final Integer iFrameInterval;
    public final Integer bitrate;

    public EncoderConfig(String mimeType, Integer profile, Timebase inputTimebase, Size resolution, Integer colorFormat,
            DataSpace dataSpace, Integer frameRate, Integer iFrameInterval, Integer bitrate) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.inputTimebase = inputTimebase;
        this.resolution = resolution;
        this.colorFormat = colorFormat;
        this.dataSpace = dataSpace;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        this.bitrate = bitrate;
    }
}
