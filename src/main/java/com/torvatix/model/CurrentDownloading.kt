package com.torvatix.model

data class CurrentDownloading(var storyId: Int, var progress: Int) {

    // Override equals to compare by storyId and progress
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentDownloading) return false

        // Progress is part of equality, so the same story at another progress value is a different
        // entry.
        return storyId == other.storyId && progress == other.progress
    }

    // Override hashCode to include storyId and progress in the hash calculation
    override fun hashCode(): Int {
        // For example, storyId 2 and progress 5 give 31 * 2 + 5 = 67.
        return 31 * storyId.hashCode() + progress.hashCode()
    }
}
