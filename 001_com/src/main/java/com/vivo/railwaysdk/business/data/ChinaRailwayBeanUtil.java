package com.vivo.railwaysdk.business.data;

import androidx.annotation.Keep;

/**
 * The link and button beans a railway ticket carries in its JSON.
 */
@Keep
public class ChinaRailwayBeanUtil {

    /** A deep link: the url to open and the package that should open it. */
    @Keep
    public static class DeepLink {
        public String url;
        public String packageName;

        @Override
        public String toString() {
            return "DeepLink{url=" + url + ", packageName=" + packageName + "}";
        }
    }

    /** Where a card or a list button jumps to. */
    @Keep
    public static class JumpBean {
        public DeepLink deepLink;
        public String h5Url;
    }

    /** Where the action button jumps to. */
    @Keep
    public static class JumpUrl {
        public DeepLink deepLink;
        public String h5Url;
    }

    /** One button of the ticket's button list (meal, car, hotel...), matched by its name. */
    @Keep
    public static class Button {
        public String name;
        public JumpBean jumpUrl;

        @Override
        public String toString() {
            return "Button{name=" + name + ", jumpUrl=" + (jumpUrl == null ? null : jumpUrl.deepLink) + "}";
        }
    }

    /** The ticket's main action button (e.g. the passenger code). */
    @Keep
    public static class ActionButton {
        public String name;
        public JumpUrl jumpUrl;

        @Override
        public String toString() {
            return "ActionButton{name=" + name + ", jumpUrl=" + (jumpUrl == null ? null : jumpUrl.deepLink) + "}";
        }
    }
}
