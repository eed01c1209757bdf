/*
 * Fills the RandomLottieView.animationPaths companion property with "lotties/"-prefixed paths of
 * each .lottie asset, or an empty list if listing returns null, then runs lottieListBlock on the
 * main thread even if listing threw.
 */
package app.games.selection

import com.torvatix.ui.activities.RandomLottieView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RandomLottieView.loadLottieAssets() {
    try {
        RandomLottieView.animationPaths =
            context.assets.list("lotties")
                ?.filter {
                    it.endsWith(
                        ".lottie",
                    )
                }?.map { "lotties/$it" }
                .orEmpty()
    } catch (e: Exception) {
        // The previous list stays when the assets can't be read.
    }

    withContext(Dispatchers.Main) { lottieListBlock() }
}
