/*
 * Maps each game kind to its type string, returned by getType; getEntries lists the constants in
 * declaration order as a Kotlin EnumEntries list.
 */
package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameType {

    /**
     * The constant name and the string differ here, so look a value up by getType.
     */
    Drawing("draw"),
    Clock("clock"),
    Matching("matching"),
    Jigsaw("jigsaw"),
    Piano("piano"),
    Karaoke("karaoke"),
    MoreApps("more_apps");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ActivityTargetCompanion Companion = new ActivityTargetCompanion();
    private final String type;

    GameType(String type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }

}
