/*
 * Builds Typeface objects for text views from asset files, font files, a system font file with
 * variation settings, and a Typeface method reached by reflection. All of these share one static
 * HashMap with a source-specific key, so the first typeface built for a key is reused from then
 * on. getVariableTypeface chooses the source: when isRom14Version is true it uses the reflected
 * method or Typeface.DEFAULT, and otherwise the variation font. The apply helpers set asset fonts
 * on views, except when isRom14Version is true.
 */
package app.log3;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.system.ErrnoException;
import android.system.Os;
import android.widget.TextView;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class TypefaceUtils {

    /**
     * The font path changes for API levels above 30.
     */
    public static String vivoFontPath = (Build.VERSION.SDK_INT > 30) ? "/data/vfonts/VivoFont.ttf" : "/data/fonts/VivoFont.ttf";

    public static String fallbackFontName = "DroidSansFallbackBBK";

    public static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface createCachedTypeface(String familyName, int style) {
        // The key joins family and style, e.g. "serif_1", so each style of a family is cached
        // separately.
        String key = familyName + "_" + style;
        if (typefaceCache.containsKey(key)) {
            return typefaceCache.get(key);
        } else {
            Typeface typeface = Typeface.create(familyName, style);
            typefaceCache.put(key, typeface);
            return typeface;
        }
    }

    /**
     * When VersionSupportUtils.isRom14Version() is true, the view keeps its current typeface.
     */
    public static void applyBebasFont(Context context, TextView textView){
        if (VersionSupportUtils.isRom14Version()) {
            return;
        }
        Typeface typeface = getAssetTypeface(context, "fonts/Bebas-Regular.ttf");
        textView.setTypeface(typeface);
    }

    public static void applyBarlowFont(Context context, TextView textView){
        if (VersionSupportUtils.isRom14Version()) {
            return;
        }
        Typeface typeface = getAssetTypeface(context, "fonts/Barlow-ExtraBold.ttf");
        textView.setTypeface(typeface);
    }

    public static Typeface getSystemTypeface(int weight) {
        return getVariableTypeface(weight, 0);
    }

    public static Typeface getVariableTypeface(int weight, int width) {
        if(VersionSupportUtils.isRom14Version()) {
            if (isVivoFontInstalled()) {
                return getVivoTypeface(weight, "default");
            } else if (Settings.Global.getInt(SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getContentResolver(), "cur_old_def_font_type", 0) == 1) {
                return getVivoTypeface(weight, "vivoqihei");
            }

            return Typeface.DEFAULT;
        } else if(weight == 0 && width == 0) {
            return getHanYiTypeface("");
        } else if(width == 0){
            return getHanYiTypeface("'wght' " + 10 * weight);
        } else if(weight == 0){
            return getHanYiTypeface("'wght' " + 100 * width);
        } else {
            return getHanYiTypeface("'wght' " + 10 * weight + "," + "'wdth' " + 100 * width);
        }
    }

    public static Typeface getHanYiTypeface(String variation) {
        // The key is the font path plus the variation string, so each variation gets its own cache
        // entry.
        if (typefaceCache.containsKey("system/fonts/DroidSansFallbackMonster.ttf" + variation)) {
            return typefaceCache.get("system/fonts/DroidSansFallbackMonster.ttf" + variation);
        } else {
            try {
                Typeface.Builder builder = new Typeface.Builder("system/fonts/DroidSansFallbackMonster.ttf");
                Typeface typeface = builder.setFontVariationSettings(variation).build();
                typefaceCache.put("system/fonts/DroidSansFallbackMonster.ttf" + variation, typeface);
                return typeface;
            } catch (Exception e) {
                JoviLog.debug("TypefaceUtils", "getHanYiTypeface exception: " + e.getMessage());
            }
        }
        // A build failure returns null and caches nothing, so the next call tries again.
        return null;
    }

    public static Typeface getAssetTypeface(Context context, String src) {
        if (typefaceCache.containsKey(src)) {
            return typefaceCache.get(src);
        } else {
            // The asset path alone is the key, so later calls reuse the first typeface whatever
            // context they pass.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), src);
            typefaceCache.put(src, typeface);
            return typeface;
        }
    }

    public static Typeface getFileTypeface(String src) {
        Typeface typeface = null;
        try {
            if (typefaceCache.containsKey(src)) {
                return typefaceCache.get(src);
            } else {
                // If creation throws, null is returned and nothing is cached, so later calls
                // retry.
                typeface = Typeface.createFromFile(src);
                typefaceCache.put(src, typeface);
            }
        } catch (Exception e) {
            JoviLog.errorDefault("getTypeface error " + e.getMessage());
        }
        return typeface;
    }

    public static Typeface getVivoTypeface(int weight, String style) {
        // The key is style then weight, e.g. "default500". Only typefaces returned by the
        // reflected call are cached, so each failure retries and returns Typeface.DEFAULT.
        String key = style + weight;
        if (typefaceCache.containsKey(key)) {
            JoviLog.debug("TypefaceUtils","mVivoTypefaces containsKey key:" + key + ", mVivoTypefaces size:" + typefaceCache.size());
            return typefaceCache.get(key);
        } else {
            try {
                Class<?> cls = Class.forName("android.graphics.Typeface");
                // If Typeface has no such method, getDeclaredMethod throws, and the catch falls
                // through to Typeface.DEFAULT.
                Method method = cls.getDeclaredMethod("getVivoTypeface", new Class[]{int.class});
                if (method != null) {
                    method.setAccessible(true);
                    // For a static method, invoke ignores the receiver, so passing the Class
                    // object has no effect.
                    Object result = method.invoke(cls, new Object[]{weight});
                    if (result instanceof Typeface) {
                        Typeface vivoTypeface = (Typeface)result;
                        typefaceCache.put(key, vivoTypeface);
                        return vivoTypeface;
                    }
                }
            } catch(Exception e) {
                JoviLog.error("TypefaceUtils", "getVivoTypeface error :" + e.getMessage());
            }
        }
        return Typeface.DEFAULT;
    }

    public static boolean isVivoFontInstalled() {
        String readlinkPath = "";
        try {
            // readlink resolves the symbolic link at vivoFontPath. If the path is not a link or
            // cannot be read, ErrnoException leaves the path empty and the method returns false.
            readlinkPath = Os.readlink(vivoFontPath);
            JoviLog.debug("TypefaceUtils", "Font Path: " + readlinkPath);
        } catch (ErrnoException e) {
            e.printStackTrace();
        }

        // The font counts as installed only when the link target contains fallbackFontName.
        return readlinkPath.contains(fallbackFontName);
    }

    /**
     * The system typeface at the given weight (see getSystemTypeface).
     */
    public static Typeface getTypeface(int weight) {
        return getSystemTypeface(weight);
    }

    public static Typeface getTypeface(String familyName, int style) {
        return createCachedTypeface(familyName, style);
    }

    /**
     * Trip and train numbers use the Barlow font, as the other travel cards do.
     */
    public static void applyNumberFont(Context context, TextView textView) {
        applyBarlowFont(context, textView);
    }

    /**
     * Departure and arrival times use the Bebas font, as the other travel cards do.
     */
    public static void applyTimeTypeface(Context context, TextView textView) {
        applyBebasFont(context, textView);
    }
}
