/*
 * Maps each section kind to its type string, read through getType; getEntries returns the
 * constants in declaration order.
 */
package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SectionType {
    Category("category"),
    Story("story"),
    Rhymes("rhymes"),
    /**
     * The constant name and the string differ here, so look values up by getType.
     */
    IxroFen("audio_story"),
    MoreApps("more_apps"),
    Activity("activity"),
    Url("url"),
    WebSeries("web_series");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    SectionType(String type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
