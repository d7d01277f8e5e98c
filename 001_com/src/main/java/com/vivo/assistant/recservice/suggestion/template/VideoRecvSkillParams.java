/*
 * Gson data shapes for video recommendation skill params. The outer object holds uiParams and
 * uniqueId, and uiParams.adList is held as a raw String, so parsing the outer object does not
 * produce AdList objects. AdList is a separate shape whose windowContentMap groups AdItem lists
 * under string keys, and each AdItem may carry an Ext with algorithm identifiers. @Keep on each
 * type keeps field names intact for Gson reflection.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@Keep
public class VideoRecvSkillParams {
    /**
     * Size codes are strings, "1" and "2", not numbers.
     */
    public static final String SIZE_2X2 = "1";
    public static final String SIZE_4X2 = "2";
    private UiParams uiParams;
    private String uniqueId;

    public UiParams getUiParams() {
        return this.uiParams;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    @Keep
    public static class UiParams {
        /**
         * Kept as an unparsed string rather than a nested object.
         */
        private String adList;

        public String getAdList() {
            return this.adList;
        }
    }

    @Keep
    public static class AdList {
        private String reqId;
        private String sceneId;
        /**
         * Each key maps to its own list of items; a key absent from the JSON is simply absent from
         * the map.
         */
        private Map<String, List<AdItem>> windowContentMap;

        public String getReqId() {
            return this.reqId;
        }

        public String getSceneId() {
            return this.sceneId;
        }

        public Map<String, List<AdItem>> getWindowContentMap() {
            return this.windowContentMap;
        }
    }

    @Keep
    public static class AdItem {
        private String category;
        private String contentId;
        private int contentType;
        /**
         * Public, unlike the other fields, so it can also be read or written directly.
         */
        public String cover;
        private String deeplink;
        private Ext ext;
        /**
         * Stays 0 when the JSON has no such key.
         */
        private long lastReportTime;
        private String nickname;
        private int partner;
        private String partnerIconUrl;
        private String pname;
        private String reqId;
        private String sceneTag;
        private String sid;
        private String source;
        private String tagUrl;
        private String title;
        private String userId;

        public String getCategory() {
            return this.category;
        }

        public String getContentId() {
            return this.contentId;
        }

        public int getContentType() {
            return this.contentType;
        }

        public String getCover() {
            return this.cover;
        }

        public String getDeeplink() {
            return this.deeplink;
        }

        public Ext getExt() {
            return this.ext;
        }

        public long getLastReportTime() {
            return this.lastReportTime;
        }

        /**
         * The getter is spelled getNickName, but the JSON key Gson reads is the field name
         * nickname.
         */
        public String getNickName() {
            return this.nickname;
        }

        public String getPName() {
            return this.pname;
        }

        public int getPartner() {
            return this.partner;
        }

        public String getPartnerIconUrl() {
            return this.partnerIconUrl;
        }

        public String getReqId() {
            return this.reqId;
        }

        public String getSceneTag() {
            return this.sceneTag;
        }

        public String getSid() {
            return this.sid;
        }

        public String getSource() {
            return this.source;
        }

        public String getTagUrl() {
            return this.tagUrl;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUserId() {
            return this.userId;
        }

        public void setCategory(String category2) {
            this.category = category2;
        }

        public void setContentId(String contentId2) {
            this.contentId = contentId2;
        }

        public void setContentType(int contentType2) {
            this.contentType = contentType2;
        }

        public void setCover(String cover2) {
            this.cover = cover2;
        }

        public void setDeeplink(String deeplink2) {
            this.deeplink = deeplink2;
        }

        public void setExt(Ext ext2) {
            this.ext = ext2;
        }

        public void setLastReportTime(long lastReportTime2) {
            this.lastReportTime = lastReportTime2;
        }

        public void setNickname(String nickname2) {
            this.nickname = nickname2;
        }

        public void setPartner(int partner2) {
            this.partner = partner2;
        }

        public void setPartnerIconUrl(String partnerIconUrl2) {
            this.partnerIconUrl = partnerIconUrl2;
        }

        public void setPname(String pname2) {
            this.pname = pname2;
        }

        public void setReqId(String reqId2) {
            this.reqId = reqId2;
        }

        public void setSceneTag(String sceneTag2) {
            this.sceneTag = sceneTag2;
        }

        public void setSid(String sid2) {
            this.sid = sid2;
        }

        public void setSource(String source2) {
            this.source = source2;
        }

        public void setTagUrl(String tagUrl2) {
            this.tagUrl = tagUrl2;
        }

        public void setTitle(String title2) {
            this.title = title2;
        }

        public void setUserId(String userId2) {
            this.userId = userId2;
        }

        @Override
        public String toString() {
            // lastReportTime and reqId are left out of this text, while ext is printed through
            // Ext.toString.
            return "AdItem{sid='" + this.sid + "', contentId='" + this.contentId + "', title='" + this.title + "', cover='" + this.cover + "', tagUrl='" + this.tagUrl + "', sceneTag='" + this.sceneTag + "', contentType=" + this.contentType + ", deeplink='" + this.deeplink + "', userId='" + this.userId + "', nickname='" + this.nickname + "', category='" + this.category + "', source='" + this.source + "', partnerIconUrl='" + this.partnerIconUrl + "', partner=" + this.partner + ", pname='" + this.pname + "', ext=" + this.ext + "}";
        }
    }

    @Keep
    public static class Ext {
        /**
         * Maps the JSON key alg_id. The next field maps alg_request_id, which is separate from the
         * reqId field of AdItem.
         */
        @SerializedName("alg_id")
        private String algId;
        @SerializedName("alg_request_id")
        private String reqId;
        private String source;

        public String getAlgId() {
            return this.algId;
        }

        public String getReqId() {
            return this.reqId;
        }

        public String getSource() {
            return this.source;
        }

        @Override
        public String toString() {
            // reqId is left out of this text.
            return "Ext{source='" + this.source + "', algId='" + this.algId + "'}";
        }
    }
}
