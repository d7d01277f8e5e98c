/*
 * A month tab strip: setTabItemTitles turns a list of year-times-100-plus-month values into one
 * inflated child view per month, then attaches click handlers and highlights the stored
 * mCurrentIndex. A click reports the tab index and its list value to the ItemClickListener, then
 * highlights that tab. highLightTextView first resets every child to normal text and a hidden
 * indicator, then styles one child. The click handlers read mAllMonths by child position, so the
 * list and the children must stay the same length and in the same order.
 */
package com.vivo.assistant.services.scene.sport.sportrecords;

import android.content.Context;
import android.graphics.Typeface;
import android.support.compat.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.common.log.CommonLogger;
import app.altatia.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SportMonthsIndicator extends LinearLayout {
    /**
     * Selected tab position; it survives a rebuild, so setTabItemTitles highlights the same
     * position again.
     */
    private int mCurrentIndex;
    ItemClickListener mItemClickListener;
    private static final int COLOR_TEXT_NORMAL = 0xFF000000;
    private static final int COLOR_TEXT_HIGHLIGHT_COLOR = 0xFF418EFF;

    /**
     * Localized month names indexed by month minus one; filled from resources during field
     * initialization, before any constructor body runs.
     */
    private String[] mEveryMonths = new String[]{
            getResources().getString(R.string.sport_January), getResources().getString(R.string.sport_February),
            getResources().getString(R.string.sport_March), getResources().getString(R.string.sport_April),
            getResources().getString(R.string.sport_May), getResources().getString(R.string.sport_June),
            getResources().getString(R.string.sport_July), getResources().getString(R.string.sport_August),
            getResources().getString(R.string.sport_September), getResources().getString(R.string.sport_October),
            getResources().getString(R.string.sport_November), getResources().getString(R.string.sport_December)};
    /**
     * Month values as year times 100 plus month; each click handler looks up its entry by the
     * child's position.
     */
    ArrayList<Long> mAllMonths = new ArrayList<>();

    public SportMonthsIndicator(Context context) {
        this(context, null);
    }

    public SportMonthsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportMonthsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null or empty list returns before removeAllViews, so the previous children and their click
     * handlers stay in place while mAllMonths is replaced.
     */
    public void setTabItemTitles(ArrayList<Long> artists) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.sport_records_month_item_formatter));
            mAllMonths = artists;
            if (mAllMonths == null || mAllMonths.size() == 0) {
                return;
            }
            removeAllViews();
            // Starts at -1, which matches no real year, so the first tab always gets the full
            // formatted label.
            long tempYear = -1;
            for (int i = 0; i < mAllMonths.size(); i++) {
                long monthTime = mAllMonths.get(i);

                // Integer division removes the two month digits; the cast applies before the
                // modulo, so monthIndex is the last two digits, e.g. a value ending in 07 gives 7
                // and the label mEveryMonths[6].
                long year = (monthTime / 100);
                int monthIndex = (int) monthTime % 100;
                // The value is parsed as yyyyMM and formatted with the resource pattern; this full
                // label is kept only when the year differs from the previous tab's year.
                long formatterTime = DateUtils2.parseToMillis(String.valueOf(monthTime), "yyyyMM");
                Calendar curCalendar = Calendar.getInstance();
                curCalendar.setTimeInMillis(formatterTime);
                String displayDate = dateFormat.format(curCalendar.getTime());
                // within the same year only the month name is shown
                if (year == tempYear) {
                    displayDate = mEveryMonths[monthIndex - 1];
                }
                addView(generateEachItem(displayDate));
                // Compared against the next entry, so only a change of year between neighbouring
                // entries brings back the full label.
                tempYear = year;
            }
            // Runs after every child has been added, because it only wires up the children that
            // exist when it is called.
            setItemClickEvent();
            highLightTextView(mCurrentIndex);
        } catch (Exception e) {
            e.printStackTrace();
            CommonLogger.d("setTabItemTitles error");
        }
    }

    /**
     * The index is stored even when no child exists at that position; in that case every tab is
     * left unhighlighted.
     */
    public void highLightTextView(int selectIndex) {
        mCurrentIndex = selectIndex;
        resetTextViewColor();
        View childView = getChildAt(selectIndex);
        if (childView == null) {
            return;
        }

        TextView tabView = (TextView) childView.findViewById(R.id.tv_sport_months);
        tabView.setTextColor(COLOR_TEXT_HIGHLIGHT_COLOR);
        tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        ((ImageView) childView.findViewById(R.id.indicator_sport_months)).setVisibility(View.VISIBLE);
    }

    /**
     * Assumes every child was inflated from sport_month_item, because it casts both child views
     * without a null check.
     */
    private void resetTextViewColor() {
        for (int i = 0; i < getChildCount(); i++) {
            View tabView = getChildAt(i);
            TextView tab_text_view = (TextView) tabView.findViewById(R.id.tv_sport_months);
            tab_text_view.setTextColor(COLOR_TEXT_NORMAL);
            tab_text_view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((ImageView) tabView.findViewById(R.id.indicator_sport_months)).setVisibility(View.GONE);
        }
    }


    private void setItemClickEvent() {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            // A final copy of the loop index so each anonymous handler keeps its own position.
            final int j = i;
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The listener is told before the highlight changes, so during the
                        // callback mCurrentIndex still holds the previous selection.
                        mItemClickListener.onSelected(j, mAllMonths.get(j));
                    }
                    highLightTextView(j);
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 动态生成每一项的标题
     */
    public View generateEachItem(String yearmonth) {
        // Inflated without a parent, so the item root's layout attributes are not applied; addView
        // then gives it the LinearLayout's default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sport_month_item, null);
        TextView tvSportMonth = (TextView) view.findViewById(R.id.tv_sport_months);
        tvSportMonth.setText(yearmonth);
        return view;
    }

    public interface ItemClickListener {
        void onSelected(int itemIndex, Long yearmonth);
    }
}
