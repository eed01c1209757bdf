/*
 * Loads the url extra into a WebView with JavaScript on and shows the title extra in the toolbar.
 * The toolbar arrow goes through the back dispatcher, so the arrow and system Back both reach
 * CallbackDispatcher kind 1.
 */
package com.torvatix

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.binding.WebViewBinding
import app.ui.callbacks.CallbackDispatcher
import app.ui.callbacks.LinkOpeningWebViewClient
import app.ui.callbacks.ViewBindingFactory

/** An in-app web page: extras "title" (toolbar) and "url"; back steps through the page history. */
class DefaultWebActivity : AppCompatActivity() {

    val binding: WebViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewBindingFactory(this, 1).invoke() as WebViewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.title = intent.getStringExtra("title")
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this) { CallbackDispatcher(this@DefaultWebActivity, 1).invoke(null) }
        binding.webView.settings.javaScriptEnabled = true
        // LinkOpeningWebViewClient decides how links followed inside the page are opened.
        binding.webView.webViewClient = LinkOpeningWebViewClient()
        // Without a url extra nothing is loaded and the page stays blank.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }
}
