// Stand-in for the task SDK's entry points: asks for the permissions it needs and starts its task page.
package com.fendasz.moku.planet.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fendasz.moku.planet.entity.MokuOptions;
import com.fendasz.moku.planet.exception.MokuException;

public class MokuHelper {
    public static final int PERMISSION_REQUEST_CODE = 1001;

    public static void requestPermissions(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    public static void startSdk(Context context, MokuOptions options) throws MokuException {
        for (String key : new String[]{"userId", "appId", "appSecret"}) {
            if (TextUtils.isEmpty(options.values.getString(key))) {
                throw new MokuException(key + " is missing");
            }
        }
        Intent intent = new Intent(context, TaskActivity.class).putExtras(options.values);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The task page: an empty page here. */
    public static class TaskActivity extends Activity {
    }
}
