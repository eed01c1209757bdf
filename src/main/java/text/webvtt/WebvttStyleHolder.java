/*
 * Pairs a WebvttStyle with an int position, and keeps a shared DEFAULT_STYLE built as D4.b_2(7).
 */
package text.webvtt;

public final class WebvttStyleHolder {

    public static final D4.b_2 DEFAULT_STYLE = new D4.b_2(7);

    public final WebvttStyle style;

    public final int position;

    public WebvttStyleHolder(WebvttStyle style, int position) {
        this.style = style;
        this.position = position;
    }
}
