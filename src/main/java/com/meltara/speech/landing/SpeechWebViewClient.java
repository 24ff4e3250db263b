/*
 * Page client for the ad web page. It stops the loading animation a second after a page finishes,
 * sends resetTime when voice is already closed, and routes navigation: http and https links load
 * in the same view, and other schemes go to an app that can open them.
 */
package com.meltara.speech.landing;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class SpeechWebViewClient extends WebViewClient {

    public final SpeechWebLocationActivity activity;

    public SpeechWebViewClient(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.loadingView.clearAnimation();
            }
        }, 1000);

        // If voice closed before this page loaded, the new page also receives resetTime, because
        // the close animation sent it only to the page loaded at that time.
        if (activity.voiceClosed) {
            activity.callJsMethod("resetTime", null);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        view.getSettings().setJavaScriptEnabled(true);
        // the default implementation cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isNetworkUrl(url)) {
            view.loadUrl(url);
            return true;
        }
        try {
            Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // A scheme that no installed app handles is ignored, and true is still returned so the
            // WebView does not try to load it.
            if (deepLinkIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(deepLinkIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}
