// Stand-in for the OAID library (a device service): the OAID is the device setting "oaid",
// read at register; supported when the device has one.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceID {
    private static String oaid = "";

    public static void register(Application application) {
        String value = read(application);
        oaid = value == null ? "" : value;
    }

    public static boolean supportedOAID(Context context) {
        return !TextUtils.isEmpty(read(context));
    }

    public static String getOAID() {
        return oaid;
    }

    private static String read(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "oaid");
    }
}
