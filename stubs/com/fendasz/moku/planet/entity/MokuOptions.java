// Stand-in for the task SDK's options (the SDK itself cannot be had here): named values handed to startSdk.
package com.fendasz.moku.planet.entity;

import android.os.Bundle;

public class MokuOptions {
    public final Bundle values = new Bundle();

    public void putString(String key, String value) {
        values.putString(key, value);
    }

    public void putInteger(String key, int value) {
        values.putInt(key, value);
    }
}
