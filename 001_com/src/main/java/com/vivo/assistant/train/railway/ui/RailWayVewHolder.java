/*
 * Binds a railway widget card into a RecyclerView row by looking up prebuilt views for the card's
 * railway_card_id and moving one of them into the row's card_parent frame. findSubCardView picks
 * the lookup key by screen layout and returns the view at a given index; setData uses indices 0
 * and 2 for sub card types 1 and 2, and createShareView uses 1 and 3. After placing the content,
 * setData decides whether the bottom guide area shows and where a click on it leads. It then
 * rounds the frame's corners and makes a click on the card open the travel detail through
 * IViewClick.
 */
package com.vivo.assistant.train.railway.ui;

import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.os.FtBuild;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.G2CornerUtil;
import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.assistant.train.R;
import com.vivo.ui.ICardBean;
import com.vivo.ui.ViewClickBean;
import com.vivo.ui.api.IViewClick;

import app.service2.SdkServiceRegistry;

import java.util.List;

import app.log3.ThemeIconUtils;
import app.log3.JoviLog;

import app.util4.DeviceTypeUtil;

import app.log3.DensityUtils;

import app.railway.controller.RailwayController;

import app.travel.util.TrainUiUtils;

import app.railway3.RailwayManager;

import railway.sdk.SydeToSdk;

import app.offline.OfflineHelper;

import app.util3.Logger;

import app.railway.widget.RailwayWidgetCard;

public class RailWayVewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public FrameLayout cardParent;
    //底部区域布局，点击跳转引导用户开通功能
    public LinearLayout bottomLayout;

    public RailWayVewHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView;
        cardParent = itemView.findViewById(R.id.railway_card_parent);
    }

    /**
     * Returns null when no card is stored for this id, when the card has no views, or when the
     * list has fewer than 3 views or no entry at id; for example, with exactly 3 views, id 3 gives
     * null.
     */
    private View findSubCardView(int id, ICardBean cardBean) {
        RailwayWidgetCard uiView;
        View contentView = null;

        // Large screen layouts read the assistant_nor_dev views, and other layouts read the
        // assistant_fold_dev views.
        if (DeviceTypeUtil.INSTANCE.isLargeScreenLayout(itemView.getContext())) {
            uiView = RailwayManager.getInstance().findRailwayView("assistant_nor_dev", cardBean.getString("railway_card_id"));
        } else {
            uiView = RailwayManager.getInstance().findRailwayView("assistant_fold_dev", cardBean.getString("railway_card_id"));
        }
        if (uiView == null || uiView.getViews().isEmpty()) {
            JoviLog.warn("RailWayVewHolder", "bindViewBySubCardType uiView is null");
            return null;
        }

        //至少包含3个布局时才取对应索引的内容布局
        if (uiView.getViews().size() >= 3 && id < uiView.getViews().size()) {
            contentView = uiView.getViews().get(id);
        }
        JoviLog.debug("RailWayVewHolder", "bindViewBySubCardType uiView:" + uiView.getViews().size() + " contentView:" + contentView);
        return contentView;
    }

    private void setRoundedOutline(FrameLayout parent) {
        // Four radii are converted from dp once, here; the system fillet level picks one of them,
        // so the level must be 0 to 3.
        final int[] radiusSize = new int[]{
                DensityUtils.dpToPx(itemView.getContext(), 6.0f),
                DensityUtils.dpToPx(itemView.getContext(), 17.0f),
                DensityUtils.dpToPx(itemView.getContext(), 24.0f),
                DensityUtils.dpToPx(itemView.getContext(), 34.0f)
        };

        parent.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The level is read on each outline call, so a changed system setting takes effect
                // the next time the outline is computed.
                int radius = radiusSize[ThemeIconUtils.getSystemFilletLevel()];
                G2CornerUtil.setOutLineG2RoundRect(outline, 0, 0, view.getWidth(),
                        view.getHeight(), radius, view);
            }
        });
        // Without clipping, the outline would shape only the shadow, and children would still draw
        // with square corners.
        parent.setClipToOutline(true);
    }


    public View createShareView(int subCardType, View view, ICardBean cardBean) {
        View shareView = null;
        JoviLog.debug("RailWayVewHolder", "createShareView");
        if (subCardType == 1) {
            shareView = findSubCardView(1, cardBean);
        } else if (subCardType == 2) {
            shareView = findSubCardView(3, cardBean);
        }
        // When the share view is missing, the caller's own view is returned instead, so the result
        // is null only if view is null.
        if (shareView == null) {
            JoviLog.warn("RailWayVewHolder", "createShareView contentView is null");
            shareView = view;
        }
        return shareView;
    }

    public final void setJumpClickListener(final ICardBean cardBean) {
        cardParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("travelId", cardBean.getString("railway_card_id"));
                IViewClick viewClick = SdkServiceRegistry.getService(IViewClick.class);
                // The click is forwarded with code 1000 and a bundle that holds the card id under
                // the key travelId.
                ViewClickBean clickBean = new ViewClickBean("com.vivo.asssistant.train.railway", 1000, bundle);
                viewClick.onClick(clickBean);
            }
        });
    }

    public void setData(int nextCardType, int subCardType, View view, ICardBean cardBean) {
        JoviLog.debug("RailWayVewHolder", "setData cardType:" + nextCardType + " subCardType:" + subCardType);
        // Clearing first keeps a rebound row from showing the previous card; on the early return
        // below, the frame stays empty and its outline and click listener are not set again.
        cardParent.removeAllViews();

        View contentView = null;
        if (subCardType == 1) {
            contentView = findSubCardView(0, cardBean);
        } else if (subCardType == 2) {
            contentView = findSubCardView(2, cardBean);
        }

        if (contentView == null) {
            JoviLog.debug("RailWayVewHolder", "setData contentView is null");
            return;
        }

        // A view can have only one parent, so the stored view is detached from wherever it was
        // last shown; addView would otherwise throw.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        try {
            bottomLayout = contentView.findViewById(R.id.railway_bottom_layout);

            List<CrgecentTrainBean> list = RailwayController.getInstance(view.getContext()).queryAllDatas();
            boolean needGuotieShowChinaTips = TrainUiUtils.needShowGuotieChinaTips(view.getContext(),
                    RailwayManager.findTrainBean(view.getContext(), cardBean.getString("railway_card_id")), list);
            //需提示国铁信息，或不支持12306且支持离线服务时展示底部引导区域
            boolean isSupport12306 = false;
            // ROM support types 1 and 3 count as supporting 12306; for example, type 2 leaves the
            // flag false.
            if (SydeToSdk.getRomSupportType(itemView.getContext(), FtBuild.getRomVersion())
                    == 1 || SydeToSdk.getRomSupportType(itemView.getContext(),
                    FtBuild.getRomVersion()) == 3){
                isSupport12306 = true;
            }
            final boolean isOfflineSupported = OfflineHelper.INSTANCE.isOfflineSupported();
            JoviLog.debug("RailWayVewHolder", "setData needGuotieShowChinaTips:" + needGuotieShowChinaTips + ", isSupportGtOffline:" + isOfflineSupported + ",isSupport12306=" + isSupport12306);
            // The area shows when tips are needed, or when 12306 is unsupported but offline
            // service is supported; with no tips and offline support, type 2 makes it visible and
            // type 1 hides it.
            bottomLayout.setVisibility(needGuotieShowChinaTips || (!isSupport12306 && isOfflineSupported) ? View.VISIBLE : View.GONE);
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final Uri uri = Uri.parse("assistant://com.vivo.assistant/authorization?&to=authorization_12306&from=banner_assistant_widget");
                        final Intent intent;
                        // With offline support, the click opens the offline notice screen;
                        // otherwise it opens the authorization URI and clears the task.
                        if (isOfflineSupported) {
                            intent = new Intent("com.vivo.assistant.gt.offline.notice");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            intent = new Intent("android.intent.action.VIEW", uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        intent.setPackage(itemView.getContext().getPackageName());
                        itemView.getContext().startActivity(intent);

                    } catch (Exception e) {
                        Logger.logError("RailWayVewHolder", "onClick jump auth error:" + e.getMessage());
                    }
                }
            });
            cardParent.addView(contentView);
        } catch (Exception e) {
            // If any step above throws, the content view is not added, yet the rounding and the
            // jump listener below are still applied.
            JoviLog.errorWithThrowable("RailWayVewHolder", "setData error", e);
        }

        //给卡片设置圆角
        setRoundedOutline(cardParent);
        //跳转
        setJumpClickListener(cardBean);
    }

}
