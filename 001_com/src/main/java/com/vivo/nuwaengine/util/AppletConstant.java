/*
 * Holds fixed values shared across the engine: resource ids used as view tag keys, element and
 * attribute names with the namespace URIs that qualify them, corner radius modes, card type codes,
 * jump targets and a request URL prefix. It keeps no state and only supplies values to other
 * classes.
 */
package com.vivo.nuwaengine.util;

import com.vivo.nuwaengine.R;

public class AppletConstant {
    public static final boolean DEBUG = false;
    public static final int HIDE_COMPOMENT = 1;

    public static final int SHOW_COMPOMENT = 0;

    /**
     * Assigned from generated resource ids, so each of these tag keys is distinct from the others.
     */
    public static int VIEW_ID_TAG = R.id.view_id_tag;
    public static int INTERNAL_TAG_ID = R.id.internal_tag_id;
    public static int ACTIONS_TAG = R.id.actions_tag;
    public static int APPLETINFO_TAG = R.id.applet_info_tag;
    public static int LIST_INFO_ID = R.id.list_info_id;

    public static final String TAG_VIEW = "View";

    public static final String TAG_APPLET = "Applet";

    public static final String TAG_VIEWGROUP = "ViewGroup";

    public static final String TAG_ACTION_CLICK = "click";

    public static final String NAMESPACE_PROPERTY = "http://schemas.android.com/apk/res/property";

    public static final String TAG_PROPERTY_TEXT = "text";

    public static final String TAG_PROPERTY_LAYOUT_HEIGHT = "layout_height";

    public static final String TAG_PROPERTY_LAYOUT_WIDTH = "layout_width";

    public static final String NAMESPACE_ACTION = "http://schemas.android.com/apk/res/action";

    public static final String NAMESPACE_RESOURCE = "http://schemas.android.com/apk/res/resource";

    public static final String NAMESPACE_APPLET = "http://schemas.android.com/apk/res/mirafen";

    public static final String TAG_RESOURCE_IMAGE_BACKGROUND = "iamge_background";

    public static final String TAG_RESOURCE_IMAGE_SRC = "image_src";

    public static final String TAG_VIEW_NAME = "name";

    public static final String TAG_APPLET_VERSION = "appletVersion";

    public static final String TAG_APPLET_NAME = "appletName";

    public static final String TAG_PACKAGE_NAME = "packageName";

    public static final String TAG_ENGINE_VERSION = "minEngineVersion";

    /**
     * Read by ImageLoader.processBitmap. RADIUS_TYPE_APP redraws the image in app icon style, this
     * default clips corners to a 24 px radius, and RADIUS_TYPE_NONE or any other value returns the
     * bitmap unchanged.
     */
    public static final int RADIUS_TYPE_DEFAULT = 0;

    public static final int RADIUS_TYPE_APP = 1;

    public static final int RADIUS_TYPE_NONE = -1;

    public static final int BROWSER_CARD = 56;

    public static final int MUSIC_CARD = 55;

    public static final int JUMP_TO_APK = 0;

    public static final int JUMP_TO_RPK = 1;

    /**
     * Ends with '?', so callers append query parameters directly after it.
     */
    public static final String APPLET_STORE_CARD_RECOMMAND_URL = "https://cardboard.example/card/list/v1?";
}
