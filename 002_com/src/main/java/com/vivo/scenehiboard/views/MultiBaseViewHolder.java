/*
 * Base holder that keeps the context, resources, button callback and current card detail, plus a
 * static pool of holders keyed by the runtime class's simple name. add() registers a holder in
 * that pool and tags its content view with the holder. get() hands back a pooled holder whose
 * content view is currently detached, so cards of the same kind can reuse views. The pool is
 * shared by all instances, and no code here removes entries from it.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.CardListManager;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;

import java.util.ArrayList;

public class MultiBaseViewHolder {
    /**
     * Logs are written under CardListManager's name, not this class's.
     */
    private static final String TAG = CardListManager.class.getSimpleName();

    // key：卡片的类型，value：该类型的holder列表
    private static final ArrayMap<String, ArrayList<MultiBaseViewHolder>> viewHolderArrayMap =
            new ArrayMap<>();

    protected Context mContext;
    // 卡片的所有View布局
    protected ViewGroup mContentView;
    protected BtnClickCallback mBtnCallBack;
    public HbCardDetail mHbCardDetail;
    protected Resources mRes;

    /**
     * mContentView is not set here; a subclass must set it before add() is called, or setTag
     * throws.
     */
    public MultiBaseViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        mContext = context;
        mRes = res;
        mBtnCallBack = btnCallBack;
    }

    /**
     * 将自身加入到viewHolderArrayMap中，key为类型
     * 
     * @return 自身
     */
    public MultiBaseViewHolder add() {
        // The key is the concrete subclass name; for example, an OvertimeViewHolder is filed under
        // "OvertimeViewHolder".
        final String viewType = this.getClass().getSimpleName();
        ArrayList<MultiBaseViewHolder> viewHolders = viewHolderArrayMap.get(viewType);
        if (viewHolders == null) {
            viewHolders = new ArrayList<>();
        }
        viewHolders.add(this);
        this.mContentView.setTag(this);
        viewHolderArrayMap.put(viewType, viewHolders);
        return this;
    }

    /**
     * 通过类型查找ViewHolder
     * 
     * @param viewType
     * @return 返回ViewHolder
     */
    public static MultiBaseViewHolder get(String viewType) {
        ArrayList<MultiBaseViewHolder> viewHolders = viewHolderArrayMap.get(viewType);
        if (!Utils.isEmpty(viewHolders)) {
            for (MultiBaseViewHolder holder : viewHolders) {
                // A content view with no parent is not attached to any container, so that holder
                // is free for reuse; attached holders are skipped, and null is returned when none
                // is free.
                if (holder != null && holder.mContentView.getParent() == null) {
                    LogUtils.d(TAG, viewType + "：holder != null && holder.getContentView().getParent() == null");
                    return holder;
                }
            }
        }
        return null;
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * 跳转到Jovi主页面
     */
    public void enterJoviScene() {
        LogUtils.i(TAG, "enter enterJoviScene");
        Intent notificationIntent = new Intent();
        notificationIntent.setAction("com.vivo.assistant.action.ENTER_MAIN_PAGE");
        notificationIntent.putExtra("enter_from", "hb");

        // The card's type key and key are added only when both are non-empty; otherwise the main
        // page opens without them.
        if (mHbCardDetail != null && !TextUtils.isEmpty(mHbCardDetail.typeKey)
                && !TextUtils.isEmpty(mHbCardDetail.key)) {
            notificationIntent.putExtra("ai_notification_type_key", mHbCardDetail.typeKey);
            notificationIntent.putExtra("ai_notification_key", mHbCardDetail.key);
        }
        notificationIntent.setPackage("com.vivo.assistant");
        // NEW_TASK is needed because mContext may not be an Activity, and Android requires it when
        // starting an activity from such a context.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(notificationIntent);
    }

    /**
     * 设置卡片内容信息
     * 
     * @param cardDetail
     */
    public void setViewInfo(HbCardDetail cardDetail) {
        // The base version only logs the key; a null cardDetail throws here.
        LogUtils.d(TAG, "KEY: " + cardDetail.key);
    }
}
