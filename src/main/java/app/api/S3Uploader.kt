/*
 * Builds one S3 client for the ap-south-1 region from credentials that are decoded with CacheEntry
 * and read from JSON. It wraps that client in a TransferUtility. Both are created when the object
 * is first touched, so a missing or unreadable credential resource surfaces then as an
 * initialization error. uploadProfileImage writes a file to the stored user's profile key with
 * public read access and relays transfer events through TransferProgressListener.
 */
package app.api

import app.context.AppContextProvider
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import java.io.File
import org.json.JSONObject

object S3Uploader {

    // The keys sit in the raw resource "key_file", which this build does not ship: opening it
    // throws Resources.NotFoundException, so no client is made without credentials.
    val s3Client: AmazonS3Client = AppContextProvider.getContext().let { context ->
        context.resources.openRawResource(context.resources.getIdentifier("key_file", "raw", context.packageName))
    }
        .bufferedReader(Charsets.UTF_8)
        .use { reader -> reader.readText() }.let { encryptedJson ->
            JSONObject(CacheEntry().decode(encryptedJson)).let { jsonObject ->
                AmazonS3Client(
                    BasicAWSCredentials(
                        jsonObject.getString("access_key"),
                        jsonObject.getString("secret_key")
                    ), RegionUtils.getRegion(Regions.AP_SOUTH_1.getName())
                )
            }
        }

    /**
     * This must stay below s3Client, because property initializers run in declaration order and
     * moving it up would hand the builder an uninitialized client.
     */
    private val transferUtility = TransferUtility.builder()
        .context(AppContextProvider.getContext().applicationContext)
        .s3Client(s3Client)
        .build()

    fun uploadProfileImage(imageFile: File, transferListener: TransferListener2) {
        val userId = AppPrefs.sharedPreferences.getString(PrefKey.User.key, null)?.let { userId ->
            JSONObject(userId).getJSONObject(ApiParam.Data.value).getInt(ApiParam.ID.value)
        }
        // The user id is parsed the same way as in the delete task, so an upload replaces the same
        // users/<id>/profile.jpg key each time.
        val key = "users/$userId/profile.jpg"
        val transferObserver = transferUtility.upload(
            AppPrefs.bucket, key, imageFile, CannedAccessControlList.PublicRead
        )
        transferObserver.setTransferListener(TransferProgressListener(transferListener))
    }
}
