/*
 * Mutable, serializable configuration for a V5 WebView page: URL, title bar, loading and error
 * texts, layout type codes and a system UI flag. Activities fill it in and the base WebView screen
 * reads it. BaseBlurPrivacyActivity, for example, sets the title-bar type to 5, the root margin to
 * 4 and the error flag to false before its base onCreate. Serializable comes through V5BaseBean.
 * Each nested bean implements Serializable itself, because default serialization of this class
 * throws NotSerializableException for any non-null field whose type is not serializable.
 */
package com.vivo.assistant.webviewsdk.bean;

import java.io.Serializable;

public class V5ConfigBean extends V5BaseBean {
    /**
     * The nested beans stay null until set, so readers must handle a missing title, loading or
     * error bean.
     */
    private LoadingBean loadingBean;
    private TitleBarBean titleBarBean;
    private String url;
    private ViewErrorBean viewErrorBean;
    /**
     * Each integer type code defaults here and changes only through its setter. Codes are stored
     * without range checks.
     */
    private int viewErrorType = 1;
    private int viewLoadingType = 0;
    private int titleBarType = 1;
    /**
     * The default of 4 matches the value BaseBlurPrivacyActivity sets again explicitly.
     */
    private int rootMarginType = 4;
    private boolean isWithErrorShowSystemUi = false;//在有错误的时候，是否也显示SystemUi


    public LoadingBean getLoadingBean() {
        return loadingBean;
    }

    public int getRootMarginType() {
        return rootMarginType;
    }

    public TitleBarBean getTitleBarBean() {
        return titleBarBean;
    }

    public int getTitleBarType() {
        return titleBarType;
    }

    public String getUrl() {
        return url;
    }

    public ViewErrorBean getViewErrorBean() {
        return viewErrorBean;
    }

    public int getViewErrorType() {
        return viewErrorType;
    }

    public int getViewLoadingType() {
        return viewLoadingType;
    }

    public boolean isWithErrorShowSystemUi() {
        return isWithErrorShowSystemUi;
    }

    public void setLoadingBean(LoadingBean loadingBean) {
        this.loadingBean = loadingBean;
    }

    public void setRootMarginType(int rootMarginType) {
        this.rootMarginType = rootMarginType;
    }

    public void setTitleBarBean(TitleBarBean titleBarBean) {
        this.titleBarBean = titleBarBean;
    }

    public void setTitleBarType(int titleBarType) {
        this.titleBarType = titleBarType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewErrorBean(ViewErrorBean viewErrorBean) {
        this.viewErrorBean = viewErrorBean;
    }

    public void setViewErrorType(int viewErrorType) {
        this.viewErrorType = viewErrorType;
    }

    public void setViewLoadingType(int viewLoadingType) {
        this.viewLoadingType = viewLoadingType;
    }

    public void setWithErrorShowSystemUi(boolean withErrorShowSystemUi) {
        isWithErrorShowSystemUi = withErrorShowSystemUi;
    }

    /**
     * 标题相关的配置
     */
    public static class TitleBarBean implements Serializable {
        /**
         * Title text shown in the title bar. It may be null when no title has been set.
         */
        private String titleName;

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }
    }

    /**
     * 加载提示相关的配置
     */
    public static class LoadingBean implements Serializable {
        /**
         * Text shown while loading, paired with a display type code that defaults to 1.
         */
        private String loadText;
        /**
         * Defaults to 1 and is stored as given, with no validation.
         */
        private int showTextType = 1;

        public String getLoadText() {
            return loadText;
        }

        public int getShowTextType() {
            return showTextType;
        }

        public void setLoadText(String loadText) {
            this.loadText = loadText;
        }

        public void setShowTextType(int showTextType) {
            this.showTextType = showTextType;
        }
    }


    /**
     * V5错误相关配置
     */
    public static class ViewErrorBean implements Serializable {
        /**
         * Button and description texts for the error view. Both stay null until set.
         */
        private String buttonText;
        private String descriptionText;

        public String getButtonText() {
            return buttonText;
        }

        public String getDescriptionText() {
            return descriptionText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setDescriptionText(String descriptionText) {
            this.descriptionText = descriptionText;
        }
    }


}
