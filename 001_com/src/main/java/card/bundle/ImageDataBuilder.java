/*
 * Builds image Bundles, each tagged with an integer under the imageData.type key that decides
 * which other keys are present. The codes are 1 for an Icon, 2 for named drawables in a package, 3
 * for image URLs, 4 for an app's icon by package, 5 for local drawables and 6 for full-widget
 * URLs. Several methods are thin overloads that delegate with changeRadius false, so only the
 * WithRadius variants let the caller set that flag. Every image Bundle can carry its own click
 * Bundle.
 */
package card.bundle;

import android.graphics.drawable.Icon;
import android.os.Bundle;

/**
 * 图像数据构建器
 * 支持多种图像类型的构建：
 * - URL图像（全屏/普通）
 * - 图标Bundle图像
 * - 本地资源图像
 * - 应用图标图像
 * - 壁纸图像
 */
public final class ImageDataBuilder {

    /** 创建应用图标 Bundle */
    public static Bundle createAppIconImageData(String appPkg, Bundle clickData) {
        Bundle bundle = new Bundle();
        // Type 4 stores just the package name and a click Bundle, with no drawable or URL keys.
        bundle.putInt("lv.service.card.imageData.type", 4);
        bundle.putString("lv.service.card.imageData.appIconPkg", appPkg);
        bundle.putBundle("lv.service.card.clickData", clickData);
        return bundle;
    }

    /** 创建本地资源 Bundle */
    public static Bundle createLocalDrawableData(String pkgName, String drawableName,
            String drawableNightName, String drawableMiniName, Bundle clickData) {
        Bundle bundle = new Bundle();
        // Type 5 carries the same drawable keys as the minimalist type 2 variant, but with no
        // changeRadius entry.
        bundle.putInt("lv.service.card.imageData.type", 5);
        bundle.putString("lv.service.card.imageData.drawablePkg", pkgName);
        bundle.putString("lv.service.card.imageData.drawableName", drawableName);
        bundle.putString("lv.service.card.imageData.drawableName.night", drawableNightName);
        bundle.putString("lv.service.card.imageData.drawableName.minimalist", drawableMiniName);
        bundle.putBundle("lv.service.card.clickData", clickData);
        return bundle;
    }

    /** 创建图标资源 Bundle */
    public static Bundle createDrawableData(String pkgName, String drawableName,
            String drawableNightName, Bundle clickData) {
        Bundle bundle = new Bundle();
        // This type 2 variant omits the minimalist name and the changeRadius flag, so those keys
        // are absent rather than false or null.
        bundle.putInt("lv.service.card.imageData.type", 2);
        bundle.putString("lv.service.card.imageData.drawablePkg", pkgName);
        bundle.putString("lv.service.card.imageData.drawableName", drawableName);
        bundle.putString("lv.service.card.imageData.drawableName.night", drawableNightName);
        bundle.putBundle("lv.service.card.clickData", clickData);
        return bundle;
    }

    /** 创建图标资源（最小化主题） */
    public static Bundle createDrawableDataWithMinimalist(String pkgName, String drawableName,
            String drawableNightName, String drawableMiniName, Bundle clickData) {
        // Delegates with changeRadius false, so the result holds an explicit false for the flag,
        // unlike createDrawableData.
        return createDrawableDataWithRadius(pkgName, drawableName, drawableNightName, drawableMiniName, clickData, false);
    }

    /** 创建图标资源（带圆角控制） */
    public static Bundle createDrawableDataWithRadius(String pkgName, String drawableName,
            String drawableNightName, String drawableMiniName, Bundle clickData, boolean changeRadius) {
        // This is the full type 2 form, with every drawable key plus changeRadius; the other type
        // 2 builders write a subset of these keys.
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.imageData.type", 2);
        bundle.putString("lv.service.card.imageData.drawablePkg", pkgName);
        bundle.putString("lv.service.card.imageData.drawableName", drawableName);
        bundle.putString("lv.service.card.imageData.drawableName.night", drawableNightName);
        bundle.putString("lv.service.card.imageData.drawableName.minimalist", drawableMiniName);
        bundle.putBundle("lv.service.card.clickData", clickData);
        bundle.putBoolean("lv.service.card.imageData.changeRadius", changeRadius);
        return bundle;
    }

    /** 创建壁纸图像（亮色/暗色模式） */
    public static Bundle createWallpaperDrawableData(String pkgName, String drawableName,
            String drawableNightName, String drawableMiniName,
            String drawableLightWallpaper, String drawableDarkWallpaper,
            Bundle clickData) {
        // Delegates with changeRadius false, the same way createDrawableDataWithMinimalist does.
        return createWallpaperDrawableDataWithRadius(pkgName, drawableName,
                drawableNightName, drawableMiniName, drawableLightWallpaper, drawableDarkWallpaper, clickData, false);
    }

    /** 创建壁纸图像（带圆角控制） */
    public static Bundle createWallpaperDrawableDataWithRadius(String pkgName, String drawableName,
            String drawableNightName, String drawableMiniName,
            String drawableLightWallpaper, String drawableDarkWallpaper,
            Bundle clickData, boolean changeRadius) {
        Bundle bundle = new Bundle();
        // Wallpaper images still use type 2, the drawable type, with two extra keys for the light
        // and dark wallpaper drawable names.
        bundle.putInt("lv.service.card.imageData.type", 2);
        bundle.putString("lv.service.card.imageData.drawablePkg", pkgName);
        bundle.putString("lv.service.card.imageData.drawableName", drawableName);
        bundle.putString("lv.service.card.imageData.drawableName.night", drawableNightName);
        bundle.putString("lv.service.card.imageData.drawableName.minimalist", drawableMiniName);
        bundle.putString("lv.service.card.imageData.drawableName.lightWallpaper", drawableLightWallpaper);
        bundle.putString("lv.service.card.imageData.drawableName.darkWallpaper", drawableDarkWallpaper);
        bundle.putBundle("lv.service.card.clickData", clickData);
        bundle.putBoolean("lv.service.card.imageData.changeRadius", changeRadius);
        return bundle;
    }

    /** 创建图标图像 Bundle */
    public static Bundle createIconImageData(Icon icon, Bundle clickData) {
        // Delegates with changeRadius false.
        return createIconImageDataWithRadius(icon, clickData, false);
    }

    /** 创建图标图像（带圆角控制） */
    public static Bundle createIconImageDataWithRadius(Icon icon, Bundle clickData, boolean changeRadius) {
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.imageData.type", 1);
        // The Icon goes in as a Parcelable, the only image type here that carries the image itself
        // rather than a name or URL.
        bundle.putParcelable("lv.service.card.imageData.icon", icon);
        bundle.putBundle("lv.service.card.clickData", clickData);
        bundle.putBoolean("lv.service.card.imageData.changeRadius", changeRadius);
        return bundle;
    }

    /** 创建全屏URL图像 */
    public static Bundle createUrlImageDataFull(String url, String nightUrl,
            String miniUrl, Bundle clickData, boolean allWidgetFull) {
        Bundle bundle = new Bundle();
        // Type 6 is the URL image with an added allWidgetFull flag; its URL keys are the same as
        // type 3.
        bundle.putInt("lv.service.card.imageData.type", 6);
        bundle.putString("lv.service.card.imageData.imgUrl", url);
        bundle.putString("lv.service.card.imageData.imgUrl.night", nightUrl);
        bundle.putString("lv.service.card.imageData.imgUrl.minimalist", miniUrl);
        bundle.putBundle("lv.service.card.clickData", clickData);
        bundle.putBoolean("lv.service.card.imageData.allWidgetFull", allWidgetFull);
        return bundle;
    }

    /** 创建普通URL图像 */
    public static Bundle createUrlImageData(String url, String nightUrl,
            String miniUrl, Bundle clickData) {
        Bundle bundle = new Bundle();
        // Type 3 writes the same three URL keys as type 6 but no allWidgetFull entry.
        bundle.putInt("lv.service.card.imageData.type", 3);
        bundle.putString("lv.service.card.imageData.imgUrl", url);
        bundle.putString("lv.service.card.imageData.imgUrl.night", nightUrl);
        bundle.putString("lv.service.card.imageData.imgUrl.minimalist", miniUrl);
        bundle.putBundle("lv.service.card.clickData", clickData);
        return bundle;
    }
}
