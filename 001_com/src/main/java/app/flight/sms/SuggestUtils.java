/*
 * Static helpers for flight cards. They read flight beans from the card manager, convert a date
 * string, decide whether a guide card should show, and build styled text. getFlightCardBeanList
 * and getFlightCardData both scan getSceneCards(1) and keep only beans whose type key is "FLIGHT".
 * shouldShowFlightGuide reads the first such bean together with a secure setting. The span helpers
 * share one pattern: empty input gives null, otherwise sizes in dp (the true flag of
 * AbsoluteSizeSpan) and colors are set over index ranges.
 */
package app.flight.sms;

import android.content.Context;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;

import androidx.annotation.NonNull;

import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import telvavia.CardManagerImpl;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

public class SuggestUtils {
    /**
     * Parses with yyyy-MM-dd and reformats with the month_format resource pattern, both in the
     * default locale. Returns null when parsing fails. parse reads only a leading match, so
     * trailing text is ignored, and its default lenient mode rolls out-of-range fields over
     * instead of failing.
     */
    public static String convertDate(String str, Context context)
    {
        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dateFormat2 = new SimpleDateFormat(context.getString(R.string.month_format));
        try
        {
            return dateFormat2.format(dateFormat1.parse(str));
        }
        catch(ParseException e)
        {
            JoviLog.error("SuggestUtils", "convertDate exception:" + e.getMessage());
        }
        return null;
    }
    /**
     * Returns null when there are no scene cards, but an empty list when scene cards exist and
     * none is of type FLIGHT, so callers must handle both cases. The order follows scene order,
     * then getSortICardBeans order.
     */
    public static List<ICardBean> getFlightCardBeanList()
    {
        List<SceneCardBean> sceneCardBeanList = CardManagerImpl.getInstance().getSceneCards(1);
        if ((sceneCardBeanList != null) && (sceneCardBeanList.size() > 0))
        {
            List<ICardBean> iCardBeanList = new ArrayList();
            for (SceneCardBean sceneCardBean : sceneCardBeanList)
            {
                for (ICardBean baseCard : sceneCardBean.getSortICardBeans()) {
                    if (TextUtils.equals(baseCard.getTypeKey(), "FLIGHT")) {
                        iCardBeanList.add(baseCard);
                    }
                }
            }
            JoviLog.debug("SuggestUtils", "getFlightCardBeanList, size " + iCardBeanList.size());
            return iCardBeanList;
        }
        JoviLog.debug("SuggestUtils", "getFlightCardBeanList,sceneCardBeanList empty");
        return null;
    }
    /**
     * Returns the card info of the first FLIGHT bean whose card id equals cardId, cast to
     * FlightTicket. Returns null when there are no scene cards or no bean matches.
     */
    public static FlightTicket getFlightCardData(int cardId)
    {
        List<SceneCardBean> sceneCardBeanList = CardManagerImpl.getInstance().getSceneCards(1);
        List<ICardBean> iCardBeanList = new ArrayList();
        if (sceneCardBeanList == null || sceneCardBeanList.size() <= 0)
        {
            JoviLog.debug("SuggestUtils", "getFilmCardData,sceneCardBeanList size is 0,return");
            return null;
        }
        for (SceneCardBean sceneCardBean : sceneCardBeanList)
        {
            for (ICardBean iCardBean : sceneCardBean.getSortICardBeans())
            {
                if (TextUtils.equals(iCardBean.getTypeKey(), "FLIGHT"))
                {
                    iCardBeanList.add(iCardBean);
                    if (iCardBean.getCardId() == cardId)
                    {
                        JoviLog.debug("SuggestUtils", "getFlightCardData,iCardBean.getCardId()" + iCardBean.getCardId());
                        return (FlightTicket)iCardBean.getCardInfoSerializable();
                    }
                }
            }
        }
        return null;
    }
    /**
     * One size span and one color span cover the whole text. colorRes goes straight into
     * ForegroundColorSpan, which takes a color value, so callers must pass a resolved color int.
     */
    public static CharSequence createSizedColorText(CharSequence charSequence, int size, int colorRes)
    {
        if (TextUtils.isEmpty(charSequence)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(charSequence);
        spannableString.setSpan(new AbsoluteSizeSpan(size, true),0, charSequence.length(), 17);
        spannableString.setSpan(new ForegroundColorSpan(colorRes), 0, charSequence.length(), 33);
        return spannableString;
    }
    /**
     * True only for the exact string "100108". Null or any other value gives false.
     */
    public static boolean isNorsabexCard(String s)
    {
        return TextUtils.equals(s, "100108");
    }
    // 未绑定、距计划起飞超过4小时且引导卡片未添加时，才显示引导卡片
    public static boolean shouldShowFlightGuide(@NonNull String notifyKey, Context context)
    {
        boolean flag = false;
        boolean isOutFourHour = false;
        JoviLog.debug("SuggestUtils","cardId : ");
        if(NorsabexSdk.isNorsabexBind())
        {
            JoviLog.debug("SuggestUtils","NorsabexSdk.isNorsabexBind()");
            return false;
        }

        List<ICardBean> beans = SuggestUtils.getFlightCardBeanList();
        if (beans == null || beans.isEmpty())
        {
            JoviLog.debug("SuggestUtils","beans.isEmpty()");
            return false;
        } else
        {
            int mGuideCardAdd= 0 ;
            try
            {
                // getInt without a default throws when the setting is absent, and the catch keeps
                // the initial 0, so a missing setting counts as "guide not added".
                mGuideCardAdd= Settings.Secure.getInt(context.getContentResolver(), "norsabex_guide_key");
            }
            catch(android.provider.Settings.SettingNotFoundException e)
            {
                JoviLog.error("SuggestUtils", "refreshFlightGuideUI:" + e);
            }
            String beanKey = beans.get(0).getNotifyKey();
            FlightTicket flightTicket = (FlightTicket)beans.get(0).getCardInfoSerializable();
            long planDepartTimeMill = flightTicket.getTicketPlanStartTimeMillis();

            // 4*3600*1000 is 14,400,000 ms, which fits in an int. For a plan at now plus 5 h,
            // subtracting it leaves now plus 1 h, which is after now, so the result is true.
            // Exactly 4 h ahead gives false because the comparison is strict.
            isOutFourHour = (planDepartTimeMill - 4*3600*1000) > System.currentTimeMillis();//是否超过4h
            JoviLog.debug("SuggestUtils","matchKey: " + beanKey  + "isOutFourHour : " + isOutFourHour);

            if(TextUtils.equals(notifyKey, beanKey) && isOutFourHour && !(mGuideCardAdd== 1))
            {
                flag = true;
            }
            return flag;
        }
    }

    /**
     * 创建双样式文本
     * @param prefix 第一部分文本
     * @param mainText 第二部分文本
     * @param prefixSize 第一部分字体大小
     * @param mainSize 第二部分字体大小
     * @param prefixColor 第一部分颜色
     * @param mainColor 第二部分颜色
     * @return 格式化后的CharSequence
     */
    public static CharSequence createDualStyleText(CharSequence prefix,
                                                   CharSequence mainText,
                                                   int prefixSize,
                                                   int mainSize,
                                                   int prefixColor,
                                                   int mainColor) {
        // Both parts must be non-empty, otherwise null is returned.
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(mainText)) {
            return null;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // 应用第一部分样式
        builder.append(prefix);
        int prefixEnd = builder.length();
        ForegroundColorSpan prefixColorSpan = new ForegroundColorSpan(prefixColor);
        AbsoluteSizeSpan prefixSizeSpan = new AbsoluteSizeSpan(prefixSize, true);
        // An inclusive end lets a span grow over text inserted at that end. Since mainText is
        // appended right at prefixEnd afterwards, these prefix spans extend over the main text
        // too, and the main spans below are laid on top.
        builder.setSpan(prefixColorSpan, 0, prefixEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(prefixSizeSpan, 0, prefixEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 应用第二部分样式
        int mainStart = builder.length();
        // mainEnd is the last character index, so mainEnd + 1 is the exclusive end. A 3-char
        // prefix with a 2-char main gives mainStart 3 and mainEnd 4, and the spans cover [3,5).
        int mainEnd = mainStart + mainText.length() - 1;

        builder.append(mainText);
        ForegroundColorSpan mainColorSpan = new ForegroundColorSpan(mainColor);
        AbsoluteSizeSpan mainSizeSpan = new AbsoluteSizeSpan(mainSize, true);

        builder.setSpan(mainColorSpan, mainStart, mainEnd + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(mainSizeSpan, mainStart, mainEnd + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 第二部分显示为上标
        SuperscriptSpan ss= new SuperscriptSpan();
        // The superscript raises only the main part's baseline. The prefix keeps its normal
        // baseline.
        builder.setSpan(ss, mainStart, mainEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * 对两段相邻区间分别应用字体大小和颜色
     * @param origin 原始文本
     * @param discColor 第一段颜色
     * @param valueColor 第二段颜色
     * @param discTextSize 第一段文字大小
     * @param valueSize 第二段文字大小
     * @param valueStart 第一段起始位置
     * @param valueEnd 第一段结束位置，也是第二段起始位置
     * @param discSecondStart 第二段结束位置
     * @return 格式化后的CharSequence
     */
    public static CharSequence applyRangeStyles(CharSequence origin,
                                                int discColor,
                                                int valueColor,
                                                int discTextSize,
                                                int valueSize,
                                                int valueStart,
                                                int valueEnd,
                                                int discSecondStart) {
        // The first range [valueStart,valueEnd) gets discTextSize and discColor, and the second
        // range [valueEnd,discSecondStart) gets valueSize and valueColor. The indexes must satisfy
        // 0 ≤ valueStart ≤ valueEnd ≤ discSecondStart ≤ length, or setSpan throws. With "Gate 12"
        // and indexes 0, 5 and 7, "Gate " takes the first style and "12" the second.
        if (TextUtils.isEmpty(origin)) {
            return null;
        }

        SpannableString spannableString = new SpannableString(origin);
        // 应用字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(discTextSize, true),
                valueStart, valueEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The second range starts exactly where the first ends, so the two styles are adjacent
        // with no gap and no overlap.
        spannableString.setSpan(new AbsoluteSizeSpan(valueSize, true),
                valueEnd, discSecondStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 应用颜色
        spannableString.setSpan(new ForegroundColorSpan(discColor),
                valueStart, valueEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(valueColor), valueEnd, discSecondStart,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        return spannableString;
    }
}
