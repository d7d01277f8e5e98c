/*
 * Builds the nested Bundles for an island notification from a CardItem. createIslandItem() fills
 * the outer bundle and embeds the island bundle from createIslandBundle(). That method adds left
 * and right sub-bundles and chooses the card-info builder by notifyInfo.getOrder(). Each builder
 * returns null for null input, and nullable Integer values are put only when present, so a missing
 * key means the value was not set.
 */
package island;

import notification2.NotificationBundles;

import android.os.Bundle;

import app.card.icon.CardIconInfo;
import app.notification2.NotificationData;
import app.log3.JoviLog;
import notice.card.CardModel;
import notification3.NotificationItem;
import notify.model.CardItem;
import notify.model.NotifyInfo;

/**
 * 岛卡数据封装
 */
public final class IslandBundleCreator {

    /**
     * 岛卡数据封装
     */
    public static Bundle createIslandItem(CardItem cardItem) {
        if (cardItem == null)
            return null;

        Bundle bundle = new Bundle();
        // The card priority is stored under the operation key, and the notice's read flag controls
        // the sound flag.
        bundle.putInt("notification.obrivik.operation", cardItem.getPriority());
        bundle.putBoolean("notification.obrivik.islandNotify", true);
        bundle.putBoolean("notification.obrivik.showNotify", false);
        // The nested island bundle comes from the card's notice and may be null when the notice is
        // null.
        bundle.putBundle("notification.obrivik.island", createIslandBundle(cardItem.getNotice()));
        bundle.putBoolean("notification.obrivik.sound", cardItem.getNotice().isRead()); //是否播放提示音
        bundle.putString("notification.obrivik.eventInfo", cardItem.getNotice().getSubtitle());
        // The card label is placed under the custom key of the outer bundle.
        bundle.putString("notification.obrivik.customObrivik", cardItem.getLabel());
        JoviLog.debug("IslandBundleCreator", "createIslandItem bundle=" + bundle);
        return bundle;
    }

    /**
     * 动态岛数据封装
     */
    public static Bundle createIslandBundle(NotifyInfo notifyInfo) {
        if (notifyInfo == null)
            return null;

        Bundle bundle = new Bundle();
        // The template keys take values from the notify info: kind for the left side and badge
        // count for the right side.
        bundle.putInt("island.obrivik.leftTemplate", notifyInfo.getKind()); //左侧信息种类
        bundle.putBundle("island.obrivik.leftInfo", createLeftInfo(notifyInfo.getCategory()));
        bundle.putInt("island.obrivik.rightTemplate", notifyInfo.getBadgeCount()); //右侧信息种类
        bundle.putBundle("island.obrivik.rightInfo", createRightInfo(notifyInfo.getAction()));

        bundle.putBoolean("island.obrivik.forceShow", notifyInfo.isPinned()); //强制显示动态岛
        bundle.putBoolean("island.obrivik.forceShowCard", notifyInfo.isDismissible()); //强制显示中卡
        // The timeout value is stored as the island click setting, and the content intent is
        // stored as the click response.
        bundle.putInt("island.obrivik.islandClick", notifyInfo.getTimeout()); //岛卡点击响应
        bundle.putParcelable("island.obrivik.clickResp", notifyInfo.getContentIntent());
        bundle.putString("island.obrivik.landingInfo", notifyInfo.getTitle()); //APP跳转链接
        bundle.putString("island.obrivik.eventInfo", notifyInfo.getSubtitle());
        bundle.putString("island.obrivik.callbackInfos", notifyInfo.getBody());

        // getColor() and getBadge() are boxed values; skipping the put when they are null avoids
        // an unboxing exception and leaves the key absent.
        if (notifyInfo.getColor() != null) {
            bundle.putInt("island.obrivik.showTime", notifyInfo.getColor()); //动态岛卡展示时间
        }
        // The same order value is stored as the card template and selects the info builder in the
        // switch below, so the two always agree.
        bundle.putInt("island.obrivik.template", notifyInfo.getOrder()); //中卡类型
        if (notifyInfo.getBadge() != null) {
            bundle.putInt("island.obrivik.islandType", notifyInfo.getBadge());
        }
        bundle.putBundle("island.obrivik.baseInfos", NotificationBundles.baseInfosToBundle(notifyInfo.getImage())); //中卡基础信息

        // Order 1 expects notification.NotificationData, 2 expects CardIconInfo and 3 expects
        // CardModel. Any other order, or a button of a different type, leaves the infos key unset.
        // For example, order 2 with a CardModel button produces no infos.
        switch (notifyInfo.getOrder()) {
            case 1:
                // This is notification.NotificationData, a type separate from the imported
                // NotificationData used by createRightInfo().
                if (notifyInfo.getButton() instanceof notification.NotificationData) {
                    bundle.putBundle("island.obrivik.infos", NotificationBundles.infosToBundle((notification.NotificationData) notifyInfo.getButton()));
                }
                break;
            case 2:
                if (notifyInfo.getButton() instanceof CardIconInfo) {
                    bundle.putBundle("island.obrivik.infos", createProgressInfos((CardIconInfo) notifyInfo.getButton()));
                }
                break;
            case 3:
                if (notifyInfo.getButton() instanceof CardModel) {
                    bundle.putBundle("island.obrivik.infos", createNotificationInfos((CardModel) notifyInfo.getButton()));
                }
                break;
        }
        return bundle;
    }

    /**
     * 岛卡左侧封装
     */
    public static Bundle createLeftInfo(NotificationItem notificationItem) {
        // Holds only the icon and title of the category item for the left side of the island.
        if (notificationItem == null)
            return null;

        Bundle bundle = new Bundle();
        bundle.putParcelable("island.obrivik.leftInfo.icon", notificationItem.getIcon());
        bundle.putCharSequence("island.obrivik.leftInfo.content", notificationItem.getTitle());
        return bundle;
    }

    /**
     * 通知类型中卡数据封装
     */
    public static Bundle createNotificationInfos(CardModel cardModel) {
        // Fills the left, middle and right slots of a notification-style card from the card
        // model's getters, and places count and priority under the middle type keys.
        if (cardModel == null)
            return null;

        Bundle bundle = new Bundle();
        bundle.putString("notification.obrivik.infos.leftMain", cardModel.getTitle());
        bundle.putString("notification.obrivik.infos.leftSub", cardModel.getSubtitle());

        bundle.putString("notification.obrivik.infos.midTopMsg", cardModel.getTime());  //中心顶部信息

        bundle.putInt("notification.obrivik.infos.midMainType", cardModel.getCount());
        bundle.putParcelable("notification.obrivik.infos.midMainIcon", cardModel.getIcon());  //中心主信息
        bundle.putString("notification.obrivik.infos.midMainMsg", cardModel.getDescription());

        bundle.putInt("notification.obrivik.infos.midSubType", cardModel.getPriority());
        bundle.putParcelable("notification.obrivik.infos.midSubIcon", cardModel.getBadge());
        bundle.putString("notification.obrivik.infos.midSubMsg", cardModel.getContent()); //中心辅助信息

        bundle.putString("notification.obrivik.infos.rightMain", cardModel.getActionLabel()); //右侧交互按钮
        bundle.putString("notification.obrivik.infos.rightMainExtra", cardModel.getActionUrl());
        bundle.putString("notification.obrivik.infos.rightSub", cardModel.getExtra());
        return bundle;
    }

    /**
     * 进度条类型中卡数据封装
     */
    public static Bundle createProgressInfos(CardIconInfo cardIconInfo) {
        // Maps the icon info onto progress-card keys: the icon list becomes the node icons,
        // version the indicator position, count the progress, index the progress colour, and style
        // the background.
        if (cardIconInfo == null)
            return null;

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("notification.obrivik.infos.nodeIcon", cardIconInfo.getIcons()); //节点图标
        bundle.putParcelable("notification.obrivik.infos.indicatorIcon",  cardIconInfo.getIcon()); //指示图标
        bundle.putInt("notification.obrivik.infos.indicatorLoc",  cardIconInfo.getVersion()); //指示图标位置
        bundle.putInt("notification.obrivik.infos.progress",  cardIconInfo.getCount()); //进度
        bundle.putInt("notification.obrivik.infos.progressColor",  cardIconInfo.getIndex()); //进度条颜色
        bundle.putInt("notification.obrivik.infos.BgColor",  cardIconInfo.getStyle()); //背景色
        return bundle;
    }

    /**
     * 右侧信息封装
     */
    public static Bundle createRightInfo(NotificationData notificationData) {
        // Boxed getters (ids, flags, progress, max, priority, color) are put only when non-null.
        // Version and state are always put, and intents and text are put even when null.
        if (notificationData == null)
            return null;

        Bundle bundle = new Bundle();
        if (notificationData.getIds() != null) {
            // putIntegerArrayList requires an ArrayList<Integer>, so getIds() must return that
            // type.
            bundle.putIntegerArrayList("island.obrivik.rightInfo.waveColor", notificationData.getIds()); //模型波形颜色
        }
        bundle.putInt("island.obrivik.rightInfo.waveState", notificationData.getVersion()); //模型波形状态
        bundle.putParcelable("island.obrivik.rightInfo.icon", notificationData.getIcon());

        bundle.putCharSequence("island.obrivik.rightInfo.content", notificationData.getTitle());
        bundle.putCharSequence("island.obrivik.rightInfo.capsuleContent", notificationData.getText()); //胶囊内容

        if (notificationData.getFlags() != null) {
            bundle.putInt("island.obrivik.rightInfo.capsuleBgColor", notificationData.getFlags()); //胶囊背景色
        }
        bundle.putParcelable("island.obrivik.rightInfo.clickResp", notificationData.getContentIntent()); //点击响应
        if (notificationData.getProgress() != null) {
            bundle.putInt("island.obrivik.rightInfo.progressValue", notificationData.getProgress()); //进度圈参数
        }
        if (notificationData.getMax() != null) {
            bundle.putInt("island.obrivik.rightInfo.progressColor", notificationData.getMax()); //进度圈颜色
        }
        if (notificationData.getPriority() != null) {
            bundle.putInt("island.obrivik.rightInfo.progressBgColor", notificationData.getPriority()); //背景色
        }
        bundle.putInt("island.obrivik.rightInfo.progressState", notificationData.getState());
        if (notificationData.getColor() != null) {
            bundle.putInt("island.obrivik.rightInfo.loadingColor", notificationData.getColor()); //加载色
        }
        return bundle;
    }
}
