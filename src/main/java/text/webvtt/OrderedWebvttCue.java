package text.webvtt;

/**
 * Pairs a {@link WebvttCue} with an order value used for sorting.
 */
public final class OrderedWebvttCue implements Comparable<OrderedWebvttCue> {

    public final int order;
    public final WebvttCue cue;

    public OrderedWebvttCue(int order, WebvttCue cue) {
        this.order = order;
        this.cue = cue;
    }

    @Override
    public final int compareTo(OrderedWebvttCue other) {
        // Integer.compare cannot overflow as subtraction could; equal orders compare as 0 whatever
        // the cues.
        return Integer.compare(order, other.order);
    }
}
