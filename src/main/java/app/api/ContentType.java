/*
 * Maps each content kind to its key string, read through getKey; getEntries lists the constants in
 * declaration order as a Kotlin EnumEntries list.
 */
package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentType {

    Category("category"),
    Story("story"),
    Rhymes("rhymes"),
    Language("language"),
    MoreApps("more_apps"),
    Activities("activities"),
    /**
     * The constant name and the key differ here, so match on getKey rather than on name().
     */
    IxroFen("audio_story"),
    BannerSubscription("banner_subscription"),
    Recent("recent");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    ContentType(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return key;
    }

}
