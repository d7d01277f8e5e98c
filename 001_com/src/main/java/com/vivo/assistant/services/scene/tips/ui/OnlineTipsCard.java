/*
 * Builds a tips card that carries both a notification view and a MiraFen view of one online tip,
 * and handles taps on that card. createTipsCard fills both views from the same OnlineTipsInfo and
 * hands the card to SceneCardController under the tip id. The notification view's button, content
 * and delete listeners all call onClicked with different flags. onClicked either deletes the tip
 * or opens its link, trying a fast app first, then an installed app, then an H5 page, and stops at
 * the first that succeeds.
 */
package com.vivo.assistant.services.scene.tips.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.stats.report.TipsStatistics;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.model.NotificationCardInfo;
import com.vivo.assistant.controller.notification.model.NotificationClickListener;
import com.vivo.assistant.services.net.push.PreferenceHelper;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsActionInfo;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsInfo;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsUtils;
import com.vivo.assistant.services.scene.tips.util.TipsCreateFactoryUtil;
import com.vivo.assistant.ui.mirafen.MiraFenManager;
import com.vivo.assistant.ui.priberix.TipsHbInfo;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.HybridPlatformUtils;

public class OnlineTipsCard {
    private static final String TAG = "OnlineTipsCard";

    /**
     * Builds one card carrying both the notification view and the MiraFen view of the same tip,
     * and shows it under the tip's id.
     */
    public void createTipsCard(final Context context, final OnlineTipsInfo info, boolean fromMirafen) {
        NotificationCard card = new NotificationCardBuilder().setCardKey("TIPS").setIcon(R.drawable.ic_express_title)
                .setType(context.getString(R.string.express)).setCardInfo(getCardInfo(context, info)).setSceneName("tips")
                .setHbInfo(getHbCardInfo(context, info)).build();
        CommonLogger.d(TAG, "createTipsCard: ");
        SceneCardController.getInstance().showCard(info.getTipsId(), card);
    }

    /**
     * Fills the MiraFen view with the same icon, text and button rule as the notification view,
     * and tags it with the tip id so the MiraFen entry maps back to the same tip.
     */
    private TipsHbInfo getHbCardInfo(Context context, final OnlineTipsInfo info) {
        TipsHbInfo hbInfo = new TipsHbInfo();
        hbInfo.mIconUri = info.getIconUrl();
        hbInfo.mTipContent = info.getDisplayText();
        boolean isButtonShow = OnlineTipsUtils.isShowButton(info, context);
        // When isShowButton is false, mBtnText keeps the default value of a new TipsHbInfo.
        if (isButtonShow) {
            hbInfo.mBtnText = info.getButtonName();
        }
        hbInfo.mType = 3;
        hbInfo.mId = info.getTipsId();

        return hbInfo;
    }

    /**
     * Each listener captures this info object, so a later tap acts on the tip as it was when the
     * card was built.
     */
    private NotificationCardInfo getCardInfo(Context context, final OnlineTipsInfo info) {
        NotificationCardInfo cardInfo = new NotificationCardInfo();

        cardInfo.mIconUri = info.getIconUrl();
        cardInfo.mTipContent = info.getDisplayText();
        boolean isButtonShow = OnlineTipsUtils.isShowButton(info, context);

        // Checked separately from getHbCardInfo, but both views use the same isShowButton rule, so
        // they agree on whether a button appears.
        if (isButtonShow) {
            cardInfo.mBtnText = info.getButtonName();
        }
        // The three listeners differ only in flags: the button passes isButtonClicked=true,
        // content passes all false, and delete passes isDelete=true. All three report
        // fromMirafen=false.
        cardInfo.buttonListener = new NotificationClickListener() {
            @Override
            public void onClick(Context context) {
                CommonLogger.d(TAG, "mTipsListerer");
                onClicked(context, info, false,false,true);
            }
        };
        cardInfo.contentListener = new NotificationClickListener() {
            @Override
            public void onClick(Context context) {
                CommonLogger.d(TAG, "mContentListerer");
                onClicked(context, info, false,false,false);
            }
        };
        cardInfo.deleteListener = new NotificationClickListener() {
            @Override
            public void onClick(Context context) {
                CommonLogger.d(TAG, "mDeleteListerer");
                onClicked(context, info,false,true,false);


            }
        };

        return cardInfo;
    }

    /**
     * The checks run in a fixed order: a null info is ignored, delete wins over the other flags,
     * and otherwise the chosen link is tried as a fast app, then an app, then H5.
     */
    public void onClicked(final Context context,final OnlineTipsInfo info, boolean fromMirafen,boolean isDelete,boolean isButtonClicked) {
        CommonLogger.i(TAG, "onclicked fromMirafen = " + fromMirafen +" isDelete = "+isDelete);
        if(info == null){
            CommonLogger.i(TAG,"tipsInfo is null return .. ");
            return;
        }
        try {
            int tipsId = info.getTipsId();
            // The string form of the id is only needed by the fast app call.
            String tipsIdString = tipsId + "";
            if (isDelete) {
                //删除卡片
                PreferenceHelper.getInstance().putBoolean("tips_delete_" + tipsId, true);
                // The persisted "tips_delete_<id>" flag is written before the tip is removed and
                // MiraFen is refreshed.
                TipsCreateFactoryUtil.deleteTipsId(tipsId, false, true);
                MiraFenManager.getInstance().refreshCards();
                TipsStatistics.reportDelete(tipsId, fromMirafen);
                return;
            }
            String name;
            OnlineTipsActionInfo linkInfo;
            // The button path takes the button link and the button's own name. The content path
            // returns early unless its link has a non-empty link id.
            if (isButtonClicked) {
                linkInfo = info.getButtonLink();
                name = info.getButtonName();
            }else{
                linkInfo = info.getContentLink();
                if (linkInfo == null || TextUtils.isEmpty(linkInfo.getLinkId())) {
                    CommonLogger.i(TAG, "getContentLink is null return .. ");
                    return;
                }
                // A fixed label stands in for the click name on content taps, for the fast app
                // call and statistics.
                name = "内容";
            }

            // The fast app is tried only when a fast link exists and the hybrid platform is
            // installed. If openFastApp returns false, control falls through to the app and H5
            // options.
            if (!TextUtils.isEmpty(linkInfo.getCpFastLink()) && HybridPlatformUtils.isHybridPlatformInstalled(context)) {
                if (HybridPlatformUtils.openFastApp(VivoAssistantApplication.getInstance().getApplicationContext(), "TIPS", "tips", linkInfo.getCpFastLink(), name, fromMirafen, tipsIdString)) {
                    return;
                }
            }

            // An app is launched only if the package is installed and its versionCode is at least
            // getAppMinVersion. For example, with a minimum of 100, installed version 120 opens
            // the app, while version 90 falls through to the H5 link.
            if (!TextUtils.isEmpty(linkInfo.getPackageName())) {
                PackageInfo packageInfo = CollectionUtils.getPackageInfo(linkInfo.getPackageName());
                if (packageInfo != null) {
                    long versionCode =packageInfo.versionCode;
                    CommonLogger.d(TAG,"versinCode ="+versionCode);

                    if (versionCode >= linkInfo.getAppMinVersion()) {

                        Intent intent = new Intent();
                        // A non-empty activity name makes the intent explicit. Without one, the
                        // intent is only restricted to the package, and the action and data below
                        // pick the target.
                        if (!TextUtils.isEmpty(linkInfo.getActivityName())) {
                            intent.setClassName(linkInfo.getPackageName(), linkInfo.getActivityName());
                        } else {
                            intent.setPackage(linkInfo.getPackageName());
                        }
                        if (!TextUtils.isEmpty(linkInfo.getFosAction())) {
                            intent.setAction(linkInfo.getFosAction());
                        }
                        if (!TextUtils.isEmpty(linkInfo.getUri())) {
                            intent.setData(Uri.parse(linkInfo.getUri()));
                        }
                        // The open is reported before startActivity. If the start throws, the
                        // outer catch only logs it and the H5 link is not tried.
                        TipsStatistics.reportAppOpen(name, tipsId, linkInfo.getPackageName(), fromMirafen);
                        // Needed because the context passed in may not be an Activity, and
                        // starting an activity from such a context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                }
            }


            // The H5 link is the last option. Its own try keeps a failed start from reaching the
            // outer catch, and statistics are reported only after the start succeeds.
            if (!TextUtils.isEmpty(linkInfo.getCpH5Link())) {
                try {
                    // cp跳转h5页面
                    Uri uri = Uri.parse(linkInfo.getCpH5Link());
                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(viewIntent);
                    TipsStatistics.reportH5Open(name, tipsId, linkInfo.getCpH5Link(), fromMirafen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } catch (Exception ex) {
            CommonLogger.e(TAG, ex.getLocalizedMessage());
        }
    }
}
