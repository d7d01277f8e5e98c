/*
 * Lists the user's ticket-booking tasks under a title bar with a back button, passing the valid
 * and history task lists from BookTicketSceneService to one adapter. It also records whether the
 * activity was opened with the fromMirafen extra and reads that extra again when a new Intent
 * arrives.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.compat.R;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.vivo.assistant.services.scene.ticketbook.BookTicketSceneService;
import com.vivo.common.BbkTitleView;

public class AllTicketActivity extends FragmentActivity {
    Context mContext;
    boolean fromMirafen;
    private TicketListAdapter ticketAdapter;
    private ListView ticketListView;
    private BbkTitleView titleView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_ticket);
        // The application context is used for the service lookup and the title text.
        this.mContext = getApplicationContext();
        readFromMirafenExtra();
        initTitleView();
        loadTicketList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because readFromMirafenExtra reads getIntent; the ticket list is not
        // reloaded for the new Intent.
        setIntent(intent);
        readFromMirafenExtra();
    }

    private void readFromMirafenExtra() {
        // Reads false when the extra is absent.
        this.fromMirafen = getIntent().getBooleanExtra("fromMirafen", false);
    }

    public void initTitleView() {
        this.titleView = (BbkTitleView) findViewById(R.id.all_ticket_title_view);
        this.titleView.showLeftButton();
        this.titleView.setCenterText(this.mContext.getText(R.string.all_tickets_book_task));
        this.titleView.setLeftButtonClickListener(new TitleBackListener(this));
        this.titleView.setLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        this.titleView.setLeftButtonEnable(true);
    }

    /**
     * Must run after setContentView, since it looks up the list view in the inflated layout.
     */
    public void loadTicketList() {
        // Valid tasks and history tasks are passed to the adapter as two separate lists.
        this.ticketAdapter = new TicketListAdapter(this, BookTicketSceneService.getInstance(this.mContext, null).getValidTaskInfos(), BookTicketSceneService.getInstance(this.mContext, null).getHistoryTaskInfos());
        this.ticketListView = (ListView) findViewById(R.id.ticket_list_view);
        this.ticketListView.setAdapter(this.ticketAdapter);
    }
}
