/*
 * Holds one main-background operation item: ids, op and version, a start/end time, a name, a
 * picture URL, start and end background colours, a content link and a list of pictures. The nested
 * ContentLink and Picture classes are package-private. Code outside this package can read the
 * public fields that hold them but cannot name their types.
 */
package com.vivo.assistant.services.scene.tips.tipsmodel;

import java.io.Serializable;
import java.util.List;

public class OperationMainBgInfo implements Serializable {
    public int bizId;
    public int op;
    public int version;
    public long startTime;
    public long endTime;
    public String name;
    public String pictureUrl;
    public String startBgColor;
    public String endBgColor;
    public ContentLink contentLink;
    public List<Picture> pictures;
    static class ContentLink implements Serializable {
        public String linkId;
        public int linkType;
        public String fosAction; //客户端action
        public String packageName; //包名
        public String activityName;
        public String uri	;
        public long appMinVersion; //App最小版本
        public String cpFastLink; //cp应用的fast链接
        public String cpAppLink	; //cp应用的app链接
        public String cpH5Link	; //cp应用的h5链接

        /**
         * Prints every link field. String fields are single-quoted and print 'null' when unset.
         */
        @Override
        public String toString() {
            return "ContentLink{" +
                    "linkId='" + linkId + '\'' +
                    ", linkType=" + linkType +
                    ", fosAction='" + fosAction + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", activityName='" + activityName + '\'' +
                    ", uri='" + uri + '\'' +
                    ", appMinVersion=" + appMinVersion +
                    ", cpFastLink='" + cpFastLink + '\'' +
                    ", cpAppLink='" + cpAppLink + '\'' +
                    ", cpH5Link='" + cpH5Link + '\'' +
                    '}';
        }
    }

    /**
     * Describes one picture with its own id, resolution and version fields alongside ur.
     */
    static class Picture implements Serializable {
        public int bizid;
        public int resolution;
        public String ur;
        public int bizVersion;
    }

    /**
     * Embeds contentLink through ContentLink.toString, or the word null when it is unset.
     */
    @Override
    public String toString() {
        return "OperationMainBgInfo{" +
                "bizId=" + bizId +
                ", op=" + op +
                ", version=" + version +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", name='" + name + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", startBgColor='" + startBgColor + '\'' +
                ", endBgColor='" + endBgColor + '\'' +
                ", contentLink=" + contentLink +
                '}';
    }
}
