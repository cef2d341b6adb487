// Stand-in for the nend SDK's native video ad data (net.nend.android.ad.data.video.VideoAd): the
// fields its callers read, read from JSON (keys are the field names) and parcelled. clickUrl is
// the landing page that a click opens; clickedUrl is where the click is reported.
package net.nend.android.ad.data.video;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class VideoAd implements Parcelable {
    public String clickUrl;
    public String description;
    public String title;
    public String advertiser;
    public String thumbnailUrl;
    public String adId;
    public String impressionUrl;
    public String viewedUrl;
    public String clickedUrl;
    public String completeUrl;
    public String loopCompleteUrl;
    public String errorUrl;
    public int duration;
    public float rating;

    public static final Creator<VideoAd> CREATOR = new Creator<VideoAd>() {
        @Override
        public VideoAd createFromParcel(Parcel source) {
            VideoAd ad = new VideoAd();
            String[] texts = source.createStringArray();
            ad.setTexts(texts);
            ad.duration = source.readInt();
            ad.rating = source.readFloat();
            return ad;
        }

        @Override
        public VideoAd[] newArray(int size) {
            return new VideoAd[size];
        }
    };

    public static VideoAd fromJson(JSONObject json) {
        VideoAd ad = new VideoAd();
        String[] texts = new String[TEXT_KEYS.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = json.optString(TEXT_KEYS[i], null);
        }
        ad.setTexts(texts);
        ad.duration = json.optInt("duration");
        ad.rating = (float) json.optDouble("rating", 0);
        return ad;
    }

    private static final String[] TEXT_KEYS = {"clickUrl", "description", "title", "advertiser",
            "thumbnailUrl", "adId", "impressionUrl", "viewedUrl", "clickedUrl", "completeUrl",
            "loopCompleteUrl", "errorUrl"};

    private String[] getTexts() {
        return new String[]{clickUrl, description, title, advertiser, thumbnailUrl, adId,
                impressionUrl, viewedUrl, clickedUrl, completeUrl, loopCompleteUrl, errorUrl};
    }

    private void setTexts(String[] t) {
        clickUrl = t[0];
        description = t[1];
        title = t[2];
        advertiser = t[3];
        thumbnailUrl = t[4];
        adId = t[5];
        impressionUrl = t[6];
        viewedUrl = t[7];
        clickedUrl = t[8];
        completeUrl = t[9];
        loopCompleteUrl = t[10];
        errorUrl = t[11];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(getTexts());
        dest.writeInt(duration);
        dest.writeFloat(rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
