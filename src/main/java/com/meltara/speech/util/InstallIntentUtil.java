/*
 * Builds an intent that installs an APK, exposed through a FileProvider content URI.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class InstallIntentUtil {
    /** An intent that installs the APK file, shared through the SDK's file provider. */
    public static Intent getInstallIntent(Context context, String path) {
        // getUriForFile throws unless a provider with this authority is declared and its
        // configured paths cover the file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".speech.fileprovider", new File(path));
        // The read-URI grant lets the package installer open the content URI.
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
