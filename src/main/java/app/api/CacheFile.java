/*
 * Lists cache file names, each fixed at construction and returned by getFileName; getEntries gives
 * the constants in declaration order.
 */
package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CacheFile {
    ExploreDataFile("explore_data_file_"),
    ExploreBannerFile("explore_banner_file"),
    StoryDetailsFile("story_details_file_"),
    DailyPopupFile("daily_popup_file_"),
    MoreAppsFile("more_apps_file");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Some names end in an underscore and others do not; keep each exactly as written, since a
     * change points at a different file.
     */
    private final String fileName;

    CacheFile(String fileName) {
        this.fileName = fileName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getFileName() {
        return fileName;
    }
}
