/*
 * Shows a help screen listing the assistant's card types in an expandable list, under a title bar
 * whose back button uses TitleBackListener. It also measures how long the screen stays visible:
 * the start time is taken in onResume and, in onStop, replaced by the elapsed milliseconds, which
 * are reported under the duration key 1005.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.vivo.assistant.R;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.vivo.assistant.services.collect.data.report.CollectStats;
import app.log3.DisplayUtils2;
import com.vivo.common.BbkTitleView;

public class CardHelpActivity extends Activity {
    Context mContext;
    TextView titleText;
    TextView contentText;
    private ExpandableListView cardListView;
    private BbkTitleView titleView;
    private CardHelpAdapter cardAdapter;
    /**
     * titleResIds, iconResIds and contentResIds are parallel arrays of nine entries each, and the
     * index constants below name their positions, so an entry that is added or moved must change
     * all three arrays at the same index. Content string 7 is absent, so index 7 (sport) uses
     * content string 8.
     */
    int[] titleResIds = new int[]{R.string.weather_card_title, R.string.commute_type, R.string.type_travel, R.string.meeting_title, R.string.movie_title, R.string.hotel_name, R.string.parking_car, R.string.sport_card_title, R.string.express};
    int[] iconResIds = new int[]{R.drawable.ic_weather, R.drawable.ic_commuter_card, R.drawable.card_travel_title, R.drawable.ic_meeting_tag, R.drawable.ic_film_title, R.drawable.ic_hotel_tag, R.drawable.ic_parking_card,R.drawable.ic_sport_title, R.drawable.ic_express_title};
    int[] contentResIds = new int[]{R.string.card_help_content_string_0, R.string.card_help_content_string_1, R.string.card_help_content_string_2, R.string.card_help_content_string_3, R.string.card_help_content_string_4, R.string.card_help_content_string_5, R.string.card_help_content_string_6, R.string.card_help_content_string_8, R.string.card_help_content_string_9};
    private final int indexWeather = 0;
    private final int indexCommute = 1;
    private final int indexTravel = 2;
    private final int indexMeeting = 3;
    private final int indexMovie = 4;
    private final int indexHotel = 5;
    private final int indexParking = 6;
    private final int indexSport = 7;
    private final int indexExpress = 8;

    private long startTimeMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_help_layout);
        mContext = getApplicationContext();
        cardAdapter = new CardHelpAdapter(this);
        cardListView = (ExpandableListView) findViewById(R.id.item_expandable_list);

        if (DisplayUtils2.needsListPadding()) {
            // setPaddingRelative takes pixels, so 22 is a raw pixel value, not dp.
            cardListView.setPaddingRelative(22, 0, 22, 0);
        }
        //消除默认箭头
        cardListView.setGroupIndicator(mContext.getResources().getDrawable(R.drawable.list_expand_icon));
        cardListView.setAdapter(cardAdapter);
        cardListView.setFooterDividersEnabled(false);
        cardListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        initTitleView(getResources().getString(R.string.help_screen_card_help_title));
    }

    private void initTitleView(String titleName) {
        titleView = (BbkTitleView) findViewById(R.id.title_view);
        titleView.showLeftButton();
        titleView.setCenterText(titleName);
        // The back button handler is given this activity.
        titleView.setLeftButtonClickListener(new TitleBackListener(this));
        titleView.setLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        titleView.setLeftButtonEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (startTimeMillis != 0) {
            startTimeMillis = 0;
        }
        // Marks the start of each visible period, so time from earlier visits is not counted
        // again.
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From here until the next onResume, startTimeMillis holds the elapsed time of this visit
        // rather than a timestamp.
        startTimeMillis = System.currentTimeMillis() - startTimeMillis;
        CollectStats.reportDuration(1005L, startTimeMillis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
