package com.meltara.speech.base;

import android.app.Activity;
import android.os.Bundle;

import com.meltara.speech.util.LandingExitManager;
import com.meltara.speech.util.ToastUtil;

/**
 * Every SDK page: registered with LandingExitManager while it lives, so that leaving the landing
 * flow finishes it.
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.context = getApplicationContext();
        LandingExitManager.Holder.INSTANCE.add(this);
    }

    @Override
    protected void onDestroy() {
        LandingExitManager.Holder.INSTANCE.remove(this);
        super.onDestroy();
    }
}
