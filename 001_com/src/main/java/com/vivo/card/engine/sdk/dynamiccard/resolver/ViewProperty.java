/*
 * Holds one view attribute read from a card description. The constructor matches the attribute
 * name against the NAME enum and keeps the raw string value unchanged. Colour values are parsed
 * only when asked for: getColor reads the stored value through getValue and hands it to
 * parseColor, and any failure yields white rather than an exception.
 */
package com.vivo.card.engine.sdk.dynamiccard.resolver;

import android.graphics.Color;

import com.vivo.card.engine.core.Util.VivoLog;

public class ViewProperty {
    public String value;
    public NAME name;
    public ViewProperty(String name, String value) {
        try {
            // The name is upper-cased and trimmed, so " layout_width" matches LAYOUT_WIDTH. An
            // unknown name throws IllegalArgumentException and a null name throws
            // NullPointerException; both fall into the catch below.
            this.name = NAME.valueOf(name.toUpperCase().trim());
        } catch (Exception e) {
            VivoLog.e("DynamicCardService.ViewProperty", "wo dont support this property for now: " + name);
            this.name = NAME.NO_VALID;
        }
        // The value is kept even when the name maps to NO_VALID, so callers must check the name
        // before using it.
        this.value = value;
    }

    /**
     * Constants are spelled exactly as the upper-cased attribute names, because valueOf needs an
     * exact match; NO_VALID is the fallback for any name it rejects.
     */
    public enum NAME {
        NO_VALID,
        ID,
        LAYOUT_WIDTH,
        LAYOUT_HEIGHT,
        PADDINGLEFT,
        PADDINGRIGHT,
        PADDINGTOP,
        PADDINGBOTTOM,
        PADDING,
        LAYOUT_MARGINLEFT,
        LAYOUT_MARGINRIGHT,
        LAYOUT_MARGINSTART,
        LAYOUT_MARGINEND,
        LAYOUT_MARGINTOP,
        LAYOUT_MARGINBOTTOM,
        LAYOUT_MARGIN,
        BACKGROUND,
        BACKGROUNDNIGHT,
        BACKGROUNDMIN,
        ENABLED,
        SELECTED,
        CLICKABLE,
        SCALEX,
        SCALEY,
        MINWIDTH,
        MINHEIGHT,
        VISIBILITY,

        //Text Optional Attribute
        TEXT,
        TEXTCOLOR,
        TEXTFONTLIMIT,
        TEXTCOLORNIGHT,
        TEXTSIZE,
        TEXTSTYLE,
        ELLIPSIZE,
        MAXLINES,
        GRAVITY,
        DRAWABLETOP,
        DRAWABLEBOTTOM,
        DRAWABLELEFT,
        DRAWABLERIGHT,
        FONTFAMILY,
        TEXTALIGNMENT,
        FONTFEATURESETTINGS,
        INCLUDEFONTPADDING,
        LINESPACINGMULTIPLIER,
        FALLBACKLINESPACING,

        CONTENTDESCRIPTION,
        IMPORTANTFORACCESSIBILITY,

        //Image Optional Attribute
        FOLLOWCOLORMODE,
        COLORMODEALPHA,
        SRC,
        SRCNIGHT,
        SCALETYPE,
        ADJUSTVIEWBOUNDS,
        SRCMIN,
        SRCMINPNG,
        SRCVIBRANCY,
        SRCNIGHTVIBRANCY,
        VIBRANCYEFFECTIMGCOLOR,

        LAYOUT_ABOVE,
        LAYOUT_ALIGNBASELINE,
        LAYOUT_ALIGNBOTTOM,
        LAYOUT_ALIGNEND,
        LAYOUT_ALIGNLEFT,
        LAYOUT_ALIGNPARENTBOTTOM,
        LAYOUT_ALIGNPARENTEND,
        LAYOUT_ALIGNPARENTLEFT,
        LAYOUT_ALIGNPARENTRIGHT,
        LAYOUT_ALIGNPARENTSTART,
        LAYOUT_ALIGNPARENTTOP,
        LAYOUT_ALIGNRIGHT,
        LAYOUT_ALIGNSTART,
        LAYOUT_ALIGNTOP,
        LAYOUT_ALIGNWITHPARENTIFMISSING,
        LAYOUT_BELOW,
        LAYOUT_CENTERHORIZONTAL,
        LAYOUT_CENTERINPARENT,
        LAYOUT_CENTERVERTICAL,
        LAYOUT_TOENDOF,
        LAYOUT_TOLEFTOF,
        LAYOUT_TORIGHTOF,
        LAYOUT_TOSTARTOF,

        LAYOUT_GRAVITY,
        LAYOUT_WEIGHT,
        SUM_WEIGHT,
        ORIENTATION,
        TAG,
        FUNCTION,
        BACKGROUNDFILLCOLOR,
        CORNERRADIUS,
        BACKGROUNDFILLNIGHTCOLOR,
        APPICON,
        FONTWEIGHT,
        FILLCOLOR,
        FILLCOLORNIGHT,
        FILLET,
        FILLCOLORMINALPHA,
        RADIUS,
        REFRESHRADIUS,
        MAXWIDTH,
        REFRESHRADIUSMAX,
        REFRESHRADIUSMIN,
        ;
    }

    /**
     * A "0x" prefix is read as hex into a long and cast to int, so "0xFF112233" keeps all four
     * bytes. "0x112233" ends with alpha 0 and is fully transparent. Any other text goes to
     * Color.parseColor, whose exceptions propagate to the caller.
     */
    public int parseColor(String value) {
        if (value.startsWith("0x")) {
            try {
                return (int) Long.parseLong(value.substring(2), 16);
            } catch (Exception e) {
                VivoLog.e("DynamicCardService.ViewProperty", "convertColor error", e);
                return Color.WHITE;
            }
        } else {
            return Color.parseColor(value);
        }
    }

    /**
     * Integer.class.cast only boxes the int. The catch covers a null value and strings that
     * Color.parseColor rejects, and both give white.
     */
    public int getColor() {
        try {
            return Integer.class.cast(parseColor(getValue()));
        } catch (Exception e) {
            VivoLog.e("DynamicCardService.ViewProperty", "error color value: " + value, e);
            return Color.WHITE;
        }
    }

    public String getValue() {
        return value;
    }
}
