/*
 * Builds display labels for media formats from string resources, and as a SourceTransformer wraps
 * a non-null resource in a LabelDecorator. getTrackName takes the track type from MimeTypes.g,
 * falling back to inferPrimaryTrackType, then joins role, resolution and bitrate labels for type
 * 2, language, channel and bitrate labels for type 1, and only the language label otherwise.
 * joinNonEmpty merges parts through exo_item_list, and when every part is empty getTrackName falls
 * back to an unknown-track string, naming the language when one is set.
 */
package app.track;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import app.wrapper.LabelDecorator;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.media3.ui.R;

import app.tasks3.ResourceTransformer;

import app.media.Format;
import app.media.MimeTypes;

import app.util.Util;

import java.util.Locale;
import java.util.Objects;

/** Provides string descriptions of {@link Format Formats}. */
public final class TrackNameProvider implements SourceTransformer, ResourceTransformer {

    public final Resources resources;

    /**
     * variant 1 rejects a null resources with NullPointerException at construction; any other
     * variant stores it as given.
     */
    public TrackNameProvider(Resources resources, int variant) {
        switch (variant) {
            case 1:
                this.resources = Objects.requireNonNull(resources);
                return;
            default:
                this.resources = resources;
                return;
        }
    }

    @Override
    public final Resource transform(Resource source, Options context) {
        return source == null ? null : new LabelDecorator(resources, source);
    }

    /**
     * Folds the non-empty parts left to right: the first becomes the result, and each later one is
     * merged through exo_item_list with the result so far and the part as arguments, so ("", "A",
     * "B") gives getString(exo_item_list, "A", "B") and all-empty input gives "". A null element
     * throws NullPointerException at length().
     */
    public final String joinNonEmpty(String... strings) {
        String joined = "";
        for (String string : strings) {
            if (string.length() > 0) {
                joined =
                        TextUtils.isEmpty(joined)
                                ? string
                                : resources.getString(R.string.exo_item_list, joined, string);
            }
        }
        return joined;
    }

    public final String getTrackName(Format format) {
        // -1 from MimeTypes.g hands the choice to inferPrimaryTrackType, which can itself return
        // -1 and so reach the language-only branch.
        int trackType = MimeTypes.g(format.n);
        if (trackType == -1) {
            trackType = inferPrimaryTrackType(format);
        }
        String trackName;
        if (trackType == 2) {
            trackName = joinNonEmpty(getRoleLabels(format), buildResolutionString(format), buildBitrateString(format));
        } else {
            if (trackType == 1) {
                trackName = joinNonEmpty(buildLanguageString(format), buildAudioChannelString(format), buildBitrateString(format));
            } else {
                trackName = buildLanguageString(format);
            }
        }
        if (trackName.length() != 0) {
            return trackName;
        }
        String language = format.d;
        // A whitespace-only language counts as unset and gives the plain unknown-track string.
        return language == null || language.trim().isEmpty()
                ? resources.getString(R.string.exo_track_unknown)
                : resources.getString(R.string.exo_track_unknown_name, language);
    }

    /**
     * Checks bits 2, 4 and 8 and the mask 1088, which covers bits 64 and 1024, in that order,
     * joining one label per match; flags 6 gives the alternate and supplementary labels joined,
     * and flags 0 gives "".
     */
    public final String getRoleLabels(Format format) {
        int flags = format.f;
        String roles = (flags & 2) != 0 ? resources.getString(R.string.exo_track_role_alternate) : "";
        if ((flags & 4) != 0) {
            roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((flags & 8) != 0) {
            roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_commentary));
        }
        return (flags & 1088) != 0
                ? joinNonEmpty(roles, resources.getString(R.string.exo_track_role_closed_captions))
                : roles;
    }

    public String buildLanguageString(Format format) {
        String display;
        int firstCodePointEnd;
        String language = format.d;
        // An empty value or "und" produces no language name, leaving only the role labels or
        // format.b.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            display = "";
        } else {
            Locale languageLocale = Locale.forLanguageTag(language);
            Locale displayLocale = Util.a >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            display = languageLocale.getDisplayName(displayLocale);
            if (TextUtils.isEmpty(display)) {
                display = "";
            } else {
                try {
                    // Upper-cases only the first code point, so a surrogate pair stays whole; the
                    // name "français" becomes "Français".
                    firstCodePointEnd = display.offsetByCodePoints(0, 1);
                    display = display.substring(0, firstCodePointEnd).toUpperCase(displayLocale) + display.substring(firstCodePointEnd);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
        }
        String roleLabels = getRoleLabels(format);
        display = joinNonEmpty(display, roleLabels);
        // When language and roles are both empty the result is format.b, or "" when that is null.
        return TextUtils.isEmpty(display) ? format.b == null ? "" : format.b : display;
    }

    /**
     * Scans the codecs split by Util.P twice: a codec whose MimeTypes.c result passes MimeTypes.k
     * returns 2 before any passing MimeTypes.h is considered, so 2 wins when both occur. With no
     * codec match, u or v other than -1 gives 2, C or D other than -1 gives 1, and all four at -1
     * give -1.
     */
    private int inferPrimaryTrackType(Format format) {
        String codecs = format.k;
        if (codecs != null) {
            for (String codec : Util.P(codecs)) {
                String mimeType = MimeTypes.c(codec);
                if (mimeType != null && MimeTypes.k(mimeType)) {
                    return 2;
                }
            }
        }
        if (codecs != null) {
            for (String codec : Util.P(codecs)) {
                String mimeType = MimeTypes.c(codec);
                if (mimeType != null && MimeTypes.h(mimeType)) {
                    return 1;
                }
            }
        }
        if (format.u != -1 || format.v != -1) {
            return 2;
        }
        if (format.C == -1 && format.D == -1) {
            return -1;
        }
        return 1;
    }

    private String buildBitrateString(Format format) {
        String bitrateString;
        int bitrateLabelRes;
        int bitrate = format.j;
        // A bitrate of -1 yields ""; any other value is divided by 1,000,000 as a float, so
        // 1500000 is passed to exo_track_bitrate as 1.5.
        if (bitrate == -1) {
            bitrateString = "";
            return bitrateString;
        } else {
            bitrateLabelRes = R.string.exo_track_bitrate;
            float bitrateMbps = bitrate / 1000000.0f;
            bitrateString = resources.getString(bitrateLabelRes, bitrateMbps);
        }
        return bitrateString;
    }

    private String buildResolutionString(Format format) {
        String resolution;
        int formatRes = format.u;
        int formatSize = format.v;
        // Both u and v must differ from -1; they become the two format arguments of
        // exo_track_resolution, for example 1280 and 720.
        if (formatRes == -1 || formatSize == -1) {
            resolution = "";
            return resolution;
        } else {
            resolution = resources.getString(R.string.exo_track_resolution, formatRes, formatSize);
        }
        return resolution;
    }

    private String buildAudioChannelString(Format format) {
        int channelCount = format.C;
        // Counts below 1 yield ""; 1 and 2 get mono and stereo, 6 and 7 share the 5.1 label, 8
        // gets the 7.1 label, and any other count such as 3 or 12 gets the generic surround label.
        if (channelCount == -1 || channelCount < 1) {
            return "";
        }
        switch (channelCount) {
            case 1:
                return resources.getString(R.string.exo_track_mono);
            case 2:
                return resources.getString(R.string.exo_track_stereo);
            case 6:
            case 7:
                return resources.getString(R.string.exo_track_surround_5_point_1);
            case 8:
                return resources.getString(R.string.exo_track_surround_7_point_1);
            default:
                return resources.getString(R.string.exo_track_surround);
        }
    }
}
