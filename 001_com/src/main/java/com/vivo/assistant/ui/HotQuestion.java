/*
 * Preference that fills its bound view's expandable list with an ExpandableAdapter built for this
 * preference and appends a clickable footer row. This setup is done only on the first bind.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.preference.Preference;
import com.vivo.assistant.R;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.vivo.assistant.ui.util.DisplayUtils;
import com.vivo.assistant.util.CollectionUtils;

public class HotQuestion extends Preference {

    private ExpandableListAdapter adapter;
    private CustomExpandableListView expandableList;
    private TextView moreFooter;
    private static final String TAG = HotQuestion.class.getSimpleName();
    boolean viewInitialized = false;
    Context mContext;

    public HotQuestion(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // viewInitialized is never reset, so later binds, including binds to a newly created view,
        // skip the setup and leave that view's list without an adapter or footer.
        if (viewInitialized) {
            return;
        }
        adapter = new ExpandableAdapter(this);

        expandableList = (CustomExpandableListView) view.findViewById(R.id.item_expandable_list);
        if (moreFooter != null) {
            expandableList.removeFooterView(moreFooter);
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        expandableList.setFooterDividersEnabled(true);
        expandableList.setGroupIndicator(view.getResources().getDrawable(R.drawable.list_expand_icon));

        moreFooter = (TextView) LayoutInflater.from(mContext).inflate(R.layout.more_help_title,null);
        moreFooter.setOnClickListener(new MoreClickListener(this));

        // ROM 4.0 gets a fixed background color on the footer and the list and uses the _4 row
        // height dimension. Other ROMs keep their background and use the default dimension.
        if (CollectionUtils.getRomVersion().equals("rom_4.0")) {
            moreFooter.setBackgroundColor(0xFFFAFAFA);
            expandableList.setBackgroundColor(0xFFFAFAFA);
            moreFooter.setMinHeight(mContext.getResources().getDimensionPixelSize(R.dimen.faq_list_item_height_4));
        }else {
            moreFooter.setMinHeight(mContext.getResources().getDimensionPixelSize(R.dimen.faq_list_item_height));
        }
        // Nex devices get a 16 sp footer text and a 22 px start padding on the list.
        if (DisplayUtils.isNexDevice()){
            moreFooter.setTextSize(16);
            expandableList.setPaddingRelative(22, 0, 0, 0);
        }

        // The footer is added before setAdapter, which ListView required before API 19.
        // expandableList is passed as the footer's data object, and the footer is selectable.
        expandableList.addFooterView(moreFooter, expandableList, true);
        expandableList.setAdapter(adapter);

        viewInitialized = true;
    }
}
