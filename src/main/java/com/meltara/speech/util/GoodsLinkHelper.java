/*
 * Opens a goods buy link with ACTION_VIEW, but for an app link it first requires one of the listed
 * apps to be installed.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

public class GoodsLinkHelper {
    /**
     * Opens the goods' buy URL. An app link (buyUrlType 1) needs one of the package names
     * installed; otherwise the uninstall tips are shown instead.
     */
    public static void open(Context context, String logId, int buyUrlType, String buyUrl, List<String> packageNames, String unInstallTips) {
        if (buyUrlType == 1 && !anyInstalled(context, packageNames)) {
            ToastUtil.show(unInstallTips);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buyUrl));
        // Without NEW_TASK, starting an activity from a non-Activity context such as the
        // application would fail.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean anyInstalled(Context context, List<String> packageNames) {
        if (packageNames != null) {
            for (String packageName : packageNames) {
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, so reaching the return means one was found. A null or empty list
                    // gives false.
                    context.getPackageManager().getPackageInfo(packageName, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }
        return false;
    }
}
