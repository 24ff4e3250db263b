package com.meltara.speech.util;

import android.content.pm.PackageManager;

public class PermissionUtil {
    /** Whether the app holds the permission (asked of the context that the SDK's pages set). */
    public static boolean hasPermission(String permission) {
        return ToastUtil.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
