/*
 * Maps each server API operation to the method string sent for it, read through getMethod. The
 * constant name and the string are independent: renaming a constant leaves requests unchanged, but
 * editing a string changes what is sent. getEntries returns the Kotlin EnumEntries list, built
 * once from values() in declaration order.
 */
package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApiMethod {
    Login("login"),
    SearchStory("search_story"),
    Search("search"),
    Register("register"),
    GetUserProfile("get_user_profile"),
    EditUserProfile("edit_user_profile"),
    GetMyFavoriteStory("get_my_favorite_story"),
    GetLanguage("get_language"),
    StoryDetail("story_detail"),
    AddFeedback("add_feedback"),
    /**
     * The string carries a platform suffix that the constant name lacks, so a lookup by string
     * must use the full value.
     */
    AddSubscription("add_subscription_android"),
    AddMyFavoriteStory("add_my_favorite_story"),
    DeleteMyFavoriteStory("delete_my_favorite_story"),
    AddRecentStory("add_recent_story"),
    GetExplore("get_explore"),
    GetCategory("get_category"),
    GetSubscriptionText("get_subscription_text"),
    GetDailyPopup("get_daily_popup"),
    GetMyPlan("get_my_plan"),
    GetUpcomingStory("get_upcoming_story"),
    DeleteUser("delete_user"),
    GetUserLiveStory("get_user_live_story"),
    DeleteUserLiveStory("delete_user_live_story"),
    SendOtp("send_otp"),
    VerifyOtp("verify_otp"),
    CheckToUpdateData("check_to_update_data"),
    HideStory("hide_story"),
    ShowStory("show_story"),
    HiddenStoryList("hidden_story_list"),
    /**
     * The constant name and the string differ in spelling, so match on getMethod, never on name().
     */
    AddUnregisterUser("add_unregistered_user"),
    UpdateUserDeviceId("update_user_device_id"),
    GetUserCoins("get_user_coins"),
    AddCoins("add_coins"),
    DeductCoins("deduct_coins"),
    AddAffiliateDownload("add_affiliate_download"),
    AddSubscriptionWithGiftCard("add_subscription_with_gift_card");

    /**
     * Built once when the class loads, so every getEntries call returns the same list instance.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String method;

    ApiMethod(String method) {
        this.method = method;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getMethod() {
        return method;
    }

}
