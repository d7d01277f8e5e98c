/*
 * Book-ticket scene card. It adds an expand area with a date, a no-task message and a task list,
 * and narrows the type text and the first two buttons. Binding runs the base top-area update, then
 * sets the date. At stage 1 it shows either the no-task text or one row per task built by a
 * TaskAdapter.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.BookTicketHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.Utils;
import com.vivo.scenehiboard.views.TaskAdapter;

public class BookTicketViewHolder extends BaseSceneViewHolder {
    private static final String TAG = "BookTicketViewHolder";
    private TextView mNoTaskTextView;
    private LinearLayout mListView;
    private TextView mBuyDate;
    private TaskAdapter mAdapter;

    public BookTicketViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);

        addExpandView(R.layout.book_ticket_expand);
        mNoTaskTextView = (TextView) mExpandView.findViewById(R.id.no_task_text_view);
        mListView = (LinearLayout) mExpandView.findViewById(R.id.listView);
        mBuyDate = (TextView) mExpandView.findViewById(R.id.buy_date);

        // Caps the type at 100dp, button 1 at 72dp and button 2 at 78dp.
        mType.setMaxWidth( Utils.dpToPx(mContext, 100));
        mBtn1.setMaxWidth( Utils.dpToPx(mContext, 72));
        mBtn2.setMaxWidth( Utils.dpToPx(mContext, 78));
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        // The base call already skips a null detail; hbCardInfo is checked here because it is cast
        // next.
        if (cardDetail == null || cardDetail.hbCardInfo == null) {
            return;
        }

        // The cast requires hbCardInfo to be a BookTicketHbInfo.
        BookTicketHbInfo mBookTicketHbInfo = (BookTicketHbInfo) cardDetail.hbCardInfo;
        int mCurrentStage = mBookTicketHbInfo.getCurrentStage();
        mBuyDate.setText(mBookTicketHbInfo.dateString);
        // Only stage 1 touches the list and message. At other stages they keep whatever the last
        // stage-1 bind left.
        if (mCurrentStage == 1) {
            if(Utils.isEmpty(mBookTicketHbInfo.taskList)) {
                mNoTaskTextView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mNoTaskTextView.setText(mBookTicketHbInfo.noTaskString);
            } else {
                // Clearing first keeps rows from piling up across updates.
                mListView.removeAllViews();
                mListView.setVisibility(View.VISIBLE);
                mNoTaskTextView.setVisibility(View.GONE);
                // The adapter is rebuilt on every update, with the card detail current at that moment.
                mAdapter = new TaskAdapter(mContext, mRes, mBtnCallBack, cardDetail);
                for (int i = 0; i < mBookTicketHbInfo.taskList.size(); i++) {
                    // Each row gets its index and the total, so 3 tasks produce calls with (0,3),
                    // (1,3) and (2,3).
                    mListView.addView(mAdapter.getView(i, mBookTicketHbInfo.taskList.size(), mBookTicketHbInfo.taskList.get(i)));
                }
            }
        }
    }

    @Override
    protected int getIconColor() {
        return mRes.getColor(R.color.icon_color_book_ticket, null);
    }
}
