/*
 * Chrome client for the ad web page: it puts non-empty page titles on the activity's title bar,
 * confirms JavaScript alerts without showing a dialog, and answers page permission requests.
 */
package com.meltara.speech.landing;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class SpeechWebChromeClient extends WebChromeClient {

    public final SpeechWebLocationActivity activity;

    public SpeechWebChromeClient(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
            activity.titleBar.setTitle(title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming and returning true lets the page continue as if the user pressed OK, while
        // the WebView shows nothing.
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // PermissionRequest exists from API 21; on older versions the request is left unanswered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] resources = request.getResources();
            // Only the ad's own page (its scheme, host and port) gets the microphone.
            Uri page = Uri.parse(activity.getIntent().getStringExtra("EXTRA_URL"));
            Uri origin = request.getOrigin();
            for (String resource : resources) {
                // At most one resource is granted: the first audio-capture entry with a matching
                // origin. If none matches, the method returns without granting or denying.
                if (TextUtils.equals(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE) && TextUtils.equals(origin.getScheme() + "://" + origin.getAuthority(), page.getScheme() + "://" + page.getAuthority())) {
                    request.grant(new String[]{resource});
                    return;
                }
            }
        }
    }
}
