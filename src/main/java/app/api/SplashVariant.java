package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Splash variants, each with a key and the class name of its splash activity.
 */
public enum SplashVariant {
    /**
     * The activity class names are plain strings, so renaming an activity is not caught at compile
     * time.
     */
    DEFAULT("default", "com.torvatix.SplashActivity"),
    DIWALI("diwali", "com.torvatix.SplashActivityDiwali");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;
    private final String className;

    SplashVariant(String key, String className) {
        this.key = key;
        this.className = className;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {return key;}

    public final String getClassName() {return className;}
}
