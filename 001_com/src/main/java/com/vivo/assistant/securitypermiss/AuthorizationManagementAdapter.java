/*
 * Shows one settings row per authorization entry in a RecyclerView, choosing each row's icon,
 * title, summary and subtitle by matching the entry's permission key against fixed key strings.
 * Most partners' bind state lives in boolean flags. The update methods set these flags inside
 * runnables posted to the main-thread handler, and each post ends with a full notifyDataSetChanged
 * so that onBindViewHolder reads the new value. Express state comes from a module service, and
 * railway state from the SDK, both read at bind time. A PadSyncSettingManager sync-switch listener
 * also forces a full redraw; the owner adds it with registerStateListener and removes it with
 * unregisterStateListener. A row tap passes that row's permission key to the click listener.
 */
package com.vivo.assistant.securitypermiss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log3.JoviLog;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.widget.listitem.VListContent;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.component.utils.pad.settings.PadSyncSettingManager;

import railway.sdk.SydeToSdk;

import cache.CacheFileUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationManagementAdapter extends RecyclerView.Adapter<AuthorizationManagementAdapter.WithHintViewHolder> {
    public Context context;
    /**
     * The adapter owns this list. setInfos copies entries into it, while getInfos hands out this
     * same list, so a caller that edits the returned list must call notifyDataSetChanged itself.
     */
    public List<AuthorizedAppsInfo> infos = new ArrayList<>();
    /**
     * Null until setItemClickListener is called. The click handler checks for null, so taps before
     * then do nothing.
     */
    public OnRecyclerViewItemClickListener itemClickListener = null;
    /**
     * The update methods write these flags only inside runnables posted to the main-thread
     * handler. onBindViewHolder reads them on that same thread, so no write races a bind.
     */
    public boolean mSydeToBind;
    public boolean mBrigadeBind;
    public boolean mNorsabexBind;
    public boolean mCrgecentBind;
    public boolean mCtripBind;
    public boolean mTongChenBind;
    /**
     * Created on the main looper, so the update methods and the sync listener can be called from
     * any thread and still touch the adapter on the UI thread.
     */
    public Handler handler;
    public SharedPreferences mSharedpreferences;
    public boolean mAlipayBind;
    /**
     * Posting through the handler makes the redraw run on the main thread, whatever thread invokes
     * onChanged. The open value is only logged, and every row is redrawn either way.
     */
    public PadSyncSettingManager.ISyncSwitchStatusChanged mSwitchChangedListener = new PadSyncSettingManager.ISyncSwitchStatusChanged() {
        @Override
        public void onChanged(boolean open) {
            AuthorizationManagementAdapter.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    JoviLog.debug("AuthorizationManagementAdapter","onChanged on= "+open);
                    AuthorizationManagementAdapter.this.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Receives the tapped row's permission key string, not its position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(String str);
    }

    /**
     * Looks up both child views once when the holder is created, so each bind does not repeat
     * findViewById.
     */
    public static class WithHintViewHolder extends RecyclerView.ViewHolder {
        public VListContent itemLayout;
        public RelativeLayout withHintLayout;

        public WithHintViewHolder(View itemView) {
            super(itemView);
            this.withHintLayout = (RelativeLayout) itemView.findViewById(R.id.item_var);
            this.itemLayout = (VListContent) itemView.findViewById(R.id.setting_list_layout);
        }
    }

    /**
     * The handler is tied to the main looper, not the calling thread's looper. Later posts
     * therefore always reach the UI thread, even if the adapter is built elsewhere.
     */
    public AuthorizationManagementAdapter(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.mSharedpreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * Pair this with unregisterStateListener. Until then PadSyncSettingManager holds the listener,
     * which holds this adapter and its context.
     */
    public void registerStateListener() {
        JoviLog.debug("AuthorizationManagementAdapter","registerStateChangedListsner");
        PadSyncSettingManager.getInstance(this.context).addSyncSwitchChangedListener(this.mSwitchChangedListener);
    }

    public void unregisterStateListener() {
        JoviLog.debug("AuthorizationManagementAdapter","unRegisterStateChangedListsner");
        // Pending flag updates and redraws are dropped before the listener is removed, so none of
        // them runs after the owner has stopped listening.
        this.handler.removeCallbacksAndMessages(null);
        PadSyncSettingManager.getInstance(this.context).removeBindStateChangedListener(this.mSwitchChangedListener);
    }

    /**
     * The new value is visible only after the posted runnable runs on the main looper. Until then
     * onBindViewHolder still sees the old flag.
     */
    public void updateNorsabexBind(final boolean isNorsaBexBind) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("AuthorizationManagementAdapter","setIsNorsaBexBind isBind : " + isNorsaBexBind);
                AuthorizationManagementAdapter.this.mNorsabexBind = isNorsaBexBind;
                AuthorizationManagementAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same pattern as the other update methods. It sets the flag that chooses the authorized or
     * not-authorized summary on the permission_ctrip row.
     */
    public void updateCtripBind(final boolean isCtripAccountBind) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("AuthorizationManagementAdapter","setCtripDataInfo isBind : " + isCtripAccountBind);
                AuthorizationManagementAdapter.this.mCtripBind = isCtripAccountBind;
                AuthorizationManagementAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Unlike the bind updates, this runs synchronously on the caller's thread, and RecyclerView
     * requires notifyDataSetChanged on the main thread. Only the first entry whose key equals
     * uniqueKey is changed; with no match nothing is redrawn. Because TextUtils.equals treats two
     * nulls as equal, a null key matches an entry whose key is null.
     */
    public void updateBadge(String uniqueKey, boolean showBadge) {
        for (AuthorizedAppsInfo info : this.infos) {
            if (TextUtils.equals(uniqueKey, info.getPermissionKey())) {
                info.setShowBadge(showBadge);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Sets the flag read by the permission_tong_cheng row.
     */
    public void updateTongChengBind(final boolean isTongChengBind) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("AuthorizationManagementAdapter","setTongChengDataInfo isBind : " + isTongChengBind);
                AuthorizationManagementAdapter.this.mTongChenBind = isTongChengBind;
                AuthorizationManagementAdapter.this.notifyDataSetChanged();
                JoviLog.debug("AuthorizationManagementAdapter","clickMap.get(PermissionGroup.Travel.KEY_PERMISSION_TONG_CHENG)");
            }
        });
    }

    /**
     * The flag is stored here, but the permission_crgecent row in onBindViewHolder shows fixed
     * strings and does not read it.
     */
    public void updateCrgecentBind(final boolean isBind) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("AuthorizationManagementAdapter","setCrgecentBind isBind : " + isBind);
                AuthorizationManagementAdapter.this.mCrgecentBind = isBind;
                AuthorizationManagementAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets the flag read by the permission_alipay row.
     */
    public void updateAlipayBind(final boolean isBind) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("AuthorizationManagementAdapter","setBrigadeDataInfo isBind : " + isBind);
                AuthorizationManagementAdapter.this.mAlipayBind = isBind;
                AuthorizationManagementAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public void updateSydeToBind(final boolean isBind) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("AuthorizationManagementAdapter","setSydeToBind isBind : " + isBind);
                AuthorizationManagementAdapter.this.mSydeToBind = isBind;
                AuthorizationManagementAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears every row. Entries
     * are copied into infos, so adding to or removing from datas afterwards does not change what
     * is shown.
     */
    public void setInfos(List<AuthorizedAppsInfo> datas) {
        if (datas == null) {
            return;
        }
        this.infos.clear();
        this.infos.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // infos is a public field, so another caller could set it to null. The count is then zero
        // instead of throwing.
        if (this.infos == null) {
            JoviLog.debug("AuthorizationManagementAdapter","getItemCount,mInfos is null,return 0");
            return 0;
        }
        int size = this.infos.size();
        JoviLog.debug("AuthorizationManagementAdapter","current list number : " + size);
        return size;
    }

    public List<AuthorizedAppsInfo> getInfos() {
        return this.infos;
    }

    @Override
    public void onBindViewHolder(@NonNull WithHintViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        // Any exception during binding is logged and swallowed. The holder then keeps whatever it
        // last showed, which may be a recycled row's content.
        try {
            // With an empty list nothing is bound. getItemCount is zero in that case, so
            // RecyclerView itself never reaches this branch.
            if (this.infos != null && !this.infos.isEmpty()) {
                // The title colour is set again on every bind because holders are reused across
                // rows.
                holder.itemLayout.getTitleView().setTextColor(this.context.getColor(R.color.auth_title_color));
                // Rows are matched by exact key string. A key that matches no branch keeps the
                // icon, title and texts of the recycled holder; only the badge, edge layout and
                // click listener are updated.
                if ("permission_tong_cheng".equals(this.infos.get(position).getPermissionKey())) {
                    JoviLog.debug("AuthorizationManagementAdapter","current is tongcheng");
                    holder.itemLayout.setIcon(CacheFileUtils.INSTANCE.toIcon(this.context, this.context.getDrawable(R.drawable.tongcheng_icon)));
                    holder.itemLayout.setTitle(this.context.getString(R.string.tongcheng));
                    String tongChengSummary;
                    if (this.mTongChenBind) {
                        JoviLog.debug("AuthorizationManagementAdapter","TongCheng is bind");
                        tongChengSummary = this.context.getString(R.string.authorized);
                    } else {
                        tongChengSummary = this.context.getString(R.string.no_authorized);
                    }
                    holder.itemLayout.setSummary(tongChengSummary);
                    holder.itemLayout.setSubtitle(this.context.getString(R.string.authorization_usage));
                } else if (TextUtils.equals(this.infos.get(position).getPermissionKey(), "permission_ctrip")) {
                    JoviLog.debug("AuthorizationManagementAdapter","current is ctrip");
                    holder.itemLayout.setIcon(CacheFileUtils.INSTANCE.toIcon(this.context, this.context.getDrawable(R.drawable.ctrip_icon)));
                    holder.itemLayout.setTitle(this.context.getString(R.string.ctrip));
                    String ctripSummary;
                    if (this.mCtripBind) {
                        JoviLog.debug("AuthorizationManagementAdapter","ctrip is bind");
                        ctripSummary = this.context.getString(R.string.authorized);
                    } else {
                        ctripSummary = this.context.getString(R.string.no_authorized);
                    }
                    holder.itemLayout.setSummary(ctripSummary);
                    holder.itemLayout.setSubtitle(this.context.getString(R.string.authorize_info));
                } else if (TextUtils.equals(this.infos.get(position).getPermissionKey(), "permission_express")) {
                    JoviLog.debug("AuthorizationManagementAdapter","current is express");
                    holder.itemLayout.setIcon(CacheFileUtils.INSTANCE.toIcon(this.context, this.context.getDrawable(R.drawable.express_icon)));
                    holder.itemLayout.setTitle(this.context.getString(R.string.authorization_name_lookup_express));
                    // The service is looked up on every bind. If it is absent or reports no bound
                    // phone, the row keeps the not-authorized summary set just above.
                    IExpressModuleService mExpressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
                    String expressSummaryText = this.context.getString(R.string.no_authorized);
                    if (mExpressModuleService != null && mExpressModuleService.hasBindPhoneForExpress()) {
                        JoviLog.debug("AuthorizationManagementAdapter","express is bind");
                        expressSummaryText = this.context.getString(R.string.express_account_state);
                    }
                    holder.itemLayout.setSummary(expressSummaryText);
                    holder.itemLayout.setSubtitle(this.context.getString(R.string.express));
                } else if (TextUtils.equals(this.infos.get(position).getPermissionKey(), "permission_air_brigade")) {
                    JoviLog.debug("AuthorizationManagementAdapter","current is brigade");
                    holder.itemLayout.setIcon(CacheFileUtils.INSTANCE.toIcon(this.context, this.context.getDrawable(R.drawable.travel_air_brigade)));
                    holder.itemLayout.setTitle(this.context.getString(R.string.travel_guide));
                    String brigadeSummary;
                    if (this.mBrigadeBind) {
                        JoviLog.debug("AuthorizationManagementAdapter","brigade is bind");
                        brigadeSummary = this.context.getString(R.string.authorized);
                    } else {
                        brigadeSummary = this.context.getString(R.string.no_authorized);
                    }
                    holder.itemLayout.setSummary(brigadeSummary);
                    holder.itemLayout.setSubtitle(this.context.getString(R.string.brigade_summary));
                } else if (TextUtils.equals(this.infos.get(position).getPermissionKey(), "permission_norsabex")) {
                    JoviLog.debug("AuthorizationManagementAdapter","current is norsabex");
                    // This row uses the same icon and title resources as the
                    // permission_air_brigade row. Only its flag and subtitle differ.
                    holder.itemLayout.setIcon(CacheFileUtils.INSTANCE.toIcon(this.context, this.context.getDrawable(R.drawable.travel_air_brigade)));
                    holder.itemLayout.setTitle(this.context.getString(R.string.travel_guide));
                    String norsabexSummary;
                    if (this.mNorsabexBind) {
                        JoviLog.debug("AuthorizationManagementAdapter","norsabex is bind");
                        norsabexSummary = this.context.getString(R.string.authorized);
                    } else {
                        norsabexSummary = this.context.getString(R.string.no_authorized);
                    }
                    holder.itemLayout.setSummary(norsabexSummary);
                    holder.itemLayout.setSubtitle(this.context.getString(R.string.one_screen_summary));
                } else if (TextUtils.equals(this.infos.get(position).getPermissionKey(), "permission_crgecent")) {
                    JoviLog.debug("AuthorizationManagementAdapter","current is norsabex");
                    holder.itemLayout.setIcon(CacheFileUtils.INSTANCE.toIcon(this.context, this.context.getDrawable(R.drawable.crgecent_air_icon)));
                    holder.itemLayout.setTitle(this.context.getString(R.string.crgecent_travel_guide));
                    // The summary is a fixed string, the same whatever the bind state.
                    holder.itemLayout.setSummary(this.context.getString(R.string.crgecent));
                    holder.itemLayout.setSubtitle(this.context.getString(R.string.confidentiality_and_information));
                } else if (TextUtils.equals(this.infos.get(position).getPermissionKey(), "permission_alipay")) {
                    holder.itemLayout.setIcon(CacheFileUtils.INSTANCE.toIcon(this.context, this.context.getDrawable(R.drawable.pay_icon)));
                    holder.itemLayout.setTitle(this.context.getString(R.string.music_transport_pay));
                    String alipaySummary;
                    if (this.mAlipayBind) {
                        JoviLog.debug("AuthorizationManagementAdapter","alipay is bind");
                        alipaySummary = this.context.getString(R.string.authorized);
                    } else {
                        alipaySummary = this.context.getString(R.string.no_authorized);
                    }
                    holder.itemLayout.setSummary(alipaySummary);
                    holder.itemLayout.setSubtitle(this.context.getString(R.string.pay_authorization_summary));
                } else if (TextUtils.equals(this.infos.get(position).getPermissionKey(), "permission_railroad")) {
                    boolean z;
                    JoviLog.debug("AuthorizationManagementAdapter","current is china railway");
                    holder.itemLayout.setIcon(CacheFileUtils.INSTANCE.toIcon(this.context, this.context.getDrawable(R.drawable.china_railway)));
                    holder.itemLayout.setTitle(this.context.getString(R.string.china_railway_train));
                    // Holds a reference to the row view so the summary can be set after the SDK
                    // check decides between the two strings.
                    VListContent vListContent = holder.itemLayout;
                    String string = this.context.getString(R.string.no_authorized);
                    // The railway row asks the SDK on every bind and writes the result back to the
                    // flag. A value set by updateSydeToBind is therefore replaced the next
                    // time this row binds.
                    if (SydeToSdk.isSydeToBound()) {
                        JoviLog.debug("AuthorizationManagementAdapter","china railway is bind");
                        z = true;
                    } else {
                        z = false;
                    }
                    this.mSydeToBind = z;
                    if (z) {
                        string = this.context.getString(R.string.authorized);
                    }
                    vListContent.setSummary(string);
                    holder.itemLayout.setSubtitle(this.context.getString(R.string.china_railway_summary));
                }
                // The badge is set both ways because a recycled holder may still show the previous
                // row's badge.
                if (this.infos.get(position).isShowBadge()) {
                    holder.itemLayout.setBadgeVisible(true);
                } else {
                    holder.itemLayout.setBadgeVisible(false);
                }
                // Layout calls run after the texts for every key, including keys that match no
                // branch.
                holder.itemLayout.setWidgetType(2);
                holder.itemLayout.h();
                // First row, last row and the rows between get different margin and corner calls.
                // With three rows, position 0 takes the first branch, 2 the last-row branch and 1
                // the middle one. With a single row, position 0 is also the last index, but only
                // the first branch runs because it is tested first.
                if (position == 0) {
                    holder.itemLayout.setMarginStartAndEnd(VPixelUtils.dp2Px(14.0f));
                    holder.itemLayout.e(VPixelUtils.dp2Px(12.0f), true, true, false, false);
                    holder.itemLayout.c(true, true);
                } else if (position == this.infos.size() - 1) {
                    holder.itemLayout.c(false, true);
                    holder.itemLayout.setMarginStartAndEnd(VPixelUtils.dp2Px(14.0f));
                    holder.itemLayout.e(VPixelUtils.dp2Px(12.0f), false, false, true, true);
                } else {
                    holder.itemLayout.setMarginStartAndEnd(VPixelUtils.dp2Px(14.0f));
                    holder.itemLayout.c(true, true);
                    holder.itemLayout.e(0.0f, false, false, false, false);
                }
                // Each bind sets a new listener. It reads infos at click time using the captured
                // position, so the reported key belongs to whatever entry sits at that index when
                // the tap happens.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AuthorizationManagementAdapter.this.itemClickListener != null) {
                            AuthorizationManagementAdapter.this.itemClickListener.onItemClick(AuthorizationManagementAdapter.this.infos.get(position).getPermissionKey());
                        }
                    }
                });
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("AuthorizationManagementAdapter", "onBindViewHolder,Exception:", e);
        }
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public WithHintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item itself. The parent is still
        // passed so the item's layout params are resolved against it.
        return new WithHintViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_layout_list_item, parent, false));
    }
}
