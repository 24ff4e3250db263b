/*
 * Shows the page in a JavaScript-enabled WebView, with a spinning loading view and a control that
 * fades out the animation view. Page events go to SpeechWebViewClient and SpeechWebChromeClient,
 * and downloads go to WebDownloadListener. That listener's apkDownloader reports to
 * WebDownloadStatusListener, and each of these helpers is given this activity. callJsMethod is the
 * way back into the page.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Toolbar;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.landing.SpeechWebChromeClient;
import com.meltara.speech.landing.SpeechWebViewClient;
import com.meltara.speech.landing.WebAnimationListener;
import com.meltara.speech.landing.WebDownloadListener;
import com.meltara.speech.landing.WebDownloadStatusListener;
import com.meltara.speech.util.ScreenHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * The ad's web page (the Intent's "EXTRA_URL"): downloads from it go through the SDK's APK
 * downloader and their progress back to the page's JavaScript.
 */
public class SpeechWebLocationActivity extends BaseActivity {
    public Toolbar titleBar;
    public View loadingView;
    public View animationView;
    public View closeVoiceView;
    public WebView webView;
    public SingleAdDetailResult adDetail;
    public boolean voiceClosed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.setup(this);
        setContentView(R.layout.xlx_voice_activity_web_location);
        adDetail = getIntent().getParcelableExtra("data");
        titleBar = findViewById(R.id.xlx_voice_title_bar);
        loadingView = findViewById(R.id.xlx_voice_loading);
        animationView = findViewById(R.id.xlx_voice_animation);
        closeVoiceView = findViewById(R.id.xlx_voice_close_voice);
        webView = findViewById(R.id.xlx_voice_web_view);

        // Turns about the view's own centre (0.5 of its size on each axis), once per 1000 ms,
        // without end; nothing here stops it.
        RotateAnimation loading = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loading.setDuration(1000);
        loading.setRepeatCount(Animation.INFINITE);
        loadingView.startAnimation(loading);

        // Needed for the page's scripts and for callJsMethod, which runs JavaScript through
        // evaluateJavascript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SpeechWebViewClient(this));
        webView.setWebChromeClient(new SpeechWebChromeClient(this));
        WebDownloadListener downloadListener = new WebDownloadListener(this);
        // The status listener is set before the WebView gets the download listener, so any
        // download the page starts already has somewhere to report.
        downloadListener.apkDownloader.setListener(new WebDownloadStatusListener(this));
        webView.setDownloadListener(downloadListener);
        // Loaded last, after both clients and the download listener are in place, so the first
        // load's events reach them.
        webView.loadUrl(getIntent().getStringExtra("EXTRA_URL"));

        closeVoiceView.setOnClickListener(v -> {
            // Fades from full to no opacity in 500 ms; fillAfter is not set, so the view would
            // show again at the end unless onCloseAnimationEnd hides it.
            Animation close = new AlphaAnimation(1f, 0f);
            close.setDuration(500);
            close.setAnimationListener(new WebAnimationListener(this));
            animationView.startAnimation(close);
        });
    }

    public void onCloseAnimationEnd() {
        animationView.setVisibility(View.GONE);
        closeVoiceView.setVisibility(View.GONE);
    }

    /** Calls the page's JavaScript function with the argument (a JavaScript value), or with none. */
    public void callJsMethod(String name, String arg) {
        // For example, name "onProgress" with arg "50" runs onProgress(50), and a null arg runs
        // onProgress(). A string arg must carry its own quotes, and the result is dropped since no
        // callback is given.
        webView.evaluateJavascript(name + "(" + (arg == null ? "" : arg) + ")", null);
    }
}
