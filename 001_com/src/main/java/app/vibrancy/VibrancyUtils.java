/*
 * Applies, tunes and removes a material effect on a View by invoking methods by name through
 * ReflectUtils2. setVibrancyEffect runs three steps in order: it enables the effect, then picks
 * customisation parameters from a debug store, a system UI package check or the light type, and
 * finally sets the optimisation level. Each public method wraps its reflective calls in a try that
 * logs exceptions. A failure therefore never reaches the caller, but it skips the remaining steps
 * of that method.
 */
package app.vibrancy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import log.AppLog;
import app.calendar2.ReflectUtils2;

public class VibrancyUtils {

    /**
     * 设置质感效果
     *
     * @param contentType          内容类型
     * @param materialPositionType 质感位置类型
     * @param lightType            当前灯光类型
     */
    public static void setVibrancy(View view, int contentType, int materialPositionType, int lightType) {
        // Passes viewStyle -1, which matches neither 11 nor 21, so the system UI light-type-1
        // branch falls to its default parameter set.
        VibrancyUtils.setVibrancyEffect(view, contentType, materialPositionType, lightType, -1);
    }

    /**
     * 设置质感效果
     *
     * @param contentType          内容类型
     * @param materialPositionType 质感位置类型
     * @param lightType            当前灯光类型
     * @param viewStyle            当前视图风格
     */
    public static void setVibrancyEffect(View view, int contentType, int materialPositionType, int lightType, int viewStyle) {
        try {
            // The effect id and blend mode go to setVibrancyEffect ahead of the caller's content
            // and position types; enabling the effect comes before the customisation and
            // optimisation calls.
            int MaterialSurfaceEffect = 301;

            int SurfaceBlendMode = 1;

            // 质感设置
            ReflectUtils2.invoke(view, "setVibrancyEffect", MaterialSurfaceEffect, SurfaceBlendMode, contentType, materialPositionType);
            Context context = view.getContext();
            // Debug mode applies when ParkDataHub stores 1 under "ambient_debug_key"; every
            // setMaterialCustomized argument is then read from ParkDataHub. The defaults for
            // absent keys (0.5f, 100f, white, 0.0f, 10, rgb 200, 1.0f, 6, black, 0.0f, 0, 1.0f, 0)
            // equal the non-system-UI light-type-1 set, so an empty debug store reproduces that
            // set.
            if (ParkDataHub.getInt(context, "ambient_debug_key", 0) == 1) {
                AppLog.info("VibrancyUtils", "setVibrancyEffect debug mode");
                ReflectUtils2.invoke(view, "setMaterialCustomized",
                        ParkDataHub.getFloat(context, "ambient_debug_vibrance_blur_radius_key", 0.5f),
                        ParkDataHub.getFloat(context, "ambient_debug_vibrance_saturation_key", 100f),
                        Color.rgb(
                                ParkDataHub.getInt(context, "ambient_debug_vibrance_mask1_r_key", 255),
                                ParkDataHub.getInt(context, "ambient_debug_vibrance_mask1_g_key", 255),
                                ParkDataHub.getInt(context, "ambient_debug_vibrance_mask1_b_key", 255)
                        ),
                        ParkDataHub.getFloat(context, "ambient_debug_vibrance_opacity1_key", 0.0f),
                        ParkDataHub.getInt(context, "ambient_debug_vibrance_fusion1_key", 10),
                        Color.rgb(
                                ParkDataHub.getInt(context, "ambient_debug_vibrance_mask2_r_key", 200),
                                ParkDataHub.getInt(context, "ambient_debug_vibrance_mask2_g_key", 200),
                                ParkDataHub.getInt(context, "ambient_debug_vibrance_mask2_b_key", 200)
                        ),
                        ParkDataHub.getFloat(context, "ambient_debug_vibrance_opacity2_key", 1.0f),
                        ParkDataHub.getInt(context, "ambient_debug_vibrance_fusion2_key", 6),
                        Color.rgb(
                                ParkDataHub.getInt(context, "ambient_debug_vibrance_mask3_r_key", 0),
                                ParkDataHub.getInt(context, "ambient_debug_vibrance_mask3_g_key", 0),
                                ParkDataHub.getInt(context, "ambient_debug_vibrance_mask3_b_key", 0)
                        ),
                        ParkDataHub.getFloat(context, "ambient_debug_vibrance_opacity3_key", 0.0f),
                        ParkDataHub.getInt(context, "ambient_debug_vibrance_fusion3_key", 0),
                        ParkDataHub.getFloat(context, "ambient_debug_vibrance_opacity_final_key", 1.0f),
                        ParkDataHub.getInt(context, "ambient_debug_vibrance_fusion_final_key", 0),
                        materialPositionType
                );
            } else {
                // lightType selects a fixed parameter set. Any value other than 1, 2 or 3 makes no
                // setMaterialCustomized call, while the effect and the optimisation level are
                // still applied.
                if (lightType == 1) {
                    // 系统界面进程使用单独的参数
                    if (context != null && ("com.android.systemui".equals(context.getApplicationInfo().packageName)
                            || "com.vivo.systemuiplugin".equals(context.getApplicationInfo().packageName))) {
                        // viewStyle 11 and the fallback pass identical arguments. Only 21 differs,
                        // using 0.2f, 20f and rgb(50, 50, 50) in place of 0.5f, 50f and rgb(120,
                        // 120, 120).
                        if (viewStyle == 11) {
                            ReflectUtils2.invoke(view, "setMaterialCustomized", 0.5f, 50f, Color.rgb(255, 255, 255), 0.0f, 10, Color.rgb(120, 120, 120), 1.0f, 6, Color.rgb(0, 0, 0), 0.0f, 0, 1.f, 0, materialPositionType);
                        } else if (viewStyle == 21) {
                            ReflectUtils2.invoke(view, "setMaterialCustomized", 0.2f, 20f, Color.rgb(255, 255, 255), 0.0f, 10, Color.rgb(50, 50, 50), 1.0f, 6, Color.rgb(0, 0, 0), 0.0f, 0, 1.f, 0, materialPositionType);
                        } else {
                            ReflectUtils2.invoke(view, "setMaterialCustomized", 0.5f, 50f, Color.rgb(255, 255, 255), 0.0f, 10, Color.rgb(120, 120, 120), 1.0f, 6, Color.rgb(0, 0, 0), 0.0f, 0, 1.f, 0, materialPositionType);
                        }
                    } else {
                        // Other packages with light type 1 differ from the system UI fallback only
                        // in the second value (100f against 50f) and the middle colour (200
                        // against 120).
                        ReflectUtils2.invoke(view, "setMaterialCustomized", 0.5f, 100f, Color.rgb(255, 255, 255), 0.0f, 10, Color.rgb(200, 200, 200), 1.0f, 6, Color.rgb(0, 0, 0), 0.0f, 0, 1.f, 0, materialPositionType);
                    }
                } else if (lightType == 2) {
                    // Light type 2 is the only fixed set with a non-zero first-layer opacity
                    // (0.1f) and a white middle colour.
                    ReflectUtils2.invoke(view, "setMaterialCustomized", 0.2f, 80f, Color.rgb(255, 255, 255), 0.1f, 10, Color.rgb(255, 255, 255), 1.0f, 6, Color.rgb(0, 0, 0), 0.0f, 0, 1.f, 0, materialPositionType);
                } else if (lightType == 3) {
                    ReflectUtils2.invoke(view, "setMaterialCustomized", 0.2f, 90f, Color.rgb(255, 255, 255), 0.0f, 10, Color.rgb(150, 150, 150), 1.f, 6, Color.rgb(0, 0, 0), 0.0f, 0, 1.f, 0, materialPositionType);
                }
            }
            // Runs after every branch, including debug mode and unmatched light types, as long as
            // no earlier reflective call threw.
            int OPT_LEVEL = 4;
            ReflectUtils2.invoke(view, "setVibrancyEffectOptLevel", OPT_LEVEL, materialPositionType);

            AppLog.info("VibrancyUtils", "setVibrancyEffect and setVibrancyEffectOptLevel success viewId = " + view.getId() + "; contentType = " + contentType +
                    "; materialPositionType = " + materialPositionType + "; lightType = " + lightType);
        } catch (Exception e) {
            // Any exception from the reflective steps lands here, so the effect can be left partly
            // applied, for example enabled but without an optimisation level.
            AppLog.error("VibrancyUtils", "setVibrancyEffectOptLevel error = " + e);
        }
    }

    /**
     * 清理质感效果
     */
    public static void clearVibrancyEffect(View view, int materialPositionType, int lightType) {
        // Clears the effect and then the material for the given position; if the first call
        // throws, clearMaterial is skipped. lightType is used only in the log.
        try {
            ReflectUtils2.invoke(view, "clearVibrancyEffect", materialPositionType);
            ReflectUtils2.invoke(view, "clearMaterial", materialPositionType);
            AppLog.info("VibrancyUtils", "clearVibrancyEffect success viewId = " + view.getId() + "; materialPositionType = " + materialPositionType +
                    "; lightType = " + lightType);
        } catch (Exception e) {
            AppLog.error("VibrancyUtils", "clearVibrancyEffect error = " + e);
        }
    }

    /**
     * 设置质感偏移效果
     *
     * @param offset 偏移的大小
     */
    public static void setVibrancyOffset(View view, int offset, int materialPositionType) {
        // Expands one value symmetrically: offset 8 gives left -8, top -8, right 8 and bottom 8,
        // and a negative offset flips all four signs.
        applyVibrancyOffset(view, -offset, -offset, offset, offset, materialPositionType);
    }

    /**
     * Maps 0 to 2, 1 to 3, 2 to 1 and 3 to 4; every other value, including negatives, maps to 0.
     */
    public static int mapContentType(int contentType) {
        switch (contentType) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Passes the four edges unchanged, and an exception is logged with the setVibrancyOffset
     * message whichever method called it.
     */
    public static void applyVibrancyOffset(View view, int left, int top, int right, int bottom, int materialPositionType) {
        try {
            ReflectUtils2.invoke(view, "setVibrancyEffectOffset", left, top, right, bottom, materialPositionType);
        } catch (Exception e) {
            AppLog.error("VibrancyUtils", "setVibrancyOffset error = " + e);
        }
    }


}
