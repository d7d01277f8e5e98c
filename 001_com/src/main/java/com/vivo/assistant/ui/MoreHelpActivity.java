/*
 * Shows a help page with three expandable question lists, each backed by its own MoreHelpAdapter
 * set to group index 0, 1 or 2. The question and answer string ids for each group are held in
 * parallel arrays in package-visible fields. onCreate shrinks padding and title text on small
 * screens and places every group indicator at the same left offset. The visible time between
 * onResume and onStop is reported as a page duration.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.vivo.assistant.R;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.services.collect.data.report.CollectStats;
import app.log3.DisplayUtils2;
import com.vivo.common.BbkTitleView;

public class MoreHelpActivity extends Activity {
    private CustomExpandableListView questionList;
    private MoreHelpAdapter questionAdapter;
    Context mContext;
    int[] group0QuestionIds;
    int[] group1QuestionIds;
    int[] group2QuestionIds;
    int[] group0AnswerIds;
    int[] group1AnswerIds;
    int[] group2AnswerIds;
    private TextView firstTitleView;
    private TextView secondTitleView;
    private TextView thirdTitleView;
    private BbkTitleView titleView;
    private long pageStartTime;
    private RelativeLayout rootLayout;

    public MoreHelpActivity() {
        // Question and answer arrays for a group are parallel: entry i of a question array matches
        // entry i of the answer array with the same numeric suffix. Group 0 has 11 pairs, group 1
        // has 3 and group 2 has 2.
        this.group0QuestionIds = new int[]{R.string.more_help_question_string_0, R.string.more_help_question_string_3, R.string.more_help_question_string_4, R.string.more_help_question_string_5, R.string.more_help_question_string_7, R.string.more_help_question_string_8, R.string.more_help_question_string_9, R.string.more_help_question_string_13, R.string.more_help_question_string_14, R.string.more_help_question_string_16, R.string.more_help_question_string_18};
        this.group1QuestionIds = new int[]{R.string.more_help_question_string_1, R.string.more_help_question_string_6, R.string.more_help_question_string_15};
        this.group2QuestionIds = new int[]{R.string.more_help_question_string_2, R.string.more_help_question_string_11};
        this.group0AnswerIds = new int[]{R.string.more_help_answer_string_0, R.string.more_help_answer_string_3, R.string.more_help_answer_string_4, R.string.more_help_answer_string_5, R.string.more_help_answer_string_7, R.string.more_help_answer_string_8, R.string.more_help_answer_string_9, R.string.more_help_answer_string_13, R.string.more_help_answer_string_14, R.string.more_help_answer_string_16, R.string.more_help_answer_string_18};
        this.group1AnswerIds = new int[]{R.string.more_help_answer_string_1, R.string.more_help_answer_string_6, R.string.more_help_answer_string_15};
        this.group2AnswerIds = new int[]{R.string.more_help_answer_string_2, R.string.more_help_answer_string_11};
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_help);
        this.mContext = getApplicationContext();
        this.rootLayout = (RelativeLayout) findViewById(R.id.more_help_relativelayout);
        this.firstTitleView = (TextView) findViewById(R.id.title1);
        this.secondTitleView = (TextView) findViewById(R.id.title2);
        this.thirdTitleView = (TextView) findViewById(R.id.title3);
        // On small screens the start and end padding are set in raw pixels (22 and 16), and the
        // three titles drop to 12sp.
        if (DisplayUtils2.isSmallScreen()) {
            this.rootLayout.setPaddingRelative(22, 0, 16, 0);
            this.firstTitleView.setTextSize(12.0f);
            this.secondTitleView.setTextSize(12.0f);
            this.thirdTitleView.setTextSize(12.0f);
        }
        this.questionAdapter = new MoreHelpAdapter(this);
        this.questionList = (CustomExpandableListView) findViewById(R.id.item_expandable_list);
        this.questionList.setGroupIndicator(this.mContext.getResources().getDrawable(R.drawable.list_expand_icon));
        // The group index is set before the adapter is attached, so the list reads that group from
        // its first layout.
        this.questionAdapter.setGroupIndex(0);
        this.questionList.setAdapter(this.questionAdapter);
        // Mode 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow on each list.
        this.questionList.setOverScrollMode(2);
        MoreHelpAdapter questionAdapter1 = new MoreHelpAdapter(this);
        CustomExpandableListView questionList1 = (CustomExpandableListView) findViewById(R.id.item_expandable_list_1);
        questionAdapter1.setGroupIndex(1);
        questionList1.setGroupIndicator(this.mContext.getResources().getDrawable(R.drawable.list_expand_icon));
        questionList1.setAdapter(questionAdapter1);
        questionList1.setOverScrollMode(2);
        MoreHelpAdapter questionAdapter2 = new MoreHelpAdapter(this);
        CustomExpandableListView questionList2 = (CustomExpandableListView) findViewById(R.id.item_expandable_list_2);
        questionAdapter2.setGroupIndex(2);
        questionList2.setGroupIndicator(this.mContext.getResources().getDrawable(R.drawable.list_expand_icon));
        questionList2.setAdapter(questionAdapter2);
        questionList2.setOverScrollMode(2);
        // The indicator's left bound is the display width minus a dimension offset. For example, a
        // width of 1080 and an offset of 100 put it at 980, with a right bound of 0 for all three
        // lists.
        int indicatorWidth = getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimensionPixelSize(R.dimen.faq_more_help_indicator_padding_left_offset_rom9);
        this.questionList.setIndicatorBounds(indicatorWidth, 0);
        questionList1.setIndicatorBounds(indicatorWidth, 0);
        questionList2.setIndicatorBounds(indicatorWidth, 0);
        initTitleView(getResources().getString(R.string.help_screen_more_help_title));
    }

    private void initTitleView(String title) {
        this.titleView = (BbkTitleView) findViewById(R.id.title_view);
        this.titleView.showLeftButton();
        this.titleView.setCenterText(title);
        this.titleView.setLeftButtonClickListener(new TitleBackListener(this));
        this.titleView.setLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        this.titleView.setLeftButtonEnable(true);
    }

    protected void onResume() {
        super.onResume();
        if (this.pageStartTime != 0) {
            this.pageStartTime = 0;
        }
        // Marks the start of the visible period; onStop converts this value into a duration.
        this.pageStartTime = System.currentTimeMillis();
    }

    protected void onStop() {
        super.onStop();
        // Stores the elapsed milliseconds back into pageStartTime and reports it under 1005.
        this.pageStartTime = System.currentTimeMillis() - this.pageStartTime;
        CollectStats.reportDuration(1005, this.pageStartTime);
    }

    protected void onDestroy() {
        super.onDestroy();
    }
}
