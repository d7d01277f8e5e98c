package com.vivo.assistant.ui.offlineentertainment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import com.vivo.assistant.R;

/**
 * The book list section was inflated: its list gets the page's adapter and the height of all its
 * rows, since the page scrolls as a whole.
 */
class BookStubInflateListener implements ViewStub.OnInflateListener {
    private final OfflineEntertainmentMainActivity activity;

    BookStubInflateListener(OfflineEntertainmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        activity.bookListView = (ListView) inflated.findViewById(R.id.listView);
        if (activity.bookListView != null) {
            activity.bookListView.setAdapter(activity.bookAdapter);
            activity.adjustListHeights();
        }
    }
}
