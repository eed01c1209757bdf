/*
 * Maps each constant to the storage key string returned by getKey; getEntries lists the constants
 * in declaration order as a Kotlin EnumEntries list. The string is what identifies a saved value:
 * editing one leaves data saved under the old key unreachable, while renaming a constant has no
 * effect on stored data.
 */
package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PrefKey {
    Build("build"),
    FirstTime("first_time"),
    StoryBGMusic("story_bg_music"),
    /**
     * The doubled final letter is part of the stored key; keep it exactly as written.
     */
    Sound("soundd"),
    UserInfo("user_info"),
    DeviceToken("device_token"),
    User("user"),
    Language("language"),
    PlayingLanguage("playing_language"),
    TapTargetPrompt("tap_target_prompt"),
    /**
     * The doubled final letter is part of the stored key, as with Sound; keep it exactly as
     * written.
     */
    Music("musicc"),
    CheckedData("checked_data"),
    PurchaseToken("purchase_token"),
    UpdateApp("update_app"),
    OnBoarding("on_boarding"),
    CoinsCount("coins_count"),
    ReferrerCode("referrer_code"),
    ChildLockStatus("child_lock_status"),
    ChildLockKey("child_lock_key"),
    ChildLockTime("child_lock_time"),
    AppUsage("app_usage"),
    UUW_INFO("uuw_info"),
    DayChangedForURU("day_changed_uru"),
    WithOutAdCount("without_ad_count"),
    LastAdTime("last_ad_time"),
    DailyPopupType("daily_popup_type"),
    DailyPopupTypeCount("daily_popup_type_count")
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    PrefKey(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return key;
    }

}
