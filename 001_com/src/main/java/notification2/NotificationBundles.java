/*
 * Flattens a NotificationInfo2 into a tree of Bundles. notificationToBundle writes the top-level
 * scalars, then nests one sub-bundle each for baseInfos, infos, shortInfos, capsule and island,
 * built by the sibling converters or by IslandBundleCreator. Each converter shown here returns
 * null for null input. Optional boxed values are written only when set, so a reader must treat a
 * missing key as unset rather than as zero.
 */
package notification2;

import android.os.Bundle;

import app.notification.BaseNotificationContent;
import app.notification.NotificationPayload;

import card.BaseCardData;

import island.IslandBundleCreator;

import notification.NotificationContent;
import notification.NotificationData;

/**
 * Converts notification models into nested Bundles under fixed "notification.obrivik.*" keys. The
 * key strings are the format, so renaming one changes where the value is found.
 */
public final class NotificationBundles {

    /**
     * State is always written, and content is put without a null check, so a null content still
     * creates its key. The icon, colors, show time and click intent are left out when null, so an
     * unset showTime makes getInt on that key return the caller's default.
     */
    public static Bundle capsuleToBundle(CapsuleInfo capsule) {
        if (capsule == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("notification.obrivik.capsule.state", capsule.getState());
        if (capsule.getIcon() != null) {
            bundle.putParcelable("notification.obrivik.capsule.icon", capsule.getIcon());
        }
        bundle.putString("notification.obrivik.capsule.content", capsule.getContent());
        if (capsule.getContentColor() != null) {
            bundle.putInt("notification.obrivik.capsule.contentColor", capsule.getContentColor().intValue());
        }
        if (capsule.getBgColor() != null) {
            bundle.putInt("notification.obrivik.capsule.bgColor", capsule.getBgColor().intValue());
        }
        if (capsule.getShowTime() != null) {
            bundle.putInt("notification.obrivik.capsule.showTime", capsule.getShowTime().intValue());
        }
        if (capsule.getClickResp() != null) {
            bundle.putParcelable("notification.obrivik.capsule.clickResp", capsule.getClickResp());
        }
        return bundle;
    }

    /**
     * Unlike the other optional fields, every value here is written without a check, so nulls end
     * up in the bundle as null values. Each key takes the getter on its own line; for example,
     * getSummary goes under title and getTitle under content.
     */
    public static Bundle baseInfosToBundle(NotificationPayload infos) {
        if (infos == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("notification.obrivik.baseInfos.icon", infos.getIcon());
        bundle.putCharSequence("notification.obrivik.baseInfos.title", infos.getSummary());
        bundle.putCharSequence("notification.obrivik.baseInfos.content", infos.getTitle());
        bundle.putInt("notification.obrivik.baseInfos.subInfo", infos.getFlags());
        bundle.putString("notification.obrivik.baseInfos.subText", infos.getTag());
        bundle.putInt("notification.obrivik.baseInfos.subTextColor", infos.getPriority());
        bundle.putInt("notification.obrivik.baseInfos.subCapsuleBgColor", infos.getColor());
        bundle.putParcelable("notification.obrivik.baseInfos.subImage", infos.getLargeIcon());
        bundle.putParcelable("notification.obrivik.baseInfos.subInfoClickResp", infos.getContentIntent());
        // putParcelableArrayList only accepts ArrayList types, so getImages and getIntents must
        // return ArrayLists of Parcelable elements for this to compile.
        bundle.putParcelableArrayList("notification.obrivik.baseInfos.subImageList", infos.getImages());
        bundle.putParcelableArrayList("notification.obrivik.baseInfos.subInfoClickRespList", infos.getIntents());
        bundle.putInt("notification.obrivik.baseInfos.subProgress", infos.getCount());
        bundle.putInt("notification.obrivik.baseInfos.subProgressColor", infos.getWidth());
        bundle.putInt("notification.obrivik.baseInfos.subProgressBgColor", infos.getHeight());
        bundle.putInt("notification.obrivik.baseInfos.progressState", infos.getMode());
        bundle.putCharSequence("notification.obrivik.baseInfos.progressContent", infos.getDescription());
        bundle.putInt("notification.obrivik.baseInfos.loadingColor", infos.getType());

        return bundle;
    }

    public static Bundle notificationToBundle(NotificationInfo2 obj) {
        if (obj == null) {
            return null;
        }
        Bundle bundle = new Bundle();

        bundle.putInt("notification.obrivik.operation", obj.getOperation());
        bundle.putBoolean("notification.obrivik.showNotify", obj.isShowNotify());
        bundle.putInt("notification.obrivik.template", obj.getTemplate());
        bundle.putParcelable("notification.obrivik.clickResp", obj.getClickResp());
        bundle.putString("notification.obrivik.scene", obj.getScene());
        // operation, showNotify, template, sound and dismissWhenKill are primitives and always
        // present. The five boxed Integer fields, cardBgColor among them, are written only when
        // non-null.
        if (obj.getKeepDuration() != null) {
            bundle.putInt("notification.obrivik.keepDuration", obj.getKeepDuration().intValue());
        }
        if (obj.getChangedRecord() != null) {
            bundle.putInt("notification.obrivik.changedRecord", obj.getChangedRecord().intValue());
        }
        if (obj.getNewNode() != null) {
            bundle.putInt("notification.obrivik.newNode", obj.getNewNode().intValue());
        }
        if (obj.getDisplays() != null) {
            bundle.putInt("notification.obrivik.displays", obj.getDisplays().intValue());
        }
        bundle.putBoolean("notification.obrivik.sound", obj.isSound());
        bundle.putBoolean("notification.obrivik.dismissWhenKill", obj.isDismissWhenKill());
        if (obj.getCardBgColor() != null) {
            bundle.putInt("notification.obrivik.cardBgColor", obj.getCardBgColor().intValue());
        }
        bundle.putString("notification.obrivik.eventInfo", obj.getEventInfo());
        bundle.putString("notification.obrivik.customObrivik", obj.getCustomObrivik());

        // Nested bundles go in through putParcelable, which a Bundle satisfies. When baseInfos is
        // null, the key is still present but maps to null.
        bundle.putParcelable("notification.obrivik.baseInfos", baseInfosToBundle(obj.getBaseInfos()));

        BaseCardData infos = obj.getInfos();
        // infos is stored only when it is a NotificationData, and shortInfos only when it is a
        // NotificationContent. Any other subclass leaves the key out entirely, unlike baseInfos
        // and capsule, which keep a null-valued key.
        if (infos instanceof NotificationData) {
            bundle.putParcelable("notification.obrivik.infos", infosToBundle((NotificationData) infos));
        }

        BaseNotificationContent shortInfos = obj.getShortInfos();
        if (shortInfos instanceof NotificationContent) {
            bundle.putBundle("notification.obrivik.shortInfos", shortInfosToBundle((NotificationContent) shortInfos));
        }

        bundle.putParcelable("notification.obrivik.capsule", capsuleToBundle(obj.getCapsule()));
        bundle.putParcelable("notification.obrivik.island", IslandBundleCreator.createIslandBundle(obj.getIsland()));

        return bundle;
    }

    /**
     * title is stored as describe, content as coreInfo, and the icon and pending intent under the
     * image keys. All four are written even when null.
     */
    public static Bundle infosToBundle(NotificationData infos) {
        if (infos == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("notification.obrivik.infos.describe",  infos.getTitle());
        bundle.putString("notification.obrivik.infos.coreInfo", infos.getContent());
        bundle.putParcelable("notification.obrivik.infos.image", infos.getIcon());
        bundle.putParcelable("notification.obrivik.infos.imageClickResp", infos.getPendingIntent());
        return bundle;
    }

    /**
     * The large icon is stored under icon and the small icon under image, while headline and
     * subtitle become coreInfoShort and describeShort.
     */
    public static Bundle shortInfosToBundle(NotificationContent shortInfos) {
        if (shortInfos == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("notification.obrivik.shortInfos.icon", shortInfos.getLargeIcon());
        bundle.putParcelable("notification.obrivik.shortInfos.image", shortInfos.getSmallIcon());
        bundle.putParcelable("notification.obrivik.shortInfos.imageClickResp", shortInfos.getClickIntent());
        bundle.putParcelable("notification.obrivik.shortInfos.OriginBImage", shortInfos.getActionIcon());
        bundle.putString("notification.obrivik.shortInfos.describeShort", shortInfos.getSubtitle());
        bundle.putString("notification.obrivik.shortInfos.coreInfoShort", shortInfos.getHeadline());
        return bundle;
    }
}
