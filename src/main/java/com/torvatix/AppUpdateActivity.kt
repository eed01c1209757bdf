/*
 * Shows the update card and routes a tap on it to CallbackDispatcher kind 0. Back closes every
 * activity in this task instead of returning to an earlier screen.
 */
package com.torvatix

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.binding.CardViewBinding
import app.ui.callbacks.CallbackDispatcher
import app.ui.callbacks.ViewBindingFactory

/**
 * The force-update screen (check_to_update_data answered 491): Update opens the store page; back
 * leaves the app.
 */
class AppUpdateActivity : AppCompatActivity() {

    /**
     * The binding is built on first use in onCreate; the NONE mode means it is not synchronized
     * across threads.
     */
    val binding: CardViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewBindingFactory(this, 0).invoke() as CardViewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.cardView.setOnClickListener { CallbackDispatcher(this, 0).invoke(it) }
        onBackPressedDispatcher.addCallback(this) { finishAffinity() }
    }
}
