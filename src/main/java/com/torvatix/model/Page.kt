package com.torvatix.model

import com.google.gson.annotations.SerializedName

/** One page of a story: its picture or video, and its narration per language code. */
data class Page(
    @SerializedName("file_url")
    var fileUrl: String? = null,
    @SerializedName("audio_file_url")
    var audioFileUrl: Map<String, String>? = null,
)
