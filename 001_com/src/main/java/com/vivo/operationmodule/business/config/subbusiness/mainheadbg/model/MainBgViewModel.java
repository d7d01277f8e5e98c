/*
 * Holds one home-page background entry: business id, op, version, start and end times, gradient
 * colors, a click flag, a content link and per-resolution pictures. Most fields have getters only;
 * just the local image path, the click flag and the resource-ready flag can be set from outside.
 * getPictureUrl picks the picture that matches the current screen resolution and otherwise falls
 * back to the single pictureUrl. ContentLink and Picture are inner, non-static classes, so each of
 * their instances belongs to an enclosing MainBgViewModel.
 */
package com.vivo.operationmodule.business.config.subbusiness.mainheadbg.model;

import com.vivo.common.time.TimeFormatter;

import java.io.Serializable;
import java.util.List;

/**
 * 主页背景的实体类
 */

public class MainBgViewModel implements Serializable {

    private int bizId;
    private int op;
    private int version;
    private long startTime;
    private long endTime;
    private String name;
    private String localImagePath;
    /**
     * Fallback URL that getPictureUrl returns when no picture entry matches the screen resolution.
     */
    private String pictureUrl;
    private String startBgColor;
    private String endBgColor;
    private boolean canClick;
    private ContentLink contentLink;
    private List<Picture> picture;// 分辨率对应的图片

    private boolean isResourceReady = false;//资源是否就绪了，默认未就绪

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public int getBizId() {
        return bizId;
    }

    public int getOp() {
        return op;
    }

    public int getVersion() {
        return version;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    /**
     * Walks the picture list in order and returns the URL of the first entry whose resolution
     * equals ScreenResolutionUtil.getResolution(). Example: with entries A and B where only B
     * matches, B's URL is returned. With a null or empty list, or with no match, the top-level
     * pictureUrl is returned, and that may itself be null.
     */
    public String getPictureUrl() {
        if (picture != null && picture.size() > 0) {
            String resolution = ScreenResolutionUtil.getResolution();
            for (Picture pic : picture) {
                if (pic.resolution.equals(resolution)) {
                    return pic.getUrl();
                }
            }
        }
        return pictureUrl;
    }

    public String getStartBgColor() {
        return startBgColor;
    }

    public String getEndBgColor() {
        return endBgColor;
    }

    public ContentLink getContentLink() {
        return contentLink;
    }

    public List<Picture> getPictures() {
        return picture;
    }

    /**
     * Times are shown through TimeFormatter, and pictures only as a count, or "null" when the list
     * is absent. localImagePath and the resource-ready flag are not printed.
     */
    @Override
    public String toString() {
        return "MainBgViewModel{" +
                "bizId=" + bizId +
                ", op=" + op +
                ", version=" + version +
                ", startTime=" + TimeFormatter.formatTime(startTime) +
                ", endTime=" + TimeFormatter.formatTime(endTime) +
                ", name='" + name + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", startBgColor='" + startBgColor + '\'' +
                ", endBgColor='" + endBgColor + '\'' +
                ", contentLink=" + (contentLink != null ? contentLink.toString() : "null") +
                ", pictureSize=" + (picture != null ? picture.size() : "null") +
                ",isCanClick=" + canClick +
                '}';
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(final boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * Starts false and changes only through setResourceReady.
     */
    public boolean isResourceReady() {
        return isResourceReady;
    }

    public void setResourceReady(final boolean isResourceReady) {
        this.isResourceReady = isResourceReady;
    }

    /**
     * @Aim 内容跳转链接实体
     */
    public class ContentLink implements Serializable {
        /**
         * ContentLink has getters only, so outside code cannot change these fields once the object
         * exists.
         */
        private String linkId;
        private int linkType;
        private String fosAction;
        private String packageName;
        private String activityName;
        private String uri;
        private long appMinVersion;
        private String cpFastLink;
        private String cpAppLink;
        private String cpH5Link;

        public String getLinkId() {
            return linkId;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getFosAction() {
            return fosAction;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getUri() {
            return uri;
        }

        public long getAppMinVersion() {
            return appMinVersion;
        }

        public String getCpFastLink() {
            return cpFastLink;
        }

        public String getCpAppLink() {
            return cpAppLink;
        }

        public String getCpH5Link() {
            return cpH5Link;
        }

        /**
         * Lists every link field; the outer toString calls it and prints "null" itself when there
         * is no link.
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
     * @Aim 分辨率对应的背景实体
     */
    public class Picture implements Serializable {
        /**
         * Picture also has getters only, like ContentLink.
         */
        private int bizid;
        private int bizVersion;
        /**
         * The outer getPictureUrl reads this field directly and compares it with equals against
         * the current screen resolution.
         */
        private String resolution;
        private String url;

        public int getBizid() {
            return bizid;
        }

        public int getBizVersion() {
            return bizVersion;
        }

        public String getResolution() {
            return resolution;
        }

        public String getUrl() {
            return url;
        }
    }
}
