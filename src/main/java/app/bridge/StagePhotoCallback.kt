/*
 * Stores the staged uri from one Graph response at its index in a shared array, or puts the
 * exception in the owner's errors array at that index, and then counts the latch down either way.
 */
package app.bridge

import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import graph.GraphResult
import graph.RequestCallback
import java.util.concurrent.CountDownLatch

class StagePhotoCallback(
    val uris: Array<String>,
    val index: Int,
    val owner: PhotoStagingTask,
    val latch: CountDownLatch
) : RequestCallback {
    override fun onCompleted(response: GraphResult) {
        try {
            // An error, or a missing or empty uri, throws before the assignment happens, so that
            // slot of uris stays unchanged.
            uris[index] = response.error?.let {
                throw FacebookGraphResponseException(response, it.errorMessage ?: "Error staging photo.")
            } ?: response.json?.optString("uri")?.takeIf { it.isNotEmpty() } ?: throw FacebookException("Error staging photo.")
        } catch (e: Exception) {
            owner.errors[index] = e
        }
        latch.countDown()
    }
}
