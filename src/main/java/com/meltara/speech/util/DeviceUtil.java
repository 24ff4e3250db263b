package com.meltara.speech.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.github.gzuliyujiang.oaid.DeviceID;

import java.util.UUID;

public class DeviceUtil {
    /** The phone's device id (IMEI); "" where the system refuses it. */
    public static String getDeviceId(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The OAID from the OAID library, registered with the application first when asked. */
    public static String getOaid(Context context, boolean register) {
        if (register) {
            DeviceID.register((Application) context.getApplicationContext());
        }
        return DeviceID.getOAID();
    }

    /** A random id made once and kept in the SDK's preferences. */
    public static String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("speech_device", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
