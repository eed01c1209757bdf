/*
 * Gson fills Story from a JSON story record, and missing keys leave nulls or a zero id. The nested
 * page and language arrays become Page and Language objects. Equality and hashing are written by
 * hand and use only id, cover images, name, description, json, pages, image and audio URLs and the
 * favourite and subscribe flags. Two stories that differ only in fields such as language or
 * category therefore compare equal.
 */
package com.torvatix.model

import com.google.gson.annotations.SerializedName

data class Story(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("guid")
    var guid: String? = null,
    @SerializedName("downloaded_language")
    var downloadedLanguage: String? = null,
    @SerializedName("file_name")
    var fileName: String? = null,
    @SerializedName("cover_image")
    var coverImage: String? = null,
    @SerializedName("cover_image_url")
    var coverImageUrl: String? = null,
    @SerializedName("banner_image_url")
    var bannerImageUrl: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("content_type_str")
    var contentTypeStr: String? = null,
    @SerializedName("cover_background_color_code")
    var coverBgCode: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("publish_date")
    var publishDate: String? = null,
    @SerializedName("category_id")
    var categoryId: Int? = null,
    @SerializedName("json")
    var json: String? = null,
    @SerializedName("page")
    var page: Array<Page>? = null,
    @SerializedName("language_list")
    var languageList: Array<Language>? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("is_audio_story")
    var isIxroFen: String? = null,
    @SerializedName("audio_file_url")
    var audioFileUrl: String? = null,
    @SerializedName("video_url")
    var videoUrl: String? = null,
    @SerializedName("is_favorite")
    var isFavorite: Boolean? = null,
    @SerializedName("is_landscap")
    var isLandscape: String? = null,
    @SerializedName("is_free")
    var isFree: String? = null,
    @SerializedName("is_draw")
    var isDraw: String? = null,
    @SerializedName("number_of_draw_pages")
    var numberOfDrawPages: Int? = null,
    @SerializedName("is_subscribe")
    var isSubscribe: Boolean? = null

) {
    // Returns true only when other is a Story and every field listed below matches; fields such as
    // guid or fileName never affect the result.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class, which never equals this class, so null returns false
        // before the cast.
        if (other?.javaClass != javaClass) return false

        other as Story

        if (id != other.id) return false
        if (coverImage != other.coverImage) return false
        if (coverImageUrl != other.coverImageUrl) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (json != other.json) return false
        // Arrays compare by reference under !=, so pages are matched element by element through
        // each Page's equals; both null counts as equal.
        if (page != null) {
            if (other.page == null) return false
            if (!page.contentEquals(other.page)) return false
        } else if (other.page != null) return false
        if (imageUrl != other.imageUrl) return false
        if (audioFileUrl != other.audioFileUrl) return false
        if (isFavorite != other.isFavorite) return false
        if (isSubscribe != other.isSubscribe) return false

        return true
    }

    // Uses the same fields as equals, in the same order, so equal stories always hash alike; a
    // null field adds 0.
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash; with id 2 and all else null the
        // result is 2 × 31^10, wrapped in Int arithmetic.
        var result = id
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + (coverImageUrl?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (json?.hashCode() ?: 0)
        // contentHashCode pairs with the contentEquals test above, so distinct arrays holding
        // equal pages hash the same.
        result = 31 * result + (page?.contentHashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (audioFileUrl?.hashCode() ?: 0)
        result = 31 * result + (isFavorite?.hashCode() ?: 0)
        result = 31 * result + (isSubscribe?.hashCode() ?: 0)
        return result
    }
}
