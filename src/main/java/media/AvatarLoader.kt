package media

import android.widget.ImageView
import app.api.AppPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.torvatix.R
import com.torvatix.ui.profile.ProfileFragment

/**
 * Loads the signed-in user's profile picture into an avatar view: the public object
 * users/<id>/profile.jpg of the profile bucket (S3Uploader puts it there). The default picture for
 * the user's gender shows while it loads, when it fails and when no user is signed in.
 * ProfileFragment.launchTimestamp is the cache key, so a new upload or a sign-in loads afresh.
 */
object AvatarLoader {

    @JvmStatic
    fun load(imageView: ImageView) {
        val placeholder =
            if (AppPrefs.getUserInfo()?.gender == "female") R.drawable.ph_girl else R.drawable.ph_boy
        val userId = AppPrefs.getUserId()
        if (userId == null) {
            Glide.with(imageView).clear(imageView)
            imageView.setImageResource(placeholder)
            return
        }
        Glide.with(imageView)
            .load(avatarUrl(userId))
            .signature(ObjectKey(ProfileFragment.launchTimestamp))
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }

    /** The public address of the user's picture in the profile bucket. */
    @JvmStatic
    fun avatarUrl(userId: Int): String =
        "https://${AppPrefs.bucket}.s3.amazonaws.com/users/$userId/profile.jpg"
}
