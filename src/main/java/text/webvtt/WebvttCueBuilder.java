/*
 * Gathers WebVTT cue settings in public fields and turns them into a CueBuilder in buildCue. Unset
 * position and anchor type are derived from the text alignment, and size is capped by the space
 * the anchor leaves around the position. buildCue does not read the start and end times.
 */
package text.webvtt;

import android.text.Layout;

import media.text.CueBuilder;

@SuppressWarnings("WeakerAccess")
public final class WebvttCueBuilder {

    public CharSequence text;

    public long startTime = 0;
    public long endTime = 0;

    public int textAlignmentType = 2;
    /**
     * The value -3.4028235E38F marks line and position as unset, and buildCue compares against it
     * exactly.
     */
    public float line = -3.4028235E38F;
    public int lineType = 1;
    public int positionAnchor = 0;
    public float position = -3.4028235E38F;
    public int positionAnchorType = Integer.MIN_VALUE;
    public float size = 1.0f;
    public int width = Integer.MIN_VALUE;

    public WebvttCueBuilder() {
    }

    public final CueBuilder buildCue() {

        // An unset position follows the alignment: 4 gives 0.0, 5 gives 1.0, and anything else
        // gives the centre 0.5.
        float computedPosition = position;
        if (computedPosition == -3.4028235E38F) {
            computedPosition = switch (textAlignmentType) {
                case 4 -> 0.0f;
                case 5 -> 1.0f;
                default -> 0.5f;
            };
        }

        // An unset anchor type is derived from the alignment: 1 and 4 give 0, 3 and 5 give 2, and
        // others give 1.
        int computedPositionAnchor = positionAnchorType;
        if (computedPositionAnchor == Integer.MIN_VALUE) {
            computedPositionAnchor = switch (textAlignmentType) {
                case 1, 4 -> 0;
                case 3, 5 -> 2;
                default -> 1;
            };
        }

        CueBuilder bob = new CueBuilder();
        bob.textAlign = switch (textAlignmentType) {
            case 1, 4 -> Layout.Alignment.ALIGN_NORMAL;
            case 2 -> Layout.Alignment.ALIGN_CENTER;
            case 3, 5 -> Layout.Alignment.ALIGN_OPPOSITE;
            default -> {
                // An unknown alignment is passed to a_2.p with a message, and textAlign is left
                // null.
                com.google.firebase.crashlytics.internal.model.a_2.p(textAlignmentType, "Unknown textAlignment: ", "WebvttCueParser");
                yield null;
            }
        };

        // With line type 0, a line outside [0, 1] or an unset line becomes 1.0
        float computedLine = line;
        int computedLineType = lineType;
        if (computedLine != -3.4028235E38F && computedLineType == 0 && (computedLine < 0.0F || computedLine > 1.0F)) {
            computedLine = 1.0F;
        } else if (computedLine == -3.4028235E38F && computedLineType == 0) {
            computedLine = 1.0F;
        }

        bob.line = computedLine;
        bob.lineType = computedLineType;
        bob.positionAnchor = positionAnchor;

        // The anchor decides how much room is left: anchor 1 at position 0.3 allows 0.6, so a size
        // of 1.0 becomes 0.6, and anchor 0 at 0.2 allows 0.8.
        float computedSize = Math.min(size, switch (computedPositionAnchor){
            case 0 -> 1.0F - computedPosition;
            case 1 ->
                    computedPosition <= 0.5F ? computedPosition * 2.0F : (1.0F - computedPosition) * 2.0F;
            case 2 -> computedPosition;
            // Only an explicitly set anchor type outside 0 to 2 reaches this throw, since a
            // derived anchor type is 0, 1 or 2.
            default ->
                    throw new IllegalStateException(String.valueOf(computedPositionAnchor));
        });

        bob.position = computedPosition;
        bob.positionAnchorType = computedPositionAnchor;
        bob.size = computedSize;
        bob.width = width;

        if (null != text) {
            bob.text = text;
        }

        return bob;
    }
}
