/*
 * Checks whether each file in a fixed list of map resources can be read from three places: the
 * app's assets, its internal files directory, and the assets folder inside the installed package
 * file. It builds a text report with one line per place per file, giving the outcome and, when the
 * file is readable, a digest of its contents. One shared instance is reached through getInstance.
 * verifyResources can optionally copy every report line to logcat.
 */
package com.baidu.mapcom;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.baidu.mapcomplatform.comjni.util.AppDigest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * <p>
 * 地图资源检查类，用法如下↓↓↓
 * <p>&nbsp;<p>
 * 
 * {@code String txtContent = ResourceChecker.getInstance().verifyResources(false);} 
 * 
 */
public class ResourceChecker {
    /**
     * These are relative paths, resolved against the assets root, the files directory, and the
     * "assets/" folder of the package. Their order sets the order of the report.
     */
    private List<String> requiredFiles;
    private final String logTag = "MapCom_ResCheck";
    /**
     * Together with pathSeparator, this builds the package entry name, for example
     * "assets/ver.dat".
     */
    private final String assetsFolder = "assets";
    private final String pathSeparator = "/";

    /**
     * INSTANCE is created when this holder class is first initialized, which is the first
     * getInstance call. JVM class initialization ensures it is created only once, so both
     * getInstance methods return the same object.
     */
    public static class InstanceHolder {
        private static final ResourceChecker INSTANCE = new ResourceChecker();

        public static ResourceChecker getInstance() {
            return INSTANCE;
        }
    }

    public static ResourceChecker getInstance() {
        return InstanceHolder.getInstance();
    }

    private ResourceChecker() {
        // Arrays.asList returns a fixed-size list, so paths can't be added or removed after
        // construction.
        requiredFiles = Arrays.asList("ver.dat",
                "libcuid.so",
                "cfg/a/mode_1/map.rs",
                "cfg/a/mode_1/map1.rs",
                "cfg/a/mode_1/reduct.rs",
                "cfg/a/mode_1/traffic.rs",
                "cfg/a/mode_1/map.sdkrs",
                "cfg/a/mode_1/map1.sdkrs",
                "cfg/a/mode_1/reduct.sdkrs",
                "cfg/a/mode_1/traffic.sdkrs",
                "cfg/a/mode_1/bus.sty",
                "cfg/a/mode_1/car.sty",
                "cfg/a/mode_1/cycle.sty",
                "cfg/a/mode_1/map.sty",
                "cfg/a/mode_1/reduct.sty",
                "cfg/a/mode_1/traffic.sty",
                
                "cfg/idrres/ResPackIndoorMap.rs",
                "cfg/idrres/ResPackIndoorMap.sdkrs",
                "cfg/idrres/DVIndoor.cfg",
                "cfg/idrres/baseindoormap.sty",
                
                
                "cfg/a/DVDirectory.cfg",
                "cfg/a/DVHotcity.cfg",
                "cfg/a/DVHotMap.cfg",
                "cfg/a/DVSDirectory.cfg",
                "cfg/a/DVStreet.cfg",
                "cfg/a/street.sty",
                "cfg/a/CustomIndex",
                "Icon_bus_station.png",
                "Icon_end.png",
                
                "Icon_line_node.png",
                "Icon_mark1.png",
                "Icon_mark2.png",
                "Icon_mark3.png",
                "Icon_mark4.png",
                "Icon_mark5.png",
                "Icon_mark6.png",
                "Icon_mark7.png",
                "Icon_mark8.png",
                "Icon_mark9.png",
                "Icon_mark10.png",
                "Icon_road_blue_arrow.png",
                "Icon_road_green_arrow.png",
                "Icon_road_nofocus.png",
                "Icon_road_red_arrow.png",
                "Icon_road_yellow_arrow.png",
                "icon_scale.9.png",
                "Icon_start.png",
                "Icon_subway_station.png",
                "Icon_walk_route.png",
                "lineDashTexture.png",
                "logo_h.png",
                "logo_l.png",
                "main_bottombtn_down.9.png",
                "main_bottombtn_up.9.png",
                "main_icon_zoomin.png",
                "main_icon_zoomin_dis.png",
                "main_icon_zoomout.png",
                "main_icon_zoomout_dis.png",
                "main_topbtn_down.9.png",
                "main_topbtn_up.9.png",
                "SDK_Default_Icon_Car.png",
                "SDK_Default_Icon_End.png",
                "SDK_Default_Icon_Passenger.png",
                "SDK_Default_Icon_Start.png",
                "SDK_Default_Route_Texture_Bule_Arrow.png",
                "SDK_Default_Traffic_Texture_Congestion.png",
                "SDK_Default_Traffic_Texture_SevereCongestion.png",
                "SDK_Default_Traffic_Texture_Slow.png",
                "SDK_Default_Traffic_Texture_Smooth.png",
                "wear_zoom_in.png",
                "wear_zoom_in_pressed.png",
                "wear_zoom_out_pressed.png",
                "wear_zoon_out.png"
        );
    }

    // 资源检查函数
    //logCtrl: true 打印结果到logcat false 不打印
    //return: 返回检查报告
    public String verifyResources(boolean logCtrl) {
        // One context serves all three checks: it supplies the asset manager, the files directory,
        // and the package code path.
        Context context = BMapManager.getContext();
        AssetManager assmgr = context.getAssets();
        StringBuilder report = new StringBuilder();
        // Each path adds three lines, always in the order Assets, Files, ApkInner. For example:
        // "ver.dat Assets Exist! Digest: …", then "ver.dat Files Not Exist!", then "ver.dat
        // ApkInner Exist! Digest: …".
        for (String path : requiredFiles) {
            // 每一步的检查结果都在finally中输出
            String message = "";
            InputStream assetsInputStream = null;
            try {
                assetsInputStream = assmgr.open(path);
                byte[] data = new byte[assetsInputStream.available()];
                assetsInputStream.read(data);
                // The digest bytes are turned into text as UTF-8 before being added to the line.
                message = path + " Assets Exist!" + " Digest: "
                        + new String(AppDigest.digest(data), StandardCharsets.UTF_8);
            } catch (Exception e) {
                message = path + " Assets Not Exist!";
            } finally {
                if(logCtrl){
                    Log.i(logTag, message);
                }
                report.append(message).append("\n");
                // Errors on close are swallowed, so the remaining checks and paths still run and
                // the report stays complete.
                if (assetsInputStream != null) {
                    try {
                        assetsInputStream.close();
                    } catch (Exception e) {}
                }
            }

            InputStream filesInputStream = null;
            try {
                // For example, "cfg/a/map.rs" is looked up at "<filesDir>/cfg/a/map.rs".
                filesInputStream = new FileInputStream(context.getFilesDir().getAbsolutePath() + pathSeparator + path);
                byte[] data = new byte[filesInputStream.available()];
                filesInputStream.read(data);
                message = path + " Files Exist!" + " Digest: "
                        + new String(AppDigest.digest(data), StandardCharsets.UTF_8);
            } catch (Exception e) {
                message = path + " Files Not Exist!";
            } finally {
                if(logCtrl){
                    Log.i(logTag, message);
                }
                report.append(message).append("\n");
                if (filesInputStream != null) {
                    try {
                        filesInputStream.close();
                    } catch (Exception e) {}
                }
            }

            ZipFile zipFile = null;
            InputStream zipInputStream = null;
            try {
                // The package file is opened again for every path and closed in this check's
                // finally block.
                zipFile = new ZipFile(context.getPackageCodePath());
                // If the package has no such entry, or any later step throws, the catch records
                // "ApkInner Not Exist!".
                zipInputStream = zipFile.getInputStream(zipFile.getEntry(assetsFolder + pathSeparator + path));
                ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int count;
                // This stream is read to its end in 8 KB chunks, so the digest covers the whole
                // entry.
                while ((count = zipInputStream.read(chunk)) != -1) {
                    zipBytes.write(chunk, 0, count);
                }
                byte[] data = zipBytes.toByteArray();
                message = path + " ApkInner Exist!" + " Digest: "
                        + new String(AppDigest.digest(data), StandardCharsets.UTF_8);
            } catch (Exception e) {
                message = path + " ApkInner Not Exist!";
            } finally {
                if(logCtrl){
                    Log.i(logTag, message);
                }
                report.append(message).append("\n");
                if (zipInputStream != null) {
                    try {
                        zipInputStream.close();
                    } catch (Exception e) {}
                }
                // The entry stream is closed first, then the package file that it reads from.
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (Exception e) {}
                }
            }
        }
        return report.toString();
    }
}
