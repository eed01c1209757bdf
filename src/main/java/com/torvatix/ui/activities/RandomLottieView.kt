package com.torvatix.ui.activities

import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.games.selection.LottieAssetLoader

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
        val paths = LottieAssetLoader.getFilePaths(this@RandomLottieView)
        names = paths
        names?.let {
            setAnimation(it.random())
        }
    }

    companion object {
        @JvmField
        var names: ArrayList<String>? = null
    }
}
