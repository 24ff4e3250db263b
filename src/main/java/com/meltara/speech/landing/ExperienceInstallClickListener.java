/*
 * Handles a click on an install-check dialog for the experience landing page. It closes the
 * dialog, shows a loading dialog, builds a request naming the ad's app and this device, and sends
 * it to the app-installed check endpoint. The reply goes to AppInstallCheckCallback, which
 * receives the checker, host page, loading dialog, ad data and a flag for whether a new advert
 * should be fetched.
 */
package com.meltara.speech.landing;

import android.content.DialogInterface;

import com.meltara.speech.data.ApiManager;
import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.install.AppInstallCheckCallback;
import com.meltara.speech.install.AppInstallChecker;
import com.meltara.speech.net.RequestBodyUtil;
import com.meltara.speech.util.DeviceUtil;
import com.meltara.speech.util.PermissionUtil;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

import java.util.Collections;
import java.util.HashMap;

public class ExperienceInstallClickListener implements DialogInterface.OnClickListener {

    public final ExperienceLandingPage host;

    public ExperienceInstallClickListener(ExperienceLandingPage host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ExperienceAdvertPageInfo pageInfo = host.pageInfo;
        // The flag is true only when the page info and its install-check section are both present
        // and getNewAdvert equals 1; any other value gives false.
        boolean getNewAdvert = pageInfo != null && pageInfo.getUserHasInstallCheck() != null
                && host.pageInfo.getUserHasInstallCheck().getGetNewAdvert() == 1;
        AppInstallChecker checker = AppInstallChecker.Holder.INSTANCE;
        IAdData adData = host.adInfo;
        LoadingDialog loadingDialog = new LoadingDialog(host);
        loadingDialog.show();
        ApiManager apiManager = ApiManager.Holder.INSTANCE;
        String packageName = adData.getPackageName();
        String adName = adData.getAdName();
        HashMap<String, Object> appInfo = new HashMap<>();
        appInfo.put("appName", adName);
        appInfo.put("appPackageName", packageName);
        // The single app entry in appInfos is marked with isSystem 0.
        appInfo.put("isSystem", 0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform", 1);
        // Device-identity fields are sent only when the phone-state permission is held; otherwise
        // the request carries just platform, oaid, uuid and the app list.
        if (PermissionUtil.hasPermission("android.permission.READ_PHONE_STATE")) {
            params.put("deviceIdentity", DeviceUtil.getDeviceId(host));
            params.put("imeiAll", DeviceUtil.getDeviceId(host));
        }
        params.put("oaid", DeviceUtil.getOaid(host, false));
        params.put("uuid", DeviceUtil.getUuid(host));
        params.put("appInfos", Collections.singletonList(appInfo));
        apiManager.apiService.checkAppInstalled(RequestBodyUtil.create(params))
                .enqueue(new AppInstallCheckCallback(checker, host, loadingDialog, adData, getNewAdvert));
    }
}
