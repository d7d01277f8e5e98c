/*
 * Maps an integer sticker type to a MagnetSticker object and to its display name. Types 1 to 7
 * each have a dedicated class and a fixed name, and any other value falls back to a
 * MagnetStickerDefault and an empty name. Both switch statements use the same numbering, so adding
 * or renumbering a type means changing both.
 */
package com.vivo.assistant.services.scene.magnetsticker;

import android.content.Context;

import com.vivo.assistant.controller.sticker.MagnetSticker;
import com.vivo.assistant.controller.magnetsticker.MagnetStickerDefault;
import com.vivo.assistant.controller.magnetsticker.MagnetStickerFiveType;
import com.vivo.assistant.controller.magnet.MagnetStickerFourType;
import com.vivo.assistant.controller.magnetsticker.MagnetStickerOneType;
import com.vivo.assistant.controller.magnetsticker.MagnetStickerSevenType;
import com.vivo.assistant.controller.magnetsticker.MagnetStickerSixType;
import com.vivo.assistant.controller.sticker.MagnetStickerThreeType;
import com.vivo.assistant.controller.magnetsticker.MagnetStickerTwoType;
import com.vivo.assistant.ui.magnetsticker.MagnetStickerCallback;

public class MagnetFactory {
    /**
     * For types 1 to 7 the result is whatever that class's getInstance returns for the given
     * context and callback; no object is built here in those cases.
     */
    public static MagnetSticker getMagnetSticker(int i, Context context, MagnetStickerCallback magnetStickerCallback) {
        switch (i) {
            case 1:
                return MagnetStickerOneType.getInstance(context, magnetStickerCallback);
            case 2:
                return MagnetStickerTwoType.getInstance(context, magnetStickerCallback);
            case 3:
                return MagnetStickerThreeType.getInstance(context, magnetStickerCallback);
            case 4:
                return MagnetStickerFourType.getInstance(context, magnetStickerCallback);
            case 5:
                return MagnetStickerFiveType.getInstance(context, magnetStickerCallback);
            case 6:
                return MagnetStickerSixType.getInstance(context, magnetStickerCallback);
            case 7:
                return MagnetStickerSevenType.getInstance(context, magnetStickerCallback);
            default:
                // Unknown types, including 0 and negatives, get a fresh MagnetStickerDefault on
                // every call, with the type number passed through. For example, type 9 yields new
                // MagnetStickerDefault(context, callback, 9).
                return new MagnetStickerDefault(context, magnetStickerCallback, i);
        }
    }

    public static String getMagnetStickerName(int i) {
        switch (i) {
            case 1:
                return "农历";
            case 2:
                return "星座";
            case 3:
                return "待办";
            case 4:
                return "运动";
            case 5:
                return "天气";
            case 6:
                return "热搜";
            case 7:
                return "使用时长";
            default:
                // Any type outside 1 to 7 gets an empty string, never null.
                return "";
        }
    }
}
