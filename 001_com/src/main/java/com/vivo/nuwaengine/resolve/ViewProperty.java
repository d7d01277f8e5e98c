/*
 * Holds one view attribute as an enum name plus its raw string value, and turns that value on
 * demand into a boolean, color, pixel size, float, int, or a public field read by reflection. The
 * constructor maps names it does not know to NO_VALID instead of throwing. The typed getters catch
 * parse failures, log them and return a fallback such as true, white, 0 or null. Sizes go through
 * convertDimenToPixel, which picks a conversion by unit suffix and may look the value up in a
 * dimension resource.
 */
package com.vivo.nuwaengine.resolve;

import android.graphics.Color;
import android.view.ViewGroup.LayoutParams;

import com.vivo.nuwaengine.resource.ResourceLoader;
import com.vivo.nuwaengine.util.Logit;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * view的属性类，view的属性都在这里定义
 */
public class ViewProperty {
    private static final String TAG = "ViewProperty";
    public NAME name;
    private String value;

    /**
     * 不支持的属性名会被记为 NO_VALID
     */
    public ViewProperty(String propertyName, String value) {
        try {
            // Upper-casing with Locale.ROOT and then trimming lets " layout_width" match
            // LAYOUT_WIDTH. valueOf throws for an unknown name, and a null name fails as well, so
            // both cases land on NO_VALID.
            name = NAME.valueOf(propertyName.toUpperCase(Locale.ROOT).trim());
        } catch (Exception e) {
            Logit.e(TAG, "wo dont support this property for now: " + propertyName);
            name = NAME.NO_VALID;
        }
        this.value = value;
    }

    //把dp、sp、px、百分比等尺寸值转换为px
    private float convertDimenToPixel(String dimen, ResourceLoader dimenRes) {
        float dimenInt;
        try {
            // Suffixes are tested in order, so "12dp" goes to dpToPx(12f) and "14sp" goes to
            // spToPx(14f).
            if (dimen.endsWith("dp")) {
                String dimenValue = dimen.substring(0, dimen.length() - 2);
                dimenInt = PropertyHelper.dpToPx(Float.parseFloat(dimenValue));
            } else if (dimen.endsWith("sp")) {
                String dimenValue = dimen.substring(0, dimen.length() - 2);
                dimenInt = PropertyHelper.spToPx(Float.parseFloat(dimenValue));
            } else if (dimen.endsWith("px")) {
                String dimenValue = dimen.substring(0, dimen.length() - 2);
                // Pixel values must be whole numbers: "1.5px" fails parseInt and the method
                // returns 0.
                dimenInt = Integer.parseInt(dimenValue);
            } else if (dimen.endsWith("%")) {
                String dimenValue = dimen.substring(0, dimen.length() - 1);
                float fen = Float.parseFloat(dimenValue) / 100f;
                // A percentage is always taken of the device width, including for heights. With a
                // width of 1080, "50%" gives 0.5 × 1080 = 540.
                int deviceWidth = PropertyHelper.deviceWidth();
                dimenInt = (int) (fen * deviceWidth);
            } else if (dimen.equalsIgnoreCase("match_parent")) {
                // MATCH_PARENT and WRAP_CONTENT are negative constants. They pass through as
                // floats and come back unchanged after the int cast in getValueDimen.
                dimenInt = LayoutParams.MATCH_PARENT;
            } else if (dimen.equalsIgnoreCase("wrap_content")) {
                dimenInt = LayoutParams.WRAP_CONTENT;
            } else if (dimen.startsWith("@dimen/") && dimenRes != null) {
                // substring(7) strips "@dimen/". The resource value loses its last two characters
                // and is then always converted as dp.
                String dimenValue = dimenRes.getValue(dimen.substring(7, dimen.length()));
                if (dimenValue != null) {
                    String _dimenValue = dimenValue.substring(0, dimenValue.length() - 2);
                    dimenInt = PropertyHelper.dpToPx(Float.parseFloat(_dimenValue));
                    Logit.d(TAG, "dimenValue: " + dimenValue + ", dimenInt: " + dimenInt);
                } else {
                    // This branch parses the "@dimen/..." text itself, so a missing resource ends
                    // with a result of 0. A null dimenRes takes the final else instead, with the
                    // same result.
                    dimenInt = Integer.parseInt(dimen);
                }
            } else {
                dimenInt = Integer.parseInt(dimen);
            }
            return dimenInt;
        } catch (Exception e) {
            Logit.e(TAG, "convertDimenToPixel error, dimen: " + dimen, e);
            // Every failure, including a null dimen, gives 0, which is a real size and is not
            // reported to the caller.
            return 0;
        }
    }

    //转换颜色值为 int
    public int convertColor(String value) {
        if (value.startsWith("0x")) {
            // A "0x" value is parsed as a long and truncated to int, so an 8-digit hex string
            // keeps its alpha byte in the top bits. Other strings go to Color.parseColor, which
            // throws on bad input.
            return (int) Long.parseLong(value.substring(2), 16);
        } else {
            return Color.parseColor(value);
        }
    }

    public Boolean getValueBoolean() {
        boolean valueBoolean = true;
        try {
            // A null value reads as true. Any text other than a case-insensitive "true" reads as
            // false. parseBoolean itself never throws.
            valueBoolean = value == null || Boolean.parseBoolean(value);
        } catch (Exception e) {
            Logit.e(TAG, "getValueBoolean parse boolean value error, value: " + value, e);
        }
        return valueBoolean;
    }

    public int getValueColor() {
        // White is returned when the value is null or cannot be parsed.
        int color = Color.WHITE;
        try {
            String _value = getValueString();
            color = Integer.class.cast(convertColor(_value));
        } catch (Exception e) {
            Logit.e(TAG, "error color value: " + value, e);
        }
        return color;
    }


    public int getValueDimen(ResourceLoader dimenRes) {
        // The cast to int drops the fraction of dp and sp results.
        return (int) convertDimenToPixel(value, dimenRes);
    }

    public float getValueFloat() {
        float res = 0.0f;
        try {
            String val = getValueString();
            // A null or non-numeric value ends in the catch below and gives 0.0.
            res = Float.valueOf(val);
        } catch (Exception e) {
            Logit.e(TAG, "getValueFloat parse float value error value: " + value, e);
        }

        return res;
    }

    /**
     * 通过反射读取类的公共字段值
     */
    public Object getValueInt(Class claz, String varName) {
        try {
            Field f = claz.getField(varName);
            if (f != null) {
                // The Class object is passed as the receiver, so the lookup succeeds for public
                // static fields. Any failure returns null.
                return f.get(claz);
            }
        } catch (SecurityException e) {
            Logit.e(TAG, "getValueInt parse value error, varName: " + varName, e);
        } catch (NoSuchFieldException e) {
            Logit.e(TAG, "getValueInt parse value error, varName: " + varName, e);
        } catch (IllegalAccessException e) {
            Logit.e(TAG, "getValueInt parse value error, varName: " + varName, e);
        } catch (IllegalArgumentException e) {
            Logit.e(TAG, "getValueInt parse value error, varName: " + varName, e);
        }
        return null;
    }

    public String getValueString() {
        return value;
    }

    public boolean isValid() {
        // Validity checks only the value. An attribute with the name NO_VALID still counts as
        // valid if it has a value.
        return value != null;
    }

    public int getValueInt() {
        int res = 0;
        try {
            // A null or non-integer value gives 0.
            res = Integer.parseInt(value);
        } catch (Exception e) {
            Logit.e(TAG, "getValueInt parse int value error, value: " + value, e);
        }
        return res;
    }

    /**
     * Each constant is an attribute name upper-cased with its underscores kept, so
     * layout_marginTop matches LAYOUT_MARGINTOP. A new attribute needs a constant spelled the same
     * way, or it becomes NO_VALID.
     */
    public static enum NAME {
        // 无效属性
        NO_VALID,

        //对外定制属性 START
        ID,
        LAYOUT_WIDTH,// 是dimen
        LAYOUT_HEIGHT,//是dimen
        PADDINGLEFT, // 是dimen
        PADDINGRIGHT,// 是dimen
        PADDINGTOP,// 是dimen
        PADDINGBOTTOM,// 是dimen
        PADDING,// 是dimen
        LAYOUT_MARGINLEFT,// 是dimen
        LAYOUT_MARGINRIGHT,// 都是dimen
        LAYOUT_MARGINTOP,
        LAYOUT_MARGINBOTTOM,
        LAYOUT_MARGIN,
        BACKGROUND,
        ENABLED,
        SELECTED,
        CLICKABLE,
        SCALEX,
        SCALEY,
        MINWIDTH, // 是dimen
        MINHEIGHT, // 是dimen
        VISIBILITY,
        //对外定制属性 END

        // TextView的属性
        TEXT,
        TEXTCOLOR,
        TEXTSIZE,// float
        TEXTSTYLE,//NORMAL, BOLD, ITALIC
        ELLIPSIZE,
        MAXLINES,
        GRAVITY,

        // 图片相关属性
        DRAWABLETOP,//是图片或颜色
        DRAWABLEBOTTOM,
        DRAWABLELEFT,//是图片或颜色
        DRAWABLERIGHT,
        SRC,// 是图片
        SRC_ORIGINAL,  // 是图片
        SCALETYPE,
        ADJUSTVIEWBOUNDS,

        // 相对位置属性：
        LAYOUT_ABOVE, LAYOUT_ALIGNBASELINE, LAYOUT_ALIGNBOTTOM, LAYOUT_ALIGNEND, LAYOUT_ALIGNLEFT, LAYOUT_ALIGNPARENTBOTTOM,
        LAYOUT_ALIGNPARENTEND, LAYOUT_ALIGNPARENTLEFT, LAYOUT_ALIGNPARENTRIGHT, LAYOUT_ALIGNPARENTSTART, LAYOUT_ALIGNPARENTTOP,
        LAYOUT_ALIGNRIGHT, LAYOUT_ALIGNSTART, LAYOUT_ALIGNTOP, LAYOUT_ALIGNWITHPARENTIFMISSING, LAYOUT_BELOW, LAYOUT_CENTERHORIZONTAL,
        LAYOUT_CENTERINPARENT, LAYOUT_CENTERVERTICAL, LAYOUT_TOENDOF, LAYOUT_TOLEFTOF, LAYOUT_TORIGHTOF, LAYOUT_TOSTARTOF,

        // 线性布局属性
        LAYOUT_GRAVITY,
        LAYOUT_WEIGHT,
        SUM_WEIGHT,
        ORIENTATION,

        TAG,
        FUNCTION,

        //格式布局属性
        DIVIDER, DIVIDER_HEIGHT, NUMCOLUMNS, COLUMNWIDTH, VERTICALSPACING, HORIZONTALSPACING
    }
}
