package com.torvatix.ui.activities

import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.games.selection.loadLottieAssets

class RandomLottieView(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs) {

    /**
     * names is shared by every instance, so the first views load it in the background and later
     * ones pick a random cached animation at once.
     */
    init {
        val list = names
        if (list == null) {
            getPaths()
        } else {
            setAnimation(list.random())
        }
    }

    private fun getPaths(): Job = CoroutineScope(Dispatchers.IO).launch {
        // The loader fills animationPaths (names) and calls lottieListBlock on the main thread.
        loadLottieAssets()
    }

    /** Plays a random one of the listed animations (main thread). */
    fun lottieListBlock() {
        names?.takeIf { it.isNotEmpty() }?.let {
            setAnimation(it.random())
        }
    }

    companion object {
        @JvmField
        var names: ArrayList<String>? = null

        /** The asset paths LottieAssetLoader lists (the same list as [names]). */
        var animationPaths: List<String>?
            get() = names
            set(value) { names = value?.let { ArrayList(it) } }
    }
}
