/*
 * Builds and posts the scenic-spot notification card for one ScenicSpotInfo, and handles clicks on
 * its buttons. createCard derives ScenicSpotFlags and a SceneryCardModel from the info. It skips
 * rebuilding when the card already in slot 100 shows the same scenery, picks which of up to three
 * actions to offer, and hands the built card to NotificationController. Clicks from the dock
 * listener and from the model's CardClickListener end in startH5, HybridPlatformUtils or the
 * perfomMapInfo methods, which check the installed map version before firing a VIEW intent. The
 * card's creation time lives in CardTimeStore under TOURIST_100, and the two save records track
 * the shown spot and the spot the user dismissed.
 */
package com.vivo.assistant.services.scene.scenicspot.cardControl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.analytics.util.LogUtil;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.controller.notification.NotificationRemovedListener;
import com.vivo.assistant.controller.notification.ManualRemovedListener;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.store.CardTimeStore;
import com.vivo.assistant.controller.notification.model.CardClickListener;
import com.vivo.assistant.controller.notification.model.SceneryCardModel;
import com.vivo.assistant.services.scene.scenicspot.MapUtils;
import com.vivo.assistant.services.scene.scenicspot.ScenicSpotDataReport;
import com.vivo.assistant.services.scene.scenicspot.ScenicSpotFlags;
import com.vivo.assistant.services.scene.scenicspot.ScenicSpotInfo;
import com.vivo.assistant.services.scene.scenicspot.record.SceneryCurrentSave;
import com.vivo.assistant.services.scene.scenicspot.record.SceneryRemoveSave;
import com.vivo.assistant.services.scene.scenicspot.serviceprovider.SceneryPoiInfo;
import com.vivo.assistant.ui.mirafen.MirafenHelper;
import com.vivo.assistant.ui.hiboardcard.content.ScenicSpotCardContent;
import com.vivo.assistant.util.HybridPlatformUtils;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.ArrayList;

public class CreateScenicSpotCard {
    /**
     * Source of the names, URLs and flags read by createCard and by every click callback it
     * installs.
     */
    ScenicSpotInfo mScenicSpotInfo;
    Context mContext;
    private static final String TAG = "CreateScenicSpotCard-Scenery";
    /**
     * Holds the flags of the spot whose card is posted; createCard saves it and both removal
     * listeners clear it.
     */
    SceneryCurrentSave mSceneryCurrentSave;
    /**
     * Holds the flags of a card the user removed by hand; the manual removal listener fills it and
     * each successful createCard clears it.
     */
    SceneryRemoveSave mSceneryRemoveSave;

    /**
     * Both save records are built from the given context; nothing is posted until createCard runs.
     */
    public CreateScenicSpotCard(Context context, ScenicSpotInfo scenicSpotInfo) {
        this.mContext = context;
        this.mScenicSpotInfo = scenicSpotInfo;
        mSceneryCurrentSave = new SceneryCurrentSave(context);
        mSceneryRemoveSave = new SceneryRemoveSave(context);
    }

    /**
     * Opens the URI as a browsable VIEW intent. It is pinned to the browser package named below
     * only when getPackageInfo finds that package; otherwise the system picks a handler. Returns
     * false only when startActivity throws, for example when no activity can handle the URI.
     */
    public static boolean startH5(Context context, Uri uri) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.addFlags(268435456);
        intent.setData(uri);
        PackageInfo packageInfo = null;
        try {
            // A missing package is only logged; packageInfo stays null and the intent is left
            // unpinned.
            packageInfo = context.getPackageManager().getPackageInfo("com.vivo.browser", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            intent.setPackage("com.vivo.browser");
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Opens a route URI in the map app, choosing among three cases by the version MapUtils
     * reports. A version of -1 shows the install dialog, a version below 820 only logs, and 820 or
     * above fires a VIEW intent. Any exception, including a failed startActivity, is printed and
     * swallowed, so callers get no signal of failure.
     */
    final void perfomMapInfoRoute(final Context context, Uri uri, final boolean fromMirafen) {
        LogUtil.d(TAG, "perfomMapInfoRoute");
        try {
            if (MapUtils.getBaiduMapVersion(this.mContext) == -1) {
                LogUtil.d(TAG, "not install baidu map");
                MapUtils.showInstallDialog(context, fromMirafen, context.getString(R.string.install_baidumap_tips), "scenic_serv");
            } else if (!isSupportRoute(context)) {
                LogUtil.d(TAG, "isSupportRoute false");
            } else {
                LogUtil.d(TAG, uri.toString());
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(268435456);
                intent.setData(uri);
                this.mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same three-way check as perfomMapInfoRoute but with the 860 threshold of isSupportShoot; for
     * example, a reported version of 850 logs and opens nothing.
     */
    final void perfomMapInfoShoot(final Context context, Uri uri, final boolean fromMirafen) {
        LogUtil.d(TAG, "perfomMapInfoShoot");
        try {
            if (MapUtils.getBaiduMapVersion(this.mContext) == -1) {
                LogUtil.d(TAG, "not install baidu map");
                MapUtils.showInstallDialog(context, fromMirafen, context.getString(R.string.install_baidumap_tips), "scenic_serv");
            } else if (!isSupportShoot(context)) {
                LogUtil.d(TAG, "isSupportShoot false");
            } else {
                LogUtil.d(TAG, uri.toString());
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(268435456);
                intent.setData(uri);
                this.mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for a reported map version of 820 or more; an absent app (-1) also yields false, so
     * callers test -1 first to show the install dialog instead.
     */
    public static boolean isSupportRoute(Context context) {
        if (MapUtils.getBaiduMapVersion(context) >= 820) {
            return true;
        }
        return false;
    }

    public static boolean isSupportShoot(Context context) {
        if (MapUtils.getBaiduMapVersion(context) >= 860) {
            return true;
        }
        return false;
    }

    /**
     * Posts the card and returns true, or returns treatSameAsCreated without posting when the card
     * in slot 100 already shows the same scenery. sticky is passed straight to the builder. On
     * success it updates CardTimeStore, both save records and the controller's slot 100.
     */
    public boolean createCard(boolean sticky, boolean treatSameAsCreated) {
        boolean isChinese;
        int buttonCount;
        SceneryCardModel sceneryCardModel = new SceneryCardModel();
        final SceneryPoiInfo sceneryPoiInfo = this.mScenicSpotInfo.getSceneryPoiInfo();
        ScenicSpotFlags scenicSpotFlags = this.mScenicSpotInfo.getScenicSpotFlags();
        // The flag name prefers the POI name; a null POI or an empty POI name falls back to the
        // spot's own name.
        if (this.mScenicSpotInfo.getSceneryPoiInfo() == null || TextUtils.isEmpty(this.mScenicSpotInfo.getSceneryPoiInfo().getName())) {
            scenicSpotFlags.name = this.mScenicSpotInfo.getName();
        } else {
            scenicSpotFlags.name = this.mScenicSpotInfo.getSceneryPoiInfo().getName();
        }
        scenicSpotFlags.id = this.mScenicSpotInfo.getId();
        sceneryCardModel.mDataSources = this.mScenicSpotInfo.getBrand();
        sceneryCardModel.spotFlags = scenicSpotFlags;
        // Looks up the posted TOURIST card at slot 100, the same slot putCard writes at the end.
        NotificationCard card = NotificationController.getInstance().getCard("TOURIST", 100);
        if (card != null) {
            // The cast assumes any card in this slot carries a SceneryCardModel, as cards built
            // here do.
            SceneryCardModel currentModel = (SceneryCardModel) card.getModel();
            // The card counts as the same when the types match, or when the new type is 1 whatever
            // the old type is, and isSameScenery holds. For example, a new type 1 against an old
            // type 2 for the same scenery returns early.
            if ((scenicSpotFlags.type == currentModel.spotFlags.type || scenicSpotFlags.type == 1) && scenicSpotFlags.isSameScenery(currentModel.spotFlags)) {
                LogUtil.d(TAG, "is same card ");
                if (treatSameAsCreated) {
                    return true;
                }
                return false;
            }
        }
        LogUtil.d(TAG, "createCard");
        // actionCount tallies buttons as they are added; the final tally becomes btnCount.
        int actionCount = 0;
        ArrayList arrayList = new ArrayList();
        // The voice guide action (id 15) is offered for every type except 2.
        if (this.mScenicSpotInfo.getScenicSpotFlags().type != 2) {
            arrayList.add(new ActionTag(this.mContext.getString(R.string.voice_navigation), 15));
            sceneryCardModel.isHasVoice = true;
            actionCount = 1;
        }
        long baiduMapVersion = MapUtils.getBaiduMapVersion(this.mContext);
        // The route action (id 20) needs a POI with a non-empty route URL and a map that is either
        // absent (version -1, so a click shows the install dialog) or at least version 820. An
        // installed map below 820 hides it.
        if (!(sceneryPoiInfo == null || TextUtils.isEmpty(sceneryPoiInfo.getSceneryRouteActionUrl()) || (baiduMapVersion != -1 && !isSupportRoute(this.mContext)))) {
            arrayList.add(new ActionTag(this.mContext.getString(R.string.touring_line), 20));
            sceneryCardModel.isHasRoutes = true;
            actionCount++;
        }
        // The shot action (id 19) follows the same rule with 860. Example: type 2, both URLs set,
        // map version 830 gives no voice action, a route action, and no shot action, so btnCount
        // is 1.
        if (sceneryPoiInfo == null || TextUtils.isEmpty(sceneryPoiInfo.getSceneryShootActionUrl()) || (baiduMapVersion != -1 && !isSupportShoot(this.mContext))) {
            buttonCount = actionCount;
        } else {
            arrayList.add(new ActionTag(this.mContext.getString(R.string.shooting_point), 19));
            sceneryCardModel.isHasShot = true;
            buttonCount = actionCount + 1;
        }
        sceneryCardModel.btnCount = buttonCount;
        // Dispatches dock clicks by columnIndex, which matches the ids given to the ActionTags
        // above (15, 19, 20); any other index does nothing.
        DockClickListener dockClickListener = new DockClickListener() {
            public void onDockClicked(final Context context, NotificationCard notificationCard, int columnIndex, String actionName, int sourceType, String actionValue) {
                LogUtil.d(CreateScenicSpotCard.TAG, "columnIndex: " + columnIndex + " actionName: " + actionName + " sourceType: " + sourceType);
                // Only sourceType 1 counts as fromMirafen.
                final boolean fromMirafen = sourceType == 1;
                switch (columnIndex) {

                    case 15:
                        // The H5 fallback runs only when openQuickAppOrUrl returns false and an H5
                        // URL exists. The click is reported even when MirafenHelper blocks the
                        // launch, with the H5 URL tagged 2#.
                        if (!HybridPlatformUtils.openQuickAppOrUrl(context, "TOURIST", "scenic_serv", mScenicSpotInfo.getQuickapp(), mScenicSpotInfo.getTargetUrl(), "语音导游", fromMirafen, "") && mScenicSpotInfo.getH5Url() != null) {
                            if (!MirafenHelper.getInstance().isLaunchBlocked()) {
                                CreateScenicSpotCard.startH5(mContext, Uri.parse(mScenicSpotInfo.getH5Url()));
                            }
                            StatisticsUtils.reportClickWithSource("TOURIST", "scenic_serv", "语音导游", null, "2#" + mScenicSpotInfo.getH5Url(), fromMirafen);
                            return;
                        }
                        return;
                    case 19:
                        if (sceneryPoiInfo != null) {
                            // When launches are blocked and the click comes from Mirafen, the
                            // click is only reported and no map is opened.
                            if (MirafenHelper.getInstance().isLaunchBlocked() && fromMirafen) {
                                StatisticsUtils.reportClick("TOURIST", "scenic_serv", "拍摄点", null, "1#" + ScenicSpotDataReport.getJpValue());
                                return;
                            }
                            perfomMapInfoShoot(context, Uri.parse(sceneryPoiInfo.getSceneryShootActionUrl()), fromMirafen);
                            // Reported after the map call returns, whether or not a map opened,
                            // since perfomMapInfoShoot swallows its own failures.
                            StatisticsUtils.reportClickWithSource("TOURIST", "scenic_serv", "拍摄点", null, "1#" + ScenicSpotDataReport.getJpValue(), fromMirafen);
                            return;
                        }
                        return;
                    case 20:
                        if (sceneryPoiInfo != null) {
                            if (MirafenHelper.getInstance().isLaunchBlocked() && fromMirafen) {
                                StatisticsUtils.reportClick("TOURIST", "scenic_serv", "游览线路", null, "1#" + ScenicSpotDataReport.getJpValue());
                                return;
                            }
                            perfomMapInfoRoute(context, Uri.parse(sceneryPoiInfo.getSceneryRouteActionUrl()), fromMirafen);
                            StatisticsUtils.reportClickWithSource("TOURIST", "scenic_serv", "游览线路", null, "1#" + ScenicSpotDataReport.getJpValue(), fromMirafen);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        // Handles clicks on the card body with the same logic as the dock. Here fromMirafen
        // arrives directly instead of being derived from sourceType, and onPicClick adds a picture
        // action that the dock lacks.
        sceneryCardModel.cardClickListener = new CardClickListener() {
            public void onShotClick(Context context, boolean fromMirafen) {
                LogUtil.d(CreateScenicSpotCard.TAG, "mOnScenicBtnCardClick:  onShotClick isfromMirafen=" + fromMirafen);
                if (sceneryPoiInfo != null) {
                    if (MirafenHelper.getInstance().isLaunchBlocked() && fromMirafen) {
                        StatisticsUtils.reportClick("TOURIST", "scenic_serv", "拍摄点", null, "1#" + ScenicSpotDataReport.getJpValue());
                        return;
                    }
                    perfomMapInfoShoot(context, Uri.parse(sceneryPoiInfo.getSceneryShootActionUrl()), fromMirafen);
                    StatisticsUtils.reportClickWithSource("TOURIST", "scenic_serv", "拍摄点", null, "1#" + ScenicSpotDataReport.getJpValue(), fromMirafen);
                }
            }

            public void onVoiceClick(Context context, boolean fromMirafen) {
                LogUtil.d(CreateScenicSpotCard.TAG, "mOnScenicBtnCardClick:  onVoiceClick isfromMirafen=" + fromMirafen);
                if (!HybridPlatformUtils.openQuickAppOrUrl(context, "TOURIST", "scenic_serv", mScenicSpotInfo.getQuickapp(), mScenicSpotInfo.getTargetUrl(), "语音导游", fromMirafen, "") && mScenicSpotInfo.getH5Url() != null) {
                    if (!MirafenHelper.getInstance().isLaunchBlocked()) {
                        CreateScenicSpotCard.startH5(mContext, Uri.parse(mScenicSpotInfo.getH5Url()));
                    }
                    StatisticsUtils.reportClickWithSource("TOURIST", "scenic_serv", "语音导游", null, "2#" + mScenicSpotInfo.getH5Url(), fromMirafen);
                }
            }

            public void onRoutesClick(Context context, boolean fromMirafen) {
                LogUtil.d(CreateScenicSpotCard.TAG, "mOnScenicBtnCardClick:  onRoutesClick isfromMirafen=" + fromMirafen);
                if (sceneryPoiInfo != null) {
                    if (MirafenHelper.getInstance().isLaunchBlocked() && fromMirafen) {
                        StatisticsUtils.reportClick("TOURIST", "scenic_serv", "游览路线", null, "1#" + ScenicSpotDataReport.getJpValue());
                        return;
                    }
                    perfomMapInfoRoute(context, Uri.parse(sceneryPoiInfo.getSceneryRouteActionUrl()), fromMirafen);
                    StatisticsUtils.reportClickWithSource("TOURIST", "scenic_serv", "游览路线", null, "1#" + ScenicSpotDataReport.getJpValue(), fromMirafen);
                }
            }

            public void onPicClick(Context context, boolean fromMirafen) {
                LogUtil.d(CreateScenicSpotCard.TAG, "mOnScenicBtnCardClick:  onPicClick isfromMirafen=" + fromMirafen);
                // A non-empty SI URL goes to HybridPlatformUtils with no launch-block check or
                // report here. Otherwise the POI detail URL, if present, is opened through
                // perfomMapInfoRoute and so is subject to its 820 version rule.
                if (!TextUtils.isEmpty(mScenicSpotInfo.getSiUrl())) {
                    HybridPlatformUtils.openQuickAppOrUrl(context, "TOURIST", "scenic_serv", mScenicSpotInfo.getQuickapp(), mScenicSpotInfo.getSiUrl(), "图片", fromMirafen, "");
                } else if (sceneryPoiInfo != null && !TextUtils.isEmpty(sceneryPoiInfo.getSceneryPoiDetailActionUrl())) {
                    if (MirafenHelper.getInstance().isLaunchBlocked() && fromMirafen) {
                        StatisticsUtils.reportClick("TOURIST", "scenic_serv", "图片", null, "1#" + ScenicSpotDataReport.getJpValue());
                        return;
                    }
                    perfomMapInfoRoute(context, Uri.parse(sceneryPoiInfo.getSceneryPoiDetailActionUrl()), fromMirafen);
                    StatisticsUtils.reportClickWithSource("TOURIST", "scenic_serv", "图片", null, "1#" + ScenicSpotDataReport.getJpValue(), fromMirafen);
                }
            }
        };
        sceneryCardModel.introPicId = this.mScenicSpotInfo.getIntroPicId();
        sceneryCardModel.welcomeText = this.mContext.getString(R.string.scenic_spot_welcome_tips);
        String language = this.mContext.getResources().getConfiguration().locale.getLanguage();
        // An empty language, or one ending in zh, selects the Chinese name; any other locale uses
        // getEnName for the model title, card title and welcome text alike.
        if (TextUtils.isEmpty(language) || language.endsWith("zh")) {
            isChinese = true;
            sceneryCardModel.title = this.mScenicSpotInfo.getName();
        } else {
            sceneryCardModel.title = this.mScenicSpotInfo.getEnName();
            isChinese = false;
        }
        sceneryCardModel.shotName = this.mContext.getResources().getString(R.string.shooting_point);
        sceneryCardModel.voiceName = this.mContext.getResources().getString(R.string.voice_navigation);
        sceneryCardModel.routesName = this.mContext.getResources().getString(R.string.touring_line);
        // Reuses the stored creation time so a rebuilt card keeps its first creation time; 0 or a
        // negative value means none is stored, and the current time is used.
        long time = CardTimeStore.getInstance(this.mContext).get("TOURIST_100");
        if (time <= 0) {
            time = System.currentTimeMillis();
        }
        // setTime always gets the current time, while setCreateTime gets the kept time. The
        // actions are bound to dockClickListener, so the ActionTag ids must stay in step with its
        // switch.
        NotificationCard newCard = new NotificationBuilder().setCardType("TOURIST").setIcon(R.drawable.senic_small_pic).setStyle(2).setType(this.mContext.getString(R.string.scenic_spot)).setTitle(isChinese ? this.mScenicSpotInfo.getName() : this.mScenicSpotInfo.getEnName()).setContentText(this.mContext.getString(R.string.scenic_spot_welcome_tips, new Object[]{isChinese ? this.mScenicSpotInfo.getName() : this.mScenicSpotInfo.getEnName()})).setCardModel(sceneryCardModel).setSource("scenic_serv").setTime(System.currentTimeMillis()).setCreateTime(time).setActions(arrayList, dockClickListener).setSticky(sticky).setRemovedListener(new NotificationRemovedListener() {
            public void onNotificationRemoved(final NotificationCard notificationCard) {
                // The cleanup is posted to TaskScheduler with no delay instead of running inside
                // the callback.
                TaskScheduler.getInstance().postDelayed(new Runnable() {
                    public void run() {
                        // Automatic removal forgets both the stored creation time and the current
                        // spot.
                        CardTimeStore.getInstance(mContext).remove("TOURIST_100");
                        if (notificationCard != null) {
                            LogUtil.d(CreateScenicSpotCard.TAG, "  onNotificationRemoved id=" + mScenicSpotInfo.getId());
                            mSceneryCurrentSave.removeCurrent();
                        }
                    }
                }, 0);
            }

            public void onExpandedChanged(boolean expanded) {
            }
        }).setManualRemovedListener(new ManualRemovedListener() {
            public void onNotificationRemoved(final NotificationCard notificationCard) {
                TaskScheduler.getInstance().postDelayed(new Runnable() {
                    public void run() {
                        if (notificationCard != null) {
                            LogUtil.d(CreateScenicSpotCard.TAG, " Manual onNotificationRemoved id=" + mScenicSpotInfo.getId());
                            SceneryCardModel sceneryCardModel = (SceneryCardModel) notificationCard.getModel();
                            if (sceneryCardModel != null) {
                                // Manual removal records the dismissed spot's flags before
                                // clearing the current record.
                                mSceneryRemoveSave.saveCurrent(sceneryCardModel.spotFlags);
                                LogUtil.d(CreateScenicSpotCard.TAG, " Manual onNotificationRemoved id=" + sceneryCardModel.spotFlags.toString());
                            }
                            mSceneryCurrentSave.removeCurrent();
                        }
                    }
                }, 0);
            }
        }).setContent(new ScenicSpotCardContent(this.mScenicSpotInfo, isChinese).createContent(sceneryCardModel)).build();
        // Steps run in order: store the time, post the card, save the current spot, then clear any
        // earlier dismissal record.
        CardTimeStore.getInstance(this.mContext).add("TOURIST_100", time);
        NotificationController.getInstance().putCard(100, newCard);
        this.mSceneryCurrentSave.saveCurrent(scenicSpotFlags);
        this.mSceneryRemoveSave.removeCurrent();
        return true;
    }
}
