/*
 * Holds one colour setting read from a JSON string: mode, background, foreground and main colours,
 * and two style flags. The constructor is the only parser, and isParsed reports whether it got
 * through every key. applyAlpha builds a colour from the foreground's RGB with a new alpha. equals
 * compares mode, foreground, main colour and the parse flag only, so two settings that differ just
 * in background or flags are equal.
 */
package app.parking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log3.JoviLog;

import org.json.JSONObject;

public class ColorValueParameter {

    /** simpleMode when the user picked no icon colour: widgets keep their default colours. */
    public static final int MODE_NO_PICK = 0;

    /**
     * The constructor reads it from the "simpleMode" key; MODE_NO_PICK is the value used when no
     * colour was picked.
     */
    public int simpleMode;

    public int backColor;
    public int foreColor;

    public int mainColor;

    public boolean isBackColorBright;
    public boolean isMonoStyle;

    public String tag = "Parking_ColorValueParameter";

    public static int instanceCount;

    public boolean parsed = false;

    public ColorValueParameter(final String colorValueString) {
        // Every key is required. A missing or mistyped key throws, and the fields assigned before
        // it keep their parsed values while parsed is set back to false.
        try {
            JSONObject jo = new JSONObject(colorValueString);
            simpleMode = jo.getInt("simpleMode");
            backColor = jo.getInt("backColor");
            foreColor = jo.getInt("foreColor");
            mainColor = jo.getInt("mainColor");
            isBackColorBright = jo.getBoolean("isBackColorBright");
            isMonoStyle = jo.getBoolean("isMonoStyle");
            parsed = true;
        } catch (Exception e) {
            parsed = false;
            JoviLog.debugWithThrowable(tag, "ColorValueParameter " + e.getMessage(), e);
        }
    }


    /**
     * Only the low 8 bits of alpha reach the top byte. For example, alpha 0x80 with foreColor
     * 0xFF112233 gives 0x80112233.
     */
    public int applyAlpha(int alpha) {
        // 抽象色数值低24位是色彩值，高8位是透明度
        return (alpha << 24) | (foreColor & 0x00ffffff);
    }

    public int getForeColor() {
        return foreColor;
    }

    public int getMainColor() {
        return mainColor;
    }

    public int getSimpleMode() {
        return simpleMode;
    }

    public boolean isBackColorBright() {
        return isBackColorBright;
    }

    /**
     * backColor, isBackColorBright and isMonoStyle are left out of the comparison.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ColorValueParameter colorValueParameter = (ColorValueParameter) obj;
        return simpleMode == colorValueParameter.simpleMode &&
                foreColor == colorValueParameter.foreColor &&
                mainColor == colorValueParameter.mainColor &&
                parsed == colorValueParameter.parsed;
    }

    public boolean isParsed() {
        return parsed;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + ",color value [" +
                "mode " + simpleMode + ";" +
                "backColor " + backColor + ";" +
                "foreColor " + foreColor + ";" +
                "foreColor " + foreColor + ";" +
                "mainColor " + mainColor + ";" +
                "isBackColorBright " + isBackColorBright + ";" +
                "isMonoStyle " + isMonoStyle + "]";
    }
}
