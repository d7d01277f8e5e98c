/*
 * Plain data holders, kept by name, that describe a memory suggestion: a memory id in SkillParams,
 * a title and picture data in UiParams, and a uniqueId. UiParams stores its pictures as one JSON
 * array string, and getImageUrls turns that string into PictureTagBean entries with Gson on every
 * call. CopilotMemoryTemplate reads a PictureTagBean's path and tag to build its card.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.util3.Logger;

@Keep
public class CopilotMemorySkillParams {
    public static final String TAG = "CopilotMemorySkillParams";
    private SkillParams skillParams;
    private UiParams uiParams;
    private String uniqueId;

    @Keep
    public static class PictureTagBean {
        /**
         * Gson matches fields by name, so JSON key "url" fills this, though the accessors call it
         * a picture path.
         */
        private String url;
        /**
         * CopilotMemoryTemplate treats the value 2 as a scenery picture; any other value gives the
         * inline-image layout.
         */
        private int tag;

        public String getPicturePath() {
            return this.url;
        }

        public int getTag() {
            return this.tag;
        }

        public void setPicturePath(String url) {
            this.url = url;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        @Override 
        public String toString() {
            return "PictureTagBean{tag=" + this.tag + ", picturePath='" + this.url + "'}";
        }
    }

    @Keep
    public static class SkillParams {
        private String aieMemoryId;

        public String getAieMemoryId() {
            return this.aieMemoryId;
        }

        public void setAieMemoryId(String aieMemoryId) {
            this.aieMemoryId = aieMemoryId;
        }

        @Override 
        public String toString() {
            return "SkillParams{aieMemoryId='" + this.aieMemoryId + "'}";
        }
    }

    @Keep
    public static class UiParams {
        /**
         * Raw JSON array text of picture entries, not a parsed list; only getImageUrls turns it
         * into objects.
         */
        private String imgUrls;
        private List<PictureTagBean> pictureTagBeans;
        private String title;

        /**
         * Parses imgUrls anew on each call and stores the result in pictureTagBeans. A null or
         * empty string, or any parse exception, is logged and yields a new empty list, so the
         * caller gets a list even for bad input.
         */
        public List<PictureTagBean> getImageUrls() {
            if (this.imgUrls != null && !TextUtils.isEmpty(this.imgUrls)) {
                try {
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // PictureTagBean elements instead of generic maps.
                    this.pictureTagBeans = (List) new Gson().fromJson(this.imgUrls, new TypeToken<List<PictureTagBean>>() { 
                    }.getType());
                    return this.pictureTagBeans;
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("parse imageUrlsString error:");
                    sb.append(e.getMessage());
                    Logger.error(CopilotMemorySkillParams.TAG, sb.toString());
                    this.pictureTagBeans = new ArrayList();
                    return this.pictureTagBeans;
                }
            } else {
                Logger.debug(CopilotMemorySkillParams.TAG, "imgUrlsString is empty");
                this.pictureTagBeans = new ArrayList();
                return this.pictureTagBeans;
            }
        }

        public String getTitle() {
            return this.title;
        }

        public void setImageUrls(String imgUrls) {
            this.imgUrls = imgUrls;
            // Dropping the parsed list keeps it from outliving the JSON it came from; the next
            // getImageUrls rebuilds it.
            this.pictureTagBeans = null;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override 
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Prints the raw JSON string, not the parsed entries, under the label PictureInfo.
            sb.append("PictureInfo{imageUrls=");
            sb.append(this.imgUrls);
            sb.append(", title='");
            sb.append(this.title);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    public SkillParams getSkillParams() {
        return this.skillParams;
    }

    public UiParams getUiParams() {
        return this.uiParams;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setSkillParams(SkillParams skillParams) {
        this.skillParams = skillParams;
    }

    public void setUiParams(UiParams uiParams) {
        this.uiParams = uiParams;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override 
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CopilotMemorySkillParams{uniqueId='");
        sb.append(this.uniqueId);
        sb.append('\'');
        sb.append(", skillParams=");
        sb.append(this.skillParams);
        sb.append(", uiParams=");
        sb.append(this.uiParams);
        sb.append('}');
        return sb.toString();
    }
}
