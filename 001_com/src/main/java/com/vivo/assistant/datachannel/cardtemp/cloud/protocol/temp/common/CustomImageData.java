/*
 * Describes one image in a card and where to load it from, chosen by imageType. The source is a
 * framework Icon, an app drawable name, an online URL, an app icon by package, or a device file
 * path. Each source has default, night and minimized variants, but isValid checks only the default
 * field for the chosen type. Extra fields carry a click action, fill and mask flags, and corner
 * settings. The class stores and checks data; it does not load images.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common;

import android.graphics.drawable.Icon;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

/**
 * @Description    图片格式自定义数据
 */
@Keep
public class CustomImageData {
    /**
     * Image type codes 1 to 5; isValid rejects any other imageType, including the unset value 0.
     */
    public final static int IMAGE_TYPE_ICON = 1;
    public final static int IMAGE_TYPE_APPLOCAL= 2;
    public final static int IMAGE_TYPE_ONLINE= 3;
    public final static int IMAGE_TYPE_APPICON= 4;
    public final static int IMAGE_TYPE_DEVPATH= 5;
    /**
     * Selects which source field isValid requires.
     */
    private int imageType;
    /**
     * Being transient, Gson leaves it out under its default settings. A parsed object therefore
     * has a null icon until setIcon is called, and type 1 fails isValid until then.
     */
    @Expose private transient Icon icon; //icon类型图片
    private String drawableName; //本地资源(app默认、浅色)
    private String drawableNightName;//本地资源(变深色)
    private String drawableMinName;//本地资源(卡片最小化)
    private String imgUrl;//网络图片地址
    private String imgLocalResName;//substituteimage(默认,浅色)
    private String imgNightUrl;//网络图片地址(变深色)
    private String imgNightLocalResName;//substituteimage(变深色)
    private String imgMinUrl;//网络图片地址(卡片最小化)
    private String imgMinLocalResName;//substituteimage(卡片最小化)
    private String appIconPkg; //app图标所属包名
    private String imgLocalPath;//本地图片路径(默认,浅色)
    private String imgLocalNightPath;//本地图片路径(变深色)
    private String imgLocalMinPath;//本地图片路径(卡片最小化)
    private CustomClickData clickData;         // 点击自定义数据
    private boolean allWidgetFull = false; // 图片是否铺满所在控件区域

    private boolean isMaskLayer = false ;//是否作为蒙层

    /**
     * Not read by isValid; its codes are not defined in this class.
     */
    private int cornerType;
    /**
     * Carried together with cornerType; no range is enforced here.
     */
    private float cornerVal;

    public int getImageType() {
        return imageType;
    }

    public String getAppIconPkg() {
        return appIconPkg;
    }

    /**
     * May be null; isValid does not look at it and does not call its isValid.
     */
    public CustomClickData getClickData() {
        return clickData;
    }

    public int getCornerType() {
        return cornerType;
    }

    public float getCornerVal() {
        return cornerVal;
    }

    public String getDrawableMinName() {
        return drawableMinName;
    }

    public String getDrawableName() {
        return drawableName;
    }

    public String getDrawableNightName() {
        return drawableNightName;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getImgLocalMinPath() {
        return imgLocalMinPath;
    }

    public String getImgLocalNightPath() {
        return imgLocalNightPath;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public String getImgLocalResName() {
        return imgLocalResName;
    }

    public String getImgMinLocalResName() {
        return imgMinLocalResName;
    }

    public String getImgMinUrl() {
        return imgMinUrl;
    }

    public String getImgNightLocalResName() {
        return imgNightLocalResName;
    }

    public String getImgNightUrl() {
        return imgNightUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isAllWidgetFull() {
        return allWidgetFull;
    }

    public boolean isMaskLayer() {
        return isMaskLayer;
    }

    /**
     * Checks the type range first, then the one source field that type needs. Example: imageType 3
     * with imgUrl "" fails. imageType 3 with imgUrl set and imgNightUrl null passes, since night
     * and minimized fields are never checked.
     */
    public boolean isValid(){
        if (imageType != IMAGE_TYPE_ICON && imageType != IMAGE_TYPE_APPLOCAL && imageType != IMAGE_TYPE_ONLINE && imageType != IMAGE_TYPE_APPICON && imageType != IMAGE_TYPE_DEVPATH){
            return false;
        }
        // Type 1 is the only type whose required source is an object rather than a string, so it
        // is tested against null.
        if (imageType == IMAGE_TYPE_ICON && icon == null){
            return false;
        }
        // Types 2 to 5 use TextUtils.isEmpty, which rejects both null and empty strings.
        if (imageType == IMAGE_TYPE_APPLOCAL && TextUtils.isEmpty(drawableName)){
            return false;
        }
        if (imageType == IMAGE_TYPE_ONLINE && TextUtils.isEmpty(imgUrl)){
            return false;
        }
        // For app icons only the package name is needed; no drawable or URL is consulted.
        if (imageType == IMAGE_TYPE_APPICON && TextUtils.isEmpty(appIconPkg)){
            return false;
        }
        // Only the default-theme path is required; the night and minimized paths may be null.
        if (imageType == IMAGE_TYPE_DEVPATH && TextUtils.isEmpty(imgLocalPath)){
            return false;
        }
        return true;
    }

    public void setAllWidgetFull(boolean allWidgetFull) {
        this.allWidgetFull = allWidgetFull;
    }

    public void setAppIconPkg(String appIconPkg) {
        this.appIconPkg = appIconPkg;
    }


    public void setClickData(CustomClickData clickData) {
        this.clickData = clickData;
    }


    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    public void setCornerVal(float cornerVal) {
        this.cornerVal = cornerVal;
    }

    public void setDrawableMinName(String drawableMinName) {
        this.drawableMinName = drawableMinName;
    }

    public void setDrawableName(String drawableName) {
        this.drawableName = drawableName;
    }

    public void setDrawableNightName(String drawableNightName) {
        this.drawableNightName = drawableNightName;
    }

    /**
     * Needed for type 1, since the transient icon is not filled by default Gson parsing.
     */
    public void setIcon(Icon icon) {
        this.icon = icon;
    }


    /**
     * Changing the type changes which source field isValid requires; other source fields are kept
     * as they are.
     */
    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImgLocalMinPath(String imgLocalMinPath) {
        this.imgLocalMinPath = imgLocalMinPath;
    }

    public void setImgLocalNightPath(String imgLocalNightPath) {
        this.imgLocalNightPath = imgLocalNightPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public void setImgLocalResName(String imgLocalResName) {
        this.imgLocalResName = imgLocalResName;
    }

    public void setImgMinLocalResName(String imgMinLocalResName) {
        this.imgMinLocalResName = imgMinLocalResName;
    }

    public void setImgMinUrl(String imgMinUrl) {
        this.imgMinUrl = imgMinUrl;
    }

    public void setImgNightLocalResName(String imgNightLocalResName) {
        this.imgNightLocalResName = imgNightLocalResName;
    }

    public void setImgNightUrl(String imgNightUrl) {
        this.imgNightUrl = imgNightUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMaskLayer(boolean maskLayer) {
        isMaskLayer = maskLayer;
    }


    /**
     * Prints icon through Icon.toString and the nested click data through its own toString.
     */
    @Override
    public String toString() {
        return "CustomImageData{" +
                "imageType=" + imageType +
                ", icon=" + icon +
                ", drawableName='" + drawableName + '\'' +
                ", drawableNightName='" + drawableNightName + '\'' +
                ", drawableMinName='" + drawableMinName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgLocalResName='" + imgLocalResName + '\'' +
                ", imgNightUrl='" + imgNightUrl + '\'' +
                ", imgNightLocalResName='" + imgNightLocalResName + '\'' +
                ", imgMinUrl='" + imgMinUrl + '\'' +
                ", imgMinLocalResName='" + imgMinLocalResName + '\'' +
                ", appIconPkg='" + appIconPkg + '\'' +
                ", imgLocalPath='" + imgLocalPath + '\'' +
                ", imgLocalNightPath='" + imgLocalNightPath + '\'' +
                ", imgLocalMinPath='" + imgLocalMinPath + '\'' +
                ", clickData=" + clickData +
                ", allWidgetFull=" + allWidgetFull +
                ", isMaskLayer=" + isMaskLayer +
                ", cornerType=" + cornerType +
                ", cornerVal=" + cornerVal +
                '}';
    }
}
