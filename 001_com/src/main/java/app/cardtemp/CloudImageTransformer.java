/*
 * Converts a cloud image description into an image Bundle, attaching a click Bundle built by
 * ClickDataTransformer. transformImage branches on the image type. Icons, app icons and local
 * files go straight to ImageDataBuilder. Drawable types, and online images whose three cached
 * files are not all present, go through transformLocalResource. That method decides from three
 * path strings whether they name drawable or asset resources that share one folder prefix. It then
 * takes the middle folder segment of the first path and the file name of each path. Unknown types
 * yield null.
 */
package app.cardtemp;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomImageData;

import java.io.File;

import cache.CacheFileUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import card.bundle.ImageDataBuilder;

public class CloudImageTransformer {

    /**
     * Built once when the class loads, from the external storage root.
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Pictures/assistant/" + ".image";
    /**
     * 提取第一个 '/' 与最后一个 '/' 之间的子字符串，
     * 如 "local:assets/contentType/lightPath/darkPath" 得到 contentType/lightPath
     *
     * @param input       输入的字符串
     * @param localSource "local:assets"
     *                    "local:drawable"
     * @return 提取后的子字符串
     */
    public static String extractMiddleSegment(String input, String localSource) {
        // The result depends only on slash positions; e.g. "local:assets/a/b/c/d" gives "a/b/c",
        // while "local:drawable/icon" has its first and last slash at the same index and gives
        // null.
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        // 找到第一个 '/' 的索引
        int firstSlashIndex = input.indexOf("/");
        // 找到最后一个 '/' 的索引
        int lastSlashIndex = input.lastIndexOf("/");

        // 检查是否有足够的 '/' 存在并确保索引正确
        if (firstSlashIndex != -1 && lastSlashIndex != -1 && lastSlashIndex > firstSlashIndex) {
            // 提取第一个 '/' 和最后一个 '/' 之间的子字符串
            return input.substring(firstSlashIndex + 1, lastSlashIndex);
        }

        // 如果没有足够的 '/'， 返回 null
        return null;
    }

    /**
     * "local:assets/contentType/lightPath/darkPath" 替换为 darkPath
     *
     * @param path        输入的字符串
     * @param localSource "local:assets"
     *                    "local:drawable"
     * @return 提取后的子字符串
     */
    public static String extractFileName(String path, String localSource) {
        // Returns the text after the last slash only when at least two characters follow it; e.g.
        // "x/ab" gives "ab", but "x/a" (last slash at 1, length minus 2 is 1) gives null, as does
        // a path with no slash.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // 找到最后一个 '/' 的索引
        int lastSlashIndex = path.lastIndexOf("/");

        if (lastSlashIndex != -1 && lastSlashIndex < path.length() - 2) {
            return path.substring(lastSlashIndex + 1);
        }

        return null;
    }


    /**
     * Requires the first path to have a folder part, and every non-empty path to start with the
     * assets marker and with the first path's folder prefix; empty second or third paths are
     * allowed. E.g. "local:assets/t/a", "local:assets/t/b" and "" pass with prefix
     * "local:assets/t", but a night path under "local:assets/u" fails.
     */
    public static boolean isAssetsPath(String path1, String path2, String path3) {
        if (TextUtils.isEmpty(path1)) {
            return false;
        }
        int lastSlashIndex = path1.lastIndexOf("/");
        String prefix = null;
        if (lastSlashIndex != -1) {
            prefix = path1.substring(0, lastSlashIndex);
        }

        if (prefix == null) {
            return false;
        }

        // 检查每个变量是否都以 "local" 开头
        if (!(TextUtils.isEmpty(path1) || path1.startsWith("local:assets")) ||
                !(TextUtils.isEmpty(path2) || path2.startsWith("local:assets")) ||
                !(TextUtils.isEmpty(path3) || path3.startsWith("local:assets"))) {
            return false;
        }

        // 检查每个变量是否以相同的前缀开头
        if ((!TextUtils.isEmpty(path2) && !path2.startsWith(prefix)) ||
                (!TextUtils.isEmpty(path3) && !path3.startsWith(prefix))) {
            return false;
        }

        return true;
    }

    /**
     * Same checks as isAssetsPath but with the drawable marker; a first path cannot pass both,
     * since it must start with one marker or the other.
     */
    public static boolean isDrawablePath(String path1, String path2, String path3) {
        if (TextUtils.isEmpty(path1)) {
            return false;
        }
        int lastSlashIndex = path1.lastIndexOf("/");
        String prefix = null;
        if (lastSlashIndex != -1) {
            prefix = path1.substring(0, lastSlashIndex);
        }

        if (prefix == null) {
            return false;
        }

        // 检查每个变量是否都以 "local" 开头
        if (!(TextUtils.isEmpty(path1) || path1.startsWith("local:drawable")) ||
                !(TextUtils.isEmpty(path2) || path2.startsWith("local:drawable")) ||
                !(TextUtils.isEmpty(path3) || path3.startsWith("local:drawable"))) {
            return false;
        }

        // 检查每个变量是否以相同的前缀开头
        if ((!TextUtils.isEmpty(path2) && !path2.startsWith(prefix)) ||
                (!TextUtils.isEmpty(path3) && !path3.startsWith(prefix))) {
            return false;
        }

        return true;
    }

    public static Bundle transformImage(CustomImageData cloudImage) {

        if (cloudImage == null) {
            return null;
        }
        if (!cloudImage.isValid()) {
            return null;
        }
        int imageType = cloudImage.getImageType();
        // Built before the type switch and passed to every branch, even when it is null.
        Bundle clickDataBundle = ClickDataTransformer.transformClick(cloudImage.getClickData());
        Bundle imageBundle = null;
        // Types outside 1 to 5 leave imageBundle null.
        switch (imageType) {
            case 1: // 图标
                imageBundle = ImageDataBuilder.createIconImageData(cloudImage.getIcon(), clickDataBundle);
                break;
            case 2: // drawable 资源
                imageBundle = transformLocalResource(
                        cloudImage.getDrawableName(),
                        cloudImage.getDrawableNightName(),
                        cloudImage.getDrawableMinName(),
                        clickDataBundle);
                break;
            // Local file paths go to the builder as given, with the same false flag that the
            // online branch passes.
            case 5: // 本地文件
                imageBundle = ImageDataBuilder.createUrlImageDataFull(
                        cloudImage.getImgLocalPath(),
                        cloudImage.getImgLocalNightPath(),
                        cloudImage.getImgLocalMinPath(),
                        clickDataBundle, false);
                break;
            case 3: // 在线图片
                JoviLog.error("CloudImageTransformer", "transform: CustomImageData.IMAGE_TYPE_ONLINE ");

                String imgUrl = cloudImage.getImgUrl();
                String nightImgUrl = cloudImage.getImgNightUrl();
                String imgMinUrl = cloudImage.getImgMinUrl();
                ((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext();
                JoviLog.debug("CloudImageTransformer", "transform url: imgUrl =" + imgUrl + ";& imgNightUrl =" + nightImgUrl + ";& imgMinUrl =" + imgMinUrl);
                File imgPath = null;
                File nightImgPath = null;
                File imgMinPath = null;
                // Only URLs starting with "http", which includes "https", are looked up in the
                // cache; any other URL leaves its file null.
                if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("http")) {
                    imgPath = CacheFileUtils.INSTANCE.getCacheFile(imgUrl);
                }
                if (!TextUtils.isEmpty(nightImgUrl) && nightImgUrl.startsWith("http")) {
                    nightImgPath = CacheFileUtils.INSTANCE.getCacheFile(nightImgUrl);
                }
                if (!TextUtils.isEmpty(imgMinUrl) && imgMinUrl.startsWith("http")) {
                    imgMinPath = CacheFileUtils.INSTANCE.getCacheFile(imgMinUrl);
                }

                // All three cached files must exist. If any one is missing, the branch falls back
                // to the local resource names rather than mixing cached and local images.
                if (imgPath != null && imgPath.exists() && nightImgPath != null && nightImgPath.exists() && imgMinPath != null && imgMinPath.exists()) {
                    JoviLog.debug("CloudImageTransformer", "transform File: imgPath =  " + imgPath.getName() + "and nightImgFile =  " + nightImgPath.getName() + " and imgMinFile = " + imgMinPath.getName());
                    // 更新文件访问时间
                    imgPath.setLastModified(System.currentTimeMillis());
                    nightImgPath.setLastModified(System.currentTimeMillis());
                    imgMinPath.setLastModified(System.currentTimeMillis());
                    imageBundle = ImageDataBuilder.createUrlImageDataFull(imgPath.getAbsolutePath(),nightImgPath.getAbsolutePath(), imgMinPath.getAbsolutePath(), clickDataBundle, false);

                } else {
                    JoviLog.error("CloudImageTransformer", "transform: failed  imgPath =  " + imgPath + "or nightImgPath =  " + nightImgPath + " or imgMinPath = " + imgMinPath + " is empty");
                    imageBundle = transformLocalResource(
                            cloudImage.getImgLocalResName(),
                            cloudImage.getImgNightLocalResName(),
                            cloudImage.getImgMinLocalResName(),
                            clickDataBundle);
                }
                break;
            case 4: // 应用图标
                imageBundle = ImageDataBuilder.createAppIconImageData(cloudImage.getAppIconPkg(), clickDataBundle);
                break;
        }
        return imageBundle;
    }

    /**
     * E.g. "local:drawable/weather/sun" with night path "local:drawable/weather/sun_n" and no
     * minimal path gives middle segment "weather", names "sun" and "sun_n", and a null minimal
     * name. Paths that match neither form return null.
     */
    public static Bundle transformLocalResource(String localDrawableName, String localDrawableNightName, String localDrawableMinName, Bundle clickDataBundle) {
        JoviLog.debug("CloudImageTransformer", "transformLocalResource: drawableName =  " + localDrawableName + "and drawableNightName =  " + localDrawableNightName + " and drawableMinName = " + localDrawableMinName);
        // Drawable forms are tested first, then asset forms.
        if (isDrawablePath(localDrawableName, localDrawableNightName, localDrawableMinName)) {
            return ImageDataBuilder.createDrawableDataWithMinimalist(
                    extractMiddleSegment(localDrawableName, "local:drawable"),
                    extractFileName(localDrawableName, "local:drawable"),
                    extractFileName(localDrawableNightName, "local:drawable"),
                    extractFileName(localDrawableMinName, "local:drawable"),
                    clickDataBundle);
        } else if (isAssetsPath(localDrawableName, localDrawableNightName, localDrawableMinName)) {
            return ImageDataBuilder.createLocalDrawableData(
                    extractMiddleSegment(localDrawableName, "local:assets"),
                    extractFileName(localDrawableName, "local:assets"),
                    extractFileName(localDrawableNightName, "local:assets"),
                    extractFileName(localDrawableMinName, "local:assets"),
                    clickDataBundle);
        }
        return null;
    }
}
