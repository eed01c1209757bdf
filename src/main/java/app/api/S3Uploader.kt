package app.api

import app.tasks2.KeySource
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.torvatix.R
import core.AppGlobals
import java.io.File
import org.json.JSONObject

object S3Uploader {

    val s3Client: AmazonS3Client = AppGlobals.getContext().resources.openRawResource(R.raw.key_file)
        .bufferedReader(Charsets.UTF_8)
        .use { reader -> KeySource.readAll(reader) }.let { encryptedJson ->
            JSONObject(CacheEntry().decode(encryptedJson)).let { jsonObject ->
                AmazonS3Client(
                    BasicAWSCredentials(
                        jsonObject.getString("access_key"),
                        jsonObject.getString("secret_key")
                    ), RegionUtils.a(Regions.AP_SOUTH_1.getName())
                )
            }
        }

    private val transferUtility = TransferUtility.builder()
        .context(AppGlobals.getContext().applicationContext)
        .s3Client(s3Client)
        .build()

    fun uploadProfileImage(imageFile: File, transferListener: TransferListener2) {
        val userId = AppPrefs.sharedPreferences.getString(PrefKey.User.key, null)?.let { userId ->
            JSONObject(userId).getJSONObject(ApiParam.Data.value).getInt(ApiParam.ID.value)
        }
        val key = "users/$userId/profile.jpg"
        val transferObserver = transferUtility.upload(
            AppPrefs.bucket, key, imageFile, CannedAccessControlList.PublicRead
        )
        transferObserver.setTransferListener(TransferProgressListener(transferListener))
    }
}
