/*
 * Shows an editable checklist of text items on a travel card, letting the user tick items, delete
 * them and add new ones through an inline edit box. bind stores the card bean and posts
 * LoadDataTask to an IO thread. That task copies the card info's item list and posts
 * SetContentTask to the list view, which runs on the UI thread, creates or refills the adapter and
 * installs ItemCheckListener. All items live in the adapter's list, and the ticked items live in
 * the card info's mSelectList, matched by string equality; each edit is persisted through
 * saveEssentialData. The flag mAddState switches every view between browse mode and add mode, so
 * after changing it the code calls updateDockButtons, updateEditVisibility and updateContentView
 * together.
 */
package com.vivo.assistant.travelpolymer.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.button.VButton;
import com.torviria.widget.edittext.VEditText;
import com.torviria.widget.selection.VCheckBox;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.travelpolymer.PolymericManager;
import com.vivo.assistant.travelpolymer.R;
import com.vivo.assistant.travelpolymer.model.EssentialCardInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.views.CustomTitleBar;
import com.vivo.assistant.vbs.views.RaceListView;
import com.vivo.ui.ICardBean;

import log.AppLog;
import app.log3.DensityUtils;
import com.vivo.assistant.ui.util.DisplayUtils;
import app.log3.DensityUtils2;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.util4.DeviceTypeUtil;
import telvavia.CardManagerImpl;
import travel.card.TravelCardUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EssentialViewHolder extends RecyclerView.ViewHolder {
    /**
     * Item cap checked when the first dock button is clicked: at 50 or more items the click only
     * shows a tip toast, and mAddState stays unchanged in both modes.
     */
    public final int MAX_ITEM = 50;
    private static final String TAG = "EssentialViewHolder";
    /**
     * True while the user is typing a new item. getView reads it to hide delete icons and disable
     * checkboxes, updateDockButtons to choose Cancel/OK or Add, updateContentView to choose the
     * texts, and updateEditVisibility to show the edit box.
     */
    public boolean mAddState;
    public Context mContext;
    /**
     * Created lazily by SetContentTask the first time data loads, so it stays null until then;
     * most methods check it before use.
     */
    public EssentialAdapter mAdapter;
    public CustomTitleBar mTitleBar;
    public VEditText mEditText;
    public RaceListView mListView;
    public ViewGroup mDockActionsLayout;
    public View mContentLayout;
    public View mDividerView;
    public TextView mContentText;
    public TextView mNoDataText;
    public ViewGroup mRootLayout;
    /**
     * Set by bind. Its card info is cast to EssentialCardInfo, whose mSelectList holds the ticked
     * items and whose travelKey is the save key.
     */
    public ICardBean mCardBean;

    /**
     * Inner class, so it reads the outer mContext, mAddState and mCardBean directly. It keeps only
     * the item strings; whether a row is ticked is looked up in the card info's mSelectList on
     * every getView.
     */
    public class EssentialAdapter extends BaseAdapter {
        public OnCheckedChangeListener mCheckListener;
        public List<String> mList;
        public LayoutInflater mInflater;

        public EssentialAdapter(){
            this.mList = new ArrayList();
            // Needs the outer mContext already assigned, which the holder constructor does before
            // any adapter is built.
            this.mInflater = (LayoutInflater) EssentialViewHolder.this.mContext.getSystemService("layout_inflater");
        }

        @Override
        public int getCount() {
            return this.mList != null ? this.mList.size() : 0;
        }

        @Override
        public String getItem(int position) {
            // Out-of-range or negative positions give null, and getView then returns the row
            // without text or listeners.
            if (position < 0 || this.mList == null || this.mList.size() <= position) {
                return null;
            }
            return (String) this.mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids shift whenever an item is inserted at the top
            // or removed.
            return (long) position;
        }

        public List<String> getList() {
            return this.mList;
        }

        /**
         * Copies into the existing list instance instead of swapping it, so the list returned by
         * getList stays the one the adapter shows; handleAddData and the delete handler mutate
         * that same instance. The argument must be non-null for addAll.
         */
        public final void replaceList(List<String> list) {
            if (this.mList == null) {
                this.mList = new ArrayList();
            }
            this.mList.clear();
            this.mList.addAll(list);
        }

        /**
         * Replaces the contents and asks the attached list view to redraw.
         */
        public void setList(List<String> list) {
            replaceList(list);
            notifyDataSetChanged();
        }


        public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
            this.mCheckListener = listener;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row from the layout and builds a new ItemHolder, which is
            // stored as the row's tag.
            convertView = this.mInflater.inflate(R.layout.essential_item_layout, null);
            final ItemHolder holder = new ItemHolder();
            holder.mInfoLayout = (RelativeLayout) convertView.findViewById(R.id.info_layout);
            holder.mCheckBox = (VCheckBox) convertView.findViewById(R.id.check_imageView);
            holder.mTextView = (TextView) convertView.findViewById(R.id.res_textView);
            holder.mDeleteIcon = (ImageView) convertView.findViewById(R.id.delete_imageView);
            holder.mDivider = convertView.findViewById(R.id.divider_view);
            DensityUtils2.limitFontSize(EssentialViewHolder.this.mContext, holder.mTextView);
            NightModeSettings.setNightMode(holder.mTextView, 0);
            convertView.setTag(holder);
            // Add mode makes rows read-only: delete icons hidden, checkboxes disabled. This runs
            // before the content checks, so even an unbound row reflects the mode.
            if (EssentialViewHolder.this.mAddState) {
                holder.mDeleteIcon.setVisibility(View.GONE);
                holder.mCheckBox.setEnabled(false);
            } else {
                holder.mDeleteIcon.setVisibility(View.VISIBLE);
                holder.mCheckBox.setEnabled(true);
            }
            final String content = getItem(position);
            if (content == null) {
                return convertView;
            }
            // Selection is read from the live card bean on each call, so a change to mSelectList
            // shows after the next notifyDataSetChanged.
            final EssentialCardInfo info = (EssentialCardInfo) EssentialViewHolder.this.mCardBean.getCardInfoSerializable();
            if (info == null || info.mSelectList == null) {
                return convertView;
            }
            String talkbackStr;
            // A row is ticked when mSelectList contains its string. Its spoken description joins
            // the current-state prefix, the item text and a hint for the opposite action.
            if (info.mSelectList.contains(content)) {
                holder.mCheckBox.changeCheckBoxType(0);
                holder.mCheckBox.setChecked(true);
                talkbackStr = EssentialViewHolder.this.mContext.getString(R.string.talkback_essential_item_selected) + content + EssentialViewHolder.this.mContext.getString(R.string.talkback_unselected_hint);
                holder.mInfoLayout.setContentDescription(talkbackStr);
            } else {
                NightModeSettings.setNightMode(holder.mCheckBox, 0);
                holder.mCheckBox.setChecked(false);
                talkbackStr = EssentialViewHolder.this.mContext.getString(R.string.talkback_essential_item_unselected) + content + EssentialViewHolder.this.mContext.getString(R.string.talkback_selected_hint);
                holder.mInfoLayout.setContentDescription(talkbackStr);
            }
            // The click forwards isChecked() as read inside onClick, together with the row
            // position, to mCheckListener, which SetContentTask installs as an ItemCheckListener.
            holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EssentialAdapter.this.mCheckListener.onCheckedChanged(holder.mCheckBox.isChecked(), position);
                }
            });
            // The item text rides on the icon's tag, so the handler removes that string and not
            // whatever sits at the position later. List.remove drops only the first equal entry in
            // each list.
            holder.mDeleteIcon.setTag(content);
            holder.mDeleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String data = (String) v.getTag();
                    // Order of steps: drop from the full list and from the selection, redraw the
                    // rows, refresh the count text, re-cap the list height at 224dp, persist, then
                    // report. Example: items [A,B,C] with [B] ticked; deleting B leaves [A,C] with
                    // none ticked, and the content text switches to the prompt to tick items.
                    EssentialAdapter.this.mList.remove(data);
                    info.mSelectList.remove(data);
                    AppLog.debug(EssentialViewHolder.TAG, "EssentialAdapter,delete data=" + data + ",mList=" + EssentialAdapter.this.mList + ",mSelectList=" + info.mSelectList);
                    EssentialAdapter.this.notifyDataSetChanged();
                    EssentialViewHolder.this.updateContentView();
                    EssentialViewHolder.this.mListView.limitHeight(DisplayUtils.dpToPixels(EssentialViewHolder.this.mListView.getContext(), 224.0f));
                    EssentialViewHolder.this.saveEssentialData();
                    EssentialViewHolder.this.reportItemClick(EssentialViewHolder.this.mContext.getString(R.string.delete_maidian_str) + content);
                }
            });
            holder.mTextView.setText(content);
            return convertView;
        }

        public class ItemHolder {
            public RelativeLayout mInfoLayout;
            public VCheckBox mCheckBox;
            public TextView mTextView;
            public ImageView mDeleteIcon;
            public View mDivider;

            public ItemHolder() {
            }
        }
    }

    /**
     * Static listener that reaches the holder and the card info through the SetContentTask to
     * LoadDataTask chain, so it acts on the info captured when that load started.
     */
    private static class ItemCheckListener implements OnCheckedChangeListener {
        private final SetContentTask setContentTask;

        ItemCheckListener(SetContentTask task) {
            this.setContentTask = task;
        }

        @Override
        public void onCheckedChanged(boolean isChecked, int position) {
            AppLog.debug("EssentialViewHolder", "setData .setOnCheckedChangeListener=");
            String data;
            String content;
            // Ignores clicks when either the adapter or the captured card info is missing.
            if (setContentTask.loadTask.holder.mAdapter == null || setContentTask.loadTask.info == null) {
                return;
            }
            data = setContentTask.loadTask.holder.mAdapter.getItem(position);
            AppLog.debug(TAG, "essentialCardInfo.mSelectList=" + setContentTask.loadTask.info.mSelectList.size() + ",essentialCardInfo.mList=" + setContentTask.loadTask.info.mList.size());
            // A tick inserts the item at the front of mSelectList, and an untick removes its first
            // equal entry; the count text and saved data are then refreshed from the new
            // selection.
            if (isChecked) {
                setContentTask.loadTask.info.mSelectList.add(0, data);
            } else {
                setContentTask.loadTask.info.mSelectList.remove(data);
            }
            setContentTask.loadTask.holder.updateContentView();
            setContentTask.loadTask.holder.saveEssentialData();
            // The report label is chosen from the card bean's current info after the change: the
            // "selected" label if the item is now in the selection, otherwise the cancel label.
            final EssentialCardInfo info = (EssentialCardInfo) setContentTask.loadTask.holder.mCardBean.getCardInfoSerializable();
            content = ResourceUtils.getString(R.string.notranslate_cancel_select);
            if (info.mSelectList.contains(data)) {
                content = ResourceUtils.getString(R.string.notranslate_selected);
            }
            setContentTask.loadTask.holder.reportItemClick(content + data);
            // Redraws the rows so each checkbox reflects the updated mSelectList.
            setContentTask.loadTask.holder.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the essential list off the main thread and hands a copy to the list view.
     */
    private static class LoadDataTask implements Runnable {
        /**
         * Card info read when the load runs; ItemCheckListener later mutates its mSelectList.
         */
        private final EssentialCardInfo info;
        private final EssentialViewHolder holder;

        LoadDataTask(EssentialViewHolder holder, EssentialCardInfo info) {
            this.holder = holder;
            this.info = info;
        }

        @Override
        public void run() {
            AppLog.debug(TAG, "essentialCardInfo.mList size = " + info.mList);
            // When the item list is empty, PolymericManager.sendEssentialCardFromDb is called with
            // the info before the copy is taken.
            if (info.mList.isEmpty()) {
                PolymericManager.getInstance().sendEssentialCardFromDb(info);
            }
            // The snapshot is what gets posted, so later changes to info.mList do not alter what
            // the UI thread binds.
            List tempList = new ArrayList(info.mList);
            // post puts SetContentTask on the list view's message queue, so the adapter is touched
            // only on the UI thread.
            holder.mListView.post(new SetContentTask(this, tempList));
        }
    }

    /**
     * Binds the loaded list to the adapter on the UI thread.
     */
    private static class SetContentTask implements Runnable {
        private final LoadDataTask loadTask;
        private final List list;

        SetContentTask(LoadDataTask task, List list) {
            this.loadTask = task;
            this.list = list;
        }

        @Override
        public void run() {
            // Dock buttons are laid out first so they match mAddState before the list content
            // appears.
            this.loadTask.holder.updateDockButtons();
            // One adapter per holder: the first load creates and attaches it, and later binds
            // reuse it through setList.
            if (this.loadTask.holder.mAdapter == null) {
                this.loadTask.holder.mAdapter = this.loadTask.holder.new EssentialAdapter();
                this.loadTask.holder.mListView.setAdapter(this.loadTask.holder.mAdapter);
            }
            this.loadTask.holder.mAdapter.setList(this.list);
            AppLog.debug(EssentialViewHolder.TAG, "setContentInfo,essentialCardInfo.mList=" + this.loadTask.info.mList + " tempList size = " + list.size());
            // The list height is re-capped at 224dp because the item count may have changed.
            this.loadTask.holder.mListView.limitHeight(DisplayUtils.dpToPixels(this.loadTask.holder.mListView.getContext(), 224.0f));
            this.loadTask.holder.updateContentView();
            this.loadTask.holder.updateEditVisibility();
            // A new listener is installed on every load, so checkbox clicks always act on the most
            // recently loaded card info.
            this.loadTask.holder.mAdapter.setOnCheckedChangeListener(new ItemCheckListener(this));
        }
    }

    /**
     * Callback from a row checkbox carrying its checked state and row position.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked, int position);
    }

    /**
     * The item view must be a LinearLayout because it is cast for mRootLayout; the other views are
     * found by id once and kept for the holder's lifetime.
     */
    public EssentialViewHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mTitleBar = (CustomTitleBar) itemView.findViewById(R.id.essential_card_title);
        this.mTitleBar.setContentDescription(this.mContext.getString(R.string.essential) + ";" + this.mContext.getString(R.string.touch_twice_enable_funtion_window));
        this.mRootLayout = (LinearLayout) itemView;
        this.mDockActionsLayout = (LinearLayout) itemView.findViewById(R.id.dock_actions_view);
        this.mContentText = (TextView) itemView.findViewById(R.id.content_TextView);
        this.mNoDataText = (TextView) itemView.findViewById(R.id.no_data_textView);
        this.mEditText = (VEditText) itemView.findViewById(R.id.editText);
        NightModeSettings.setNightMode(this.mEditText, 0);
        // In night mode the hint color is set here explicitly, and setFollowSystemColor(false) is
        // called on the edit box.
        if (NightModeSettings.isNightModeUsed(this.mContext)) {
            this.mEditText.setHintTextColor(this.mContext.getColor(R.color.white_30_color));
        }
        this.mEditText.setFollowSystemColor(false);
        this.mListView = (RaceListView) itemView.findViewById(R.id.listView);
        this.mContentLayout = itemView.findViewById(R.id.content_Layout);
        this.mDividerView = itemView.findViewById(R.id.divider_view);
        VButton button1 = (VButton) this.mDockActionsLayout.findViewById(R.id.dock1);
        VButton button2 = (VButton) this.mDockActionsLayout.findViewById(R.id.dock2);
        button1.setFollowColor(false);
        button2.setFollowColor(false);
        // The label texts and both dock button texts are passed to DensityUtils2.limitFontSizes
        // together.
        List<TextView> list = new ArrayList();
        list.add(this.mContentText);
        list.add(this.mNoDataText);
        list.add(this.mEditText);
        list.add(button1.getButtonTextView());
        list.add(button2.getButtonTextView());
        DensityUtils2.limitFontSizes(this.mContext, list);
    }

    /**
     * Adds the edit box text as a new, unticked item at the top. Empty or whitespace-only input is
     * rejected, and an exact duplicate is skipped because contains uses equals. Example: "  " is
     * ignored; "Passport" is skipped if already listed, while "passport" is still added. Nothing
     * is saved here, which is why the OK handler calls saveEssentialData afterwards.
     */
    public final void handleAddData() {
        if (this.mEditText != null && this.mAdapter != null) {
            String data = this.mEditText.getText().toString();
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(data.trim())) {
                if (this.mAdapter.getList() == null || !this.mAdapter.getList().contains(data)) {
                    this.mAdapter.getList().add(0, data);
                    this.mAdapter.notifyDataSetChanged();
                    this.mListView.limitHeight(DisplayUtils.dpToPixels(this.mListView.getContext(), 224.0f));
                }
                AppLog.debug(TAG, "handleAddData,mAdapter.getList()=" + this.mAdapter.getList());
            }
        }
    }

    /**
     * Needs the adapter, the card bean and its notify key, and stops with a log line when any is
     * missing. The full list and the selection are saved under the card info's travelKey, and the
     * list is then pushed for the notify key.
     */
    public final void saveEssentialData() {
        if (this.mAdapter == null || this.mCardBean == null || this.mCardBean.getNotifyKey() == null) {
            AppLog.debug(TAG, "saveEssentialData,mAdapter or mAINotification is null");
            return;
        }
        EssentialCardInfo essentialCardInfo = (EssentialCardInfo) this.mCardBean.getCardInfoSerializable();
        if (essentialCardInfo == null) {
            AppLog.debug(TAG, "saveEssentialData,essentialCardInfo is null");
            return;
        }
        PolymericManager.getInstance().saveEssentialChoice(essentialCardInfo.travelKey, this.mAdapter.getList(), essentialCardInfo.mSelectList);
        PolymericManager.getInstance().updateEssentialList(essentialCardInfo.travelKey, this.mCardBean.getNotifyKey(), this.mAdapter.getList());
    }

    /**
     * Finds the related travel card by trying a flight key and then a train key built from this
     * card's id; for id 7 it looks up "FLIGHT_7", then "TRAIN_7". If neither exists nothing is
     * reported.
     */
    public final void reportItemClick(String eventType) {
        int cardId = this.mCardBean.getmCardId();
        ICardBean card = CardManagerImpl.getInstance().getCard(1, 2, "FLIGHT_" + cardId);
        if (card == null) {
            card = CardManagerImpl.getInstance().getCard(1, 2, "TRAIN_" + cardId);
        }
        if (card == null) {
            AppLog.debug(TAG, "cant get travel card when report, return");
            return;
        }
        String countryCode = "";
        if (card.getCardInfoSerializable() instanceof FlightTicket) {
            FlightTicket flightTicket = (FlightTicket) card.getCardInfoSerializable();
            countryCode = flightTicket.countryCode;
        }
        if (card.getCardInfoSerializable() instanceof TrainTicket) {
            TrainTicket trainTicket = (TrainTicket) card.getCardInfoSerializable();
            countryCode = trainTicket.countryCode;
        }
        // The ticket's country code goes into the report, falling back to "CN" when it is empty or
        // no ticket type matched.
        TravelCardUtils.reportCardClick("ESSENTIAL", "item", eventType, "", TextUtils.isEmpty(countryCode) ? "CN" : countryCode, String.valueOf(cardId));
    }

    /**
     * A card bean without card info is stored but triggers no load, so the views keep whatever
     * they showed before.
     */
    public void bind(@NotNull ICardBean aiNotification) {
        this.mCardBean = aiNotification;
        EssentialCardInfo essentialCardInfo = (EssentialCardInfo) aiNotification.getCardInfoSerializable();
        if (essentialCardInfo != null) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new LoadDataTask(this, essentialCardInfo));
        }
    }

    /**
     * Rebuilds both dock buttons for the current mode: labels, spoken descriptions, layout params
     * and click listeners are set again on every call. Button 1 toggles add mode; button 2 (OK) is
     * visible only in add mode.
     */
    public final void updateDockButtons() {
        this.mDockActionsLayout.findViewById(R.id.divider).setVisibility(View.GONE);
        VButton button1 = (VButton) this.mDockActionsLayout.findViewById(R.id.dock1);
        NightModeSettings.setNightMode(button1, 0);
        LinearLayout button1Layout = (LinearLayout) this.mDockActionsLayout.findViewById(R.id.dock1_layout);
        button1Layout.setVisibility(View.VISIBLE);
        // On layouts that are not large-screen, button 1 gets a fixed 124x36dp size with
        // end/center alignment, and the container gets an 8dp end margin.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this.mContext)) {
            button1.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(this.mContext, 124.0f), DensityUtils.dpToPx(this.mContext, 36.0f)));
            button1Layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            LinearLayout containerLayout = (LinearLayout) this.mDockActionsLayout.findViewById(R.id.dock_action_layout);
            LinearLayout.LayoutParams containerLayoutParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            containerLayoutParams.setMarginEnd(DensityUtils.dpToPx(this.mContext, 8.0f));
            containerLayout.setLayoutParams(containerLayoutParams);
        }
        // Button 1 reads Cancel in add mode and Add in browse mode, and its spoken text names the
        // same action.
        if (this.mAddState) {
            String talkaBackStr = this.mContext.getString(R.string.talkback_button_content, new Object[]{this.mContext.getString(R.string.dialog_cancel)}) + ";" + this.mContext.getString(R.string.touch_twice_enable_hint);
            button1.getButtonTextView().setContentDescription(talkaBackStr);
            button1.setText(this.mContext.getString(R.string.dialog_cancel));
        } else {
            String talkaBackStr = this.mContext.getString(R.string.talkback_button_content, new Object[]{this.mContext.getString(R.string.essential_add)}) + ";" + this.mContext.getString(R.string.touch_twice_enable_hint);
            button1.getButtonTextView().setContentDescription(talkaBackStr);
            button1.setText(this.mContext.getString(R.string.essential_add));
        }
        button1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item cap is checked before either mode branch; the toast is posted to the
                // view's queue and the click ends.
                if (EssentialViewHolder.this.mAdapter.getCount() >= MAX_ITEM) {
                    AppLog.debug(TAG, "dockAction1 setOnClickListener ,mAdapter.getCount() > MAX_ITEM, return!");
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EssentialViewHolder.this.mContext, R.string.essential_max_add_tips, Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // Cancel only leaves add mode, so typed text is not added. Add clears the edit
                // box, reports the click and broadcasts a scroll request carrying this card's
                // notify key.
                if (EssentialViewHolder.this.mAddState) {
                    EssentialViewHolder.this.mAddState = false;
                } else {
                    EssentialViewHolder.this.mAddState = true;
                    EssentialViewHolder.this.mEditText.setText(null);
                    EssentialViewHolder.this.reportItemClick(EssentialViewHolder.this.mContext.getString(R.string.essential_add_str));
                    Intent intent = new Intent("com.vivo.assistant.essential.scroll");
                    LocalBroadcastManager.getInstance(EssentialViewHolder.this.mContext.getApplicationContext()).sendBroadcast(intent.putExtra("key", EssentialViewHolder.this.mCardBean.getNotifyKey()));
                }
                // After the flag flips, the buttons, edit box and texts are refreshed, and the
                // rows are redrawn so checkboxes and delete icons follow the new mode.
                EssentialViewHolder.this.updateDockButtons();
                EssentialViewHolder.this.updateEditVisibility();
                EssentialViewHolder.this.updateContentView();
                if (EssentialViewHolder.this.mAdapter != null) {
                    EssentialViewHolder.this.mAdapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayout button2Layout = (LinearLayout) this.mDockActionsLayout.findViewById(R.id.dock2_layout);
        VButton button2 = (VButton) this.mDockActionsLayout.findViewById(R.id.dock2);
        NightModeSettings.setNightMode(button2, 0);
        LinearLayout.LayoutParams dockBtnLayoutParams;
        LinearLayout.LayoutParams button2LayoutParams;

        // Add mode shows Cancel and OK side by side.
        if (this.mAddState) {
            String talkaBackStr = this.mContext.getString(R.string.talkback_button_content, new Object[]{this.mContext.getString(R.string.dialog_ok)}) + ";" + this.mContext.getString(R.string.touch_twice_enable_hint);
            button2.getButtonTextView().setContentDescription(talkaBackStr);
            button2Layout.setVisibility(View.VISIBLE);
            button2.setText(this.mContext.getString(R.string.dialog_ok));
            dockBtnLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this.mContext, 124.0f), DensityUtils.dpToPx(this.mContext, 36.0f));
            // Zero width, MATCH_PARENT height (-1) and weight 1, so the two button layouts split
            // the row evenly on large screens.
            button2LayoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
            int spacing = DensityUtils.dpToPx(this.mContext, 8.0f);
            // On large screens each fixed 124x36dp button also gets 8dp margins on both sides.
            if (DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this.mContext)) {
                dockBtnLayoutParams.setMargins(spacing, 0, spacing, 0);
                button1.setLayoutParams(dockBtnLayoutParams);
                button2.setLayoutParams(dockBtnLayoutParams);
                button1Layout.setLayoutParams(button2LayoutParams);
                button2Layout.setLayoutParams(button2LayoutParams);
            } else {
                // Otherwise both layouts wrap their content (-2) at full height (-1), and the
                // buttons are pushed to the end of the container.
                dockBtnLayoutParams = new LinearLayout.LayoutParams(-2, -1);
                button1Layout.setLayoutParams(dockBtnLayoutParams);
                button2Layout.setLayoutParams(dockBtnLayoutParams);
                dockBtnLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this.mContext, 124.0f), DensityUtils.dpToPx(this.mContext, 36.0f));
                dockBtnLayoutParams.setMargins(spacing, 0, spacing, 0);
                button1.setLayoutParams(dockBtnLayoutParams);
                button2.setLayoutParams(dockBtnLayoutParams);
                LinearLayout containerLayout = (LinearLayout) this.mDockActionsLayout.findViewById(R.id.dock_action_layout);
                containerLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams containerLayoutParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
                containerLayoutParams.setMarginEnd(DensityUtils.dpToPx(this.mContext, 8.0f));
                containerLayout.setLayoutParams(containerLayoutParams);
                button1Layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                button2Layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
        } else {
            // Browse mode hides OK and leaves button 1 alone in the row.
            button2Layout.setVisibility(View.GONE);
            dockBtnLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this.mContext, 124.0f), DensityUtils.dpToPx(this.mContext, 36.0f));
            button2LayoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
            if (DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this.mContext)) {
                button1.setLayoutParams(dockBtnLayoutParams);
                button1Layout.setLayoutParams(button2LayoutParams);
            } else {
                // On layouts that are not large-screen, the lone Add button gets a 24dp end margin
                // and is aligned to the end.
                dockBtnLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this.mContext, 124.0f), DensityUtils.dpToPx(this.mContext, 36.0f));
                ((LinearLayout.LayoutParams) dockBtnLayoutParams).setMarginEnd(DensityUtils.dpToPx(this.mContext, 24.0f));
                button1.setLayoutParams(dockBtnLayoutParams);
                button1Layout.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
                button1Layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                LinearLayout containerLayout = (LinearLayout) this.mDockActionsLayout.findViewById(R.id.dock_action_layout);
                LinearLayout.LayoutParams containerLayoutParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
                containerLayoutParams.setMarginEnd(DensityUtils.dpToPx(this.mContext, 8.0f));
                containerLayout.setLayoutParams(containerLayoutParams);
                containerLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
        }
        // OK acts only in add mode. The flag is cleared before the refresh calls so they draw
        // browse mode, the new item is added, and the result is saved last so the stored list
        // includes it.
        button2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EssentialViewHolder.this.mAddState) {
                    EssentialViewHolder.this.mAddState = false;
                    EssentialViewHolder.this.handleAddData();
                    EssentialViewHolder.this.updateDockButtons();
                    EssentialViewHolder.this.updateEditVisibility();
                    EssentialViewHolder.this.updateContentView();
                    if (EssentialViewHolder.this.mAdapter != null) {
                        EssentialViewHolder.this.mAdapter.notifyDataSetChanged();
                    }
                    EssentialViewHolder.this.saveEssentialData();
                }
            }
        });
    }

    /**
     * Sets the edit box top margin to 24dp only when add mode meets an empty list, and to 0
     * otherwise.
     */
    public final void updateContentView() {
        AppLog.debug(TAG, "updateContentView,mAddState=" + this.mAddState);
        if (this.mAddState && TravelCardUtils.isCollectionEmpty(this.mAdapter.getList())) {
            ((RelativeLayout.LayoutParams) this.mEditText.getLayoutParams()).topMargin = DensityUtils.dpToPx(this.mContext, 24.0f);
        } else {
            ((RelativeLayout.LayoutParams) this.mEditText.getLayoutParams()).topMargin = DensityUtils.dpToPx(this.mContext, 0.0f);
        }
        // Add mode shows the instruction text and returns early, before the adapter and selection
        // are consulted.
        if (this.mAddState) {
            this.mNoDataText.setVisibility(View.GONE);
            this.mDividerView.setVisibility(View.GONE);
            this.mContentLayout.setVisibility(View.VISIBLE);
            this.mContentText.setText(this.mContext.getString(R.string.essential_add_info));
            return;
        }
        if (this.mAdapter == null) {
            return;
        }
        // In browse mode an empty list shows the no-data text and divider, and a non-empty list
        // shows the content area.
        if (TravelCardUtils.isCollectionEmpty(this.mAdapter.getList())) {
            this.mContentLayout.setVisibility(View.GONE);
            this.mContentText.setVisibility(View.GONE);
            this.mNoDataText.setVisibility(View.VISIBLE);
            this.mDividerView.setVisibility(View.VISIBLE);
        } else {
            this.mContentLayout.setVisibility(View.VISIBLE);
            this.mContentText.setVisibility(View.VISIBLE);
            this.mNoDataText.setVisibility(View.GONE);
            this.mDividerView.setVisibility(View.GONE);
        }
        EssentialCardInfo essentialCardInfo = (EssentialCardInfo) this.mCardBean.getCardInfoSerializable();
        if (essentialCardInfo == null || essentialCardInfo.mSelectList == null) {
            return;
        }
        // Builds "selected/total", for example "2/5" when 2 of 5 items are ticked, for the
        // essential_ready string.
        StringBuilder text = new StringBuilder();
        text.append(essentialCardInfo.mSelectList.size());
        text.append("/");
        text.append(this.mAdapter.getCount());
        AppLog.debug(TAG, "updateContentView,mSelectList/mTotal=" + text.toString());
        // With nothing ticked, the prompt text replaces the count for both display and spoken
        // description.
        if (essentialCardInfo.mSelectList.isEmpty()) {
            this.mContentText.setText(ResourceUtils.getString(R.string.please_check_essential_items));
            this.mContentText.setContentDescription(ResourceUtils.getString(R.string.please_check_essential_items));
            return;
        }
        this.mContentText.setText(this.mContext.getString(R.string.essential_ready, new Object[]{text.toString()}));
        // The spoken description uses plural resources, so counts such as 1 item and 5 items pick
        // the right grammatical form.
        this.mContentText.setContentDescription(this.mContext.getResources().getQuantityString(R.plurals.talkback_essential_card_title_sum, this.mAdapter.getCount(), new Object[]{Integer.valueOf(this.mAdapter.getCount())}) + ";" + this.mContext.getResources().getQuantityString(R.plurals.talkback_essential_card_title_ready, essentialCardInfo.mSelectList.size(), new Object[]{Integer.valueOf(essentialCardInfo.mSelectList.size())}) + ";" + this.mContext.getString(R.string.touch_twice_enable_funtion_window));
    }

    /**
     * The edit box is visible only in add mode and hidden with GONE otherwise, so it takes no
     * space in browse mode.
     */
    public final void updateEditVisibility() {
        if (this.mAddState) {
            this.mEditText.setVisibility(View.VISIBLE);
        } else {
            this.mEditText.setVisibility(View.GONE);
        }
    }
}
