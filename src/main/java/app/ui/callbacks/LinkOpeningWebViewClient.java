/*
 * Catches navigation requests and reloads the requested URL in the same WebView, then still
 * returns WebViewClient's default decision.
 */
package app.ui.callbacks;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that loads requested URLs in the same WebView via WebView.loadUrl.
 */
public final class LinkOpeningWebViewClient extends WebViewClient {

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (webView != null) {
            // A null request becomes the text "null" through String.valueOf, and that text is what
            // gets loaded.
            webView.loadUrl(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null));
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
