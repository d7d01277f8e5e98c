/*
 * Turns ActionCardData and LayoutMetrics into the data and layout Bundles of a state-area text
 * widget, writing optional entries only when they are set. The layout helpers each fill a new
 * LayoutMetrics and pass it through textWidgetLayout, which calls textWidgetLayoutCore without the
 * mix-text flag. textLengthForLocale stands apart and picks a character limit from the default
 * locale.
 */
package card.bundle;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

import app.card4.ActionCardData;
import app.card4.LayoutMetrics;

/**
 * 状态区域-文本控件-需要使用的Bundle
 */

public class TextWidgetBundles {

    /**
     * 创建状态区域文本控件的数据
     *
     * @param actionCardData 界面数据
     * @return TextWidget 状态区域的气泡数据
     * **/
    public static Bundle textWidgetData(ActionCardData actionCardData) {
        Bundle bundle = new Bundle();

        // Title, subtitle and subtitle key are always written, even when null; the icon, image,
        // label and click entries below are written only when set, so their keys are optional to
        // readers.
        bundle.putCharSequence("lv.service.card.textWidget.data.content", actionCardData.getTitle());
        bundle.putCharSequence("lv.service.card.textWidget.data.content.night", actionCardData.getSubtitle());
        bundle.putString("lv.service.card.textWidget.data.content.familyName", actionCardData.getSubtitleKey());

        // An icon id of 0 means no icon, so the imageType key is left out.
        if(actionCardData.getIconId()!=0){
            bundle.putInt("lv.service.card.textWidget.data.imageType",  actionCardData.getIconId());
        }

        if (actionCardData.getLeftExtras() != null) {
            bundle.putBundle("lv.service.card.imageData", actionCardData.getLeftExtras());
        }

        if (actionCardData.getRightExtras() != null) {
            bundle.putBundle("lv.service.card.textWidget.data.label", actionCardData.getRightExtras());
        }

        if (actionCardData.getExtras() != null) {
            bundle.putBundle("lv.service.card.clickData", actionCardData.getExtras());
        }

        // isClickable is stored as disableColorMode, and getPriority as the vibrancy ignore-size
        // value, inside a nested Bundle that is always added.
        bundle.putBoolean("lv.service.card.textWidget.data.disableColorMode", actionCardData.isClickable());
        Bundle vibrancyData = new Bundle();
        vibrancyData.putInt("lv.service.card.textWidget.data.content.vibrancy.effect.ignore.size", actionCardData.getPriority());
        bundle.putBundle("lv.service.card.textWidget.data.vibrancy.effect", vibrancyData);

        return bundle;
    }

    /**
     * 创建状态区域文本控件的布局规则
     *
     * @param layoutMetrics 布局规则
     * @return TextWidget 状态区域的气泡规则
     * **/
    public static Bundle textWidgetLayout(LayoutMetrics layoutMetrics) {
        return textWidgetLayoutCore(layoutMetrics, false);
    }


    public static Bundle textWidgetLayoutCore(LayoutMetrics layoutMetrics, boolean useMixTextView) {
        Bundle bundle = new Bundle();

        // Each LayoutMetrics field lands under the key written beside it: width under layout.type,
        // height under direction and marginTop under text.direction. These three are always
        // written.
        bundle.putInt("lv.service.card.textWidget.layout.type", layoutMetrics.getWidth());
        bundle.putInt("lv.service.card.textWidget.layout.direction", layoutMetrics.getHeight());
        bundle.putInt("lv.service.card.textWidget.layout.text.direction", layoutMetrics.getMarginTop());
        // The other numeric entries are written only when set: marginBottom and sizeType when
        // above 0, line spacing when not 0, and text size when above 0. Example: defaultTextLayout
        // sets sizeType 1, so maxline 1 is written.
        if (layoutMetrics.getMarginBottom() > 0) {
            bundle.putInt("lv.service.card.textWidget.layout.text.width", layoutMetrics.getMarginBottom());
        }

        if (layoutMetrics.getExtras() != null) {
            bundle.putBundle("lv.service.card.textWidget.layout.label", layoutMetrics.getExtras());
        }

        if (layoutMetrics.getSizeType() > 0) {
            bundle.putInt("lv.service.card.textWidget.layout.maxline", layoutMetrics.getSizeType());
        }

        if (layoutMetrics.getLineSpacing() != 0.0F) {
            bundle.putFloat("lv.service.card.textWidget.layout.letterspacing", layoutMetrics.getLineSpacing());
        }

        if (layoutMetrics.getTextSize() > 0) {
            bundle.putFloat("lv.service.card.textWidget.layout.linespacing", layoutMetrics.getTextSize());
        }
        // The flag is only ever written as true, and textWidgetLayout passes false, so its Bundles
        // never hold this key.
        if (useMixTextView) {
            bundle.putBoolean("lv.service.card.textWidget.layout.use.mixtextview", true);
        }
        return bundle;
    }

    /**
     * 创建TextWidget Layout Bundle
     *
     * @param maxlineSize 最大行数，不大于0时使用1
     */
    public static Bundle textLayoutByWidth(int maxlineSize) {
        LayoutMetrics layoutMetrics = new LayoutMetrics();
        layoutMetrics.setWidth(1);
        // A max line count of 0 or below falls back to 1: textLayoutByWidth(0) gives maxline 1 and
        // layout type 1, while textLayoutByWidth(3) gives maxline 3.
        if (maxlineSize > 0) {
            layoutMetrics.setSizeType(maxlineSize);
        } else {
            layoutMetrics.setSizeType(1);
        }
        return textWidgetLayout(layoutMetrics);
    }

    /**
     * 创建TextWidget Layout Bundle
     *
     * @param protocolMarginBottom 不大于0时不进行设置，其它设置文本宽度
     * @param maxlineSize          最大行数，不大于0时使用1
     */
    public static Bundle textLayoutWithSpacing(int maxlineSize, int protocolMarginBottom) {
        LayoutMetrics layoutMetrics = new LayoutMetrics();

        layoutMetrics.setWidth(1);
        if (maxlineSize > 0) {
            layoutMetrics.setSizeType(maxlineSize);
        } else {
            layoutMetrics.setSizeType(1);
        }
        // protocolMarginBottom is set unchecked, but the core writes text.width only when it is
        // above 0, so a value of 0 or -5 leaves that key out.
        layoutMetrics.setMarginBottom(protocolMarginBottom);
        return textWidgetLayout(layoutMetrics);
    }

    public static Bundle defaultTextLayout() {
        LayoutMetrics layoutMetrics = new LayoutMetrics();
        layoutMetrics.setWidth(1);
        layoutMetrics.setSizeType(1);
        return textWidgetLayout(layoutMetrics);
    }

    /**
     * 创建TextWidget Layout Bundle
     *
     * @param type 最大行数
     */
    public static Bundle textLayoutOfType(int type) {
        LayoutMetrics layoutMetrics = new LayoutMetrics();
        layoutMetrics.setWidth(1);
        // Unlike textLayoutByWidth, there is no fallback: a type of 0 or below is set as is, and
        // the core then omits the maxline key.
        layoutMetrics.setSizeType(type);
        return textWidgetLayout(layoutMetrics);
    }

    /**
     * 创建TextWidget Layout Bundle  （双行）
     */
    public static Bundle twoLineTextLayout() {
        LayoutMetrics layoutMetrics = new LayoutMetrics();
        // Width 2 is written as layout type 2, the only value other than 1 that these helpers use;
        // max lines stay at 1.
        layoutMetrics.setWidth(2);
        layoutMetrics.setSizeType(1);
        return textWidgetLayout(layoutMetrics);
    }

    /**
     * 根据不同的语言，决定文本字数上限
     */
    public static int textLengthForLocale() {
        int mTextCountMax = 10;
        // Returns 12 when the default locale's language is zh or en and 10 for any other; a
        // default locale of fr, for example, gives 10.
        if (TextUtils.equals("zh", Locale.getDefault().getLanguage()) || TextUtils.equals("en", Locale.getDefault().getLanguage())) {
            mTextCountMax = 12;
        }
        return mTextCountMax;
    }
}
