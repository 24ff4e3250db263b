/*
 * One ad's data, passed between pages as a Parcelable. writeToParcel writes the whole object as
 * one Gson string, and CREATOR parses that string back. As a result, every field, including the
 * nested reward and goods objects, crosses the parcel without per-field code. The IAdData methods
 * return its own fields.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.util.JsonUtil;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.IAdData;

/**
 * One ad as the ad server gives it; pages receive it as the Intent extra "data".
 */
public class SingleAdDetailResult implements Parcelable, IAdData {
    public String adId;
    public String logId;
    /**
     * The ad's log id. The over page sends it to request its data, and the mall page passes it to
     * GoodsLinkHelper.open.
     */
    public String tagId;
    public String icpmOne;
    public String adName;
    public String packageName;
    public String iconUrl;
    public boolean experience;
    public AdReward reward;
    public AdvertGoodsInfo advertGoods;

    /**
     * Android finds this field by name when rebuilding the object, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<SingleAdDetailResult> CREATOR = new Creator<SingleAdDetailResult>() {
        @Override
        public SingleAdDetailResult createFromParcel(Parcel in) {
            // Reads the single string that writeToParcel wrote. A field added later is carried as
            // long as Gson can convert it.
            return JsonUtil.GSON.fromJson(in.readString(), SingleAdDetailResult.class);
        }

        @Override
        public SingleAdDetailResult[] newArray(int size) {
            return new SingleAdDetailResult[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are in the parcel, only one string.
        return 0;
    }

    /** Parcelled as its JSON, the form the ad server gives it in. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtil.GSON.toJson(this));
    }

    @Override
    public String getTagId() {
        return tagId;
    }

    @Override
    public String getAdName() {
        return adName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public AdReward getReward() {
        return reward;
    }

    @Override
    public boolean isExperience() {
        return experience;
    }
}
