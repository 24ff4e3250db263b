/*
 * Base class of the over pages. onCreate makes the page full screen and sets its layout, reads the
 * ad from the "data" extra and requests the over page for the ad's logId. Each subclass supplies
 * the callback for that request. showOverPage writes the title and content, and subclasses
 * override it to fill their own views.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.data.ApiManager;
import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.net.RequestBodyUtil;
import com.meltara.speech.util.ScreenHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Collections;

/**
 * What the over pages share: the ad's over page is requested from the ad server, and each page's
 * result callback keeps it and calls showOverPage.
 */
public abstract class OverPageLandingActivity extends BaseActivity {
    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public TextView titleView;
    public TextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        ScreenHelper.setup(this);
        setContentView(R.layout.xlx_voice_activity_over_page);
        // The launching intent must carry the ad under "data", since adDetail.logId is read a few
        // lines below.
        adDetail = getIntent().getParcelableExtra("data");
        titleView = findViewById(R.id.xlx_voice_tv_title);
        contentView = findViewById(R.id.xlx_voice_tv_content);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> finish());
        // Sent only after the views are found, so a callback that calls showOverPage finds
        // titleView and contentView already set.
        ApiManager.Holder.INSTANCE.apiService.getOverPage(RequestBodyUtil.create(Collections.singletonMap("logId", adDetail.logId)))
                .enqueue(createResultCallback());
    }

    /**
     * showOverPage reads overPageResult, so the callback has to store the result before it calls
     * showOverPage.
     */
    public abstract ApiCallback<OverPageResult> createResultCallback();

    public void showOverPage() {
        titleView.setText(overPageResult.getTitle());
        contentView.setText(overPageResult.getContent());
    }
}
