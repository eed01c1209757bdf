/*
 * Holds one category entry that Gson maps from JSON, with nested arrays of stories, more-apps and
 * languages, a list of activity ids and a banner subscription. Equality and hashing are overridden
 * together and agree on the same six fields. toString prints every field.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id")
    var id: Int = -1,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("action")
    var action: String? = null,

    @SerializedName("event_url")
    var eventUrl: String? = null,

    @SerializedName("image_url")
    var imageUrl: String? = null,

    @SerializedName("content_type")
    var contentType: String? = null,

    @SerializedName("story")
    var story: Array<Story>? = null,
    @SerializedName("more_apps")
    var moreApps: Array<MoreApp>? = null,

    @SerializedName("activities")
    var activities: List<Int>? = null,

    @SerializedName("language")
    var language: Array<Language>? = null,

    @SerializedName("banner_subscription")
    var bannerSubscription: BannerSubscription? = null,
) {

    // Only id, name, image, imageUrl, contentType and story take part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null, or an object of any other class, is never equal.
        if (javaClass != other?.javaClass) return false

        other as Category

        if (id != other.id) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (imageUrl != other.imageUrl) return false
        if (contentType != other.contentType) return false
        // The generated equals would compare arrays by reference, so story is compared element by
        // element. Two null arrays count as equal, but one null and one non-null do not.
        if (story != null) {
            if (other.story == null) return false
            if (!story.contentEquals(other.story)) return false
        } else if (other.story != null) return false

        return true
    }

    /**
     * Hashes exactly the fields that equals checks, so equal categories get equal hashes. For
     * example, id 1 with every other field null gives 1 times 31 five times, which is 28629151.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (story?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString prints array elements and gives the text null for a null array.
        return "Category(id=$id, name=$name, image=$image, action=$action, eventUrl=$eventUrl, imageUrl=$imageUrl, contentType=$contentType, story=${story.contentToString()}, moreApps=${moreApps.contentToString()}, activities=$activities, language=${language.contentToString()}, bannerSubscription=$bannerSubscription)"
    }
}
