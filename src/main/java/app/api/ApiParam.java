/*
 * Maps each parameter constant to the literal key string returned by getValue; getEntries returns
 * the entry list built once from values() when the class loads.
 */
package app.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApiParam {
    Method("method"),
    Phone("phone"),
    DeviceType("device_type"),
    DeviceId("device_id"),
    LanguageID("language_id"),
    ParentName("parent_name"),
    ChildName("child_name"),
    Email("email"),
    CountryCode("country_code"),
    Gender("gender"),
    Dob("dob"),
    Feedback("feedback"),
    UserID("user_id"),
    StoryID("story_id"),
    GUID("guid"),
    Country("country"),
    SearchText("search_text"),
    CategoryId("category_id"),
    CategoriesId("categories_id"),

    //Purchased
    PurchaseToken("purchase_token"),
    SubscriptionPlan("subscription_plan"),
    PurchaseResponse("purchase_response"),
    Duration("duration"),

    Data("data"),

    ID("id"),
    Token("token"),
    Category("category"),
    CategoryName("category_name"),

    ImageTransitionName("image_transition_name"),
    ImageTransitionNameBadgeFree("image_transition_name_badge_free"),
    ImageTransitionNameBadgeDraw("image_transition_name_badge_draw"),
    StoryDetail("story_detail"),
    OtherStory("other_story"),
    /**
     * The key here is popup_image_url, which does not follow from the constant name, so match keys
     * through getValue and never through name().
     */
    RegisterPopupImageUrl("popup_image_url"),
    NextStoryId("next_story_id"),

    Text("text"),

    Otp("otp"),

    LastUpdatedDate("last_updated_date"),
    /**
     * Update maps to "updated" and PlateForm below maps to "platform", so constant names and keys
     * do not line up letter for letter.
     */
    Update("updated"),

    CharacterName("character_name"),

    Environment("environment"),
    Version("version"),
    ActionName("action_name"),
    Coins("coins"),
    Code("code"),
    PlateForm("platform"),
    /**
     * The constant name is singular but the key is plural, so code that compares keys must use
     * this exact string.
     */
    IsUnregisteredUser("is_unregistered_users"),
    GiftCard("gift_card");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;


    public final String getValue() {
        return this.value;
    }

    private ApiParam(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
