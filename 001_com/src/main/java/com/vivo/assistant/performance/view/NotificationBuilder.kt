/*
 * Builds the notification payload for a ticket-grabbing reminder from a GrabTicketsBean.
 * buildNotification first resolves the source package, falling back to the entry with the same id
 * in PerformanceDataManager's grabTickets. It then wraps routerUrl in a view PendingIntent, loads
 * an app icon and a cover image through buildDrawable, and fills the base, expanded, short, island
 * and capsule sections. Each text in those sections comes from getDisplayText, chosen by source
 * package, reminder stage (PerformanceNotificationType) and display slot (NotifyDispaly). The
 * builder keeps no state between calls.
 */
package com.vivo.assistant.performance.view

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.text.TextUtils
import app.notification.NotificationPayload
import cache.CacheFileUtils
import com.vivo.assistant.baseapp.sdk.IImageLoader
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.notification.newsuperx.island.core.LandingInfo
import com.vivo.assistant.performance.R
import com.vivo.assistant.performance.bean.GrabTicketsBean
import com.vivo.assistant.performance.manager.PerformanceDataManager
import com.vivo.assistant.recservice.island.utils.IslandUtils
import notify.model.NotifyInfo
import com.vivo.nuwaengine.resolve.ActionInfo
import notification3.NotificationItem
import notification.NotificationContent
import notification.NotificationData
import notification2.CapsuleInfo
import notification2.NotificationInfo2 as NotificationInfo
import app.performance.PerformanceUtils
import app.service2.SdkServiceRegistry
import app.log3.DateFormatUtils
import app.log3.DensityUtils
import org.brivirel.card.sdk.utils.LogUtils

/**
 * 通知实现，提供几套默认的方案
 */
class NotificationBuilder {
    
    companion object {
        private const val TAG = "NotificationBuilder"
    }

    /**
     * Picks the cover image in priority order: artistAvatar, then poster, then a local fallback
     * named by localDrawable. A loaded image is rejected when it is a BitmapDrawable over 1 MiB
     * (1,048,576 bytes), and the next source is tried. For example, a 512x600 ARGB_8888 bitmap is
     * 512*600*4 = 1,228,800 bytes and is dropped. Returns null when neither URL gives a usable
     * image and localDrawable is empty.
     */
    fun buildDrawable(context: Context, grabTicketsBean: GrabTicketsBean): Drawable? {
        LogUtils.d(
            TAG,
            "buildDrawable,poster:${grabTicketsBean.poster},artistAvatar:${grabTicketsBean.artistAvatar},localDrawable:${grabTicketsBean.localDrawable}"
        )

        var icon: Drawable? = null
        if (!TextUtils.isEmpty(grabTicketsBean.artistAvatar)) {
            // When no image loader is registered, ans is null, so icon stays null and the poster
            // is tried next.
            val ans = SdkServiceRegistry.getService(IImageLoader::class.java)
            icon = ans?.syncLoadDrawable(
                context,
                grabTicketsBean.artistAvatar,
                8,
                DensityUtils.dpToPx(context, 42f),
                DensityUtils.dpToPx(context, 56f)
            )

            // drawable 对象很大就不显示了
            if (icon is BitmapDrawable && icon.bitmap.byteCount > 1 * 1024 * 1024) {
                LogUtils.d(
                    TAG, "buildDrawable,artistAvatar more large,${icon.bitmap.byteCount}"
                )
                // Clearing icon matters: if poster and localDrawable are both empty, the final
                // return would otherwise hand back this oversized bitmap.
                icon = null
            } else if (icon != null) {
                return icon
            }
        }

        if (!TextUtils.isEmpty(grabTicketsBean.poster)) {
            val ans = SdkServiceRegistry.getService(IImageLoader::class.java)
            icon = ans?.syncLoadDrawable(
                context,
                grabTicketsBean.poster,
                8,
                DensityUtils.dpToPx(context, 42f),
                DensityUtils.dpToPx(context, 56f)
            )

            // drawable 对象很大就不显示了
            if (icon is BitmapDrawable && icon.bitmap.byteCount > 1 * 1024 * 1024) {
                LogUtils.d(TAG, "buildDrawable,poster more large,${icon.bitmap.byteCount}")
                // Same size rule as for the avatar; a null or rejected poster falls through to the
                // local fallback.
                icon = null
            } else {
                if (icon != null) {
                    return icon
                }
            }
        }

        // When the bean has no source and the id lookup finds no match, or the match has no source
        // either, foreeignPkg keeps the bean's own empty value.
        var foreeignPkg = grabTicketsBean.source
        if (TextUtils.isEmpty(foreeignPkg)) {
            // 包名为空时，按 id 从已有的抢票数据中查找包名
            foreeignPkg = PerformanceDataManager.getInstance().grabTickets.firstOrNull {
                grabTicketsBean.id == it.id
            }?.source ?: foreeignPkg
        }
        // 有本地图片名时使用本地兜底图
        if (!TextUtils.isEmpty(grabTicketsBean.localDrawable)) {
            // One package uses a bundled default poster, and every other package loads the named
            // image through CacheFileUtils. localDrawable passed TextUtils.isEmpty, so it is
            // non-null here and the !! cannot throw.
            if (TextUtils.equals(foreeignPkg, "com.showstartfans.activity")) {
                return context.getDrawable(R.drawable.icon_tpp_default_poster)
            } else {
                return CacheFileUtils.loadLocalDrawable(foreeignPkg, grabTicketsBean.localDrawable!!)
            }
        }

        return icon
    }

    /**
     * Returns null when the id lookup finds an entry whose source is empty, or when buildDrawable
     * finds no cover image. If the lookup finds no entry at all, building continues with the
     * bean's own source. The operation value is copied into the payload unchanged.
     */
    fun buildNotification(
        context: Context, operation: Int, grabTicketsBean: GrabTicketsBean, notificationType: PerformanceNotificationType
    ): NotificationInfo? {
        var foreeignPkg = grabTicketsBean.source
        if (TextUtils.isEmpty(foreeignPkg)) {
            // 包名为空时，按 id 从已有的抢票数据中查找包名
            val tmp = PerformanceDataManager.getInstance().grabTickets.firstOrNull {
                grabTicketsBean.id == it.id
            }
            if (tmp != null) {
                if (TextUtils.isEmpty(tmp.source)) {
                    return null
                } else {
                    foreeignPkg = tmp.source
                }
            }
        }
        val routerUrl = grabTicketsBean.routerUrl
        // The intent opens routerUrl in a new task and clears any existing task of the target.
        // With request code 0 and FLAG_UPDATE_CURRENT, a later call whose intent has the same
        // action and URI reuses and updates the same PendingIntent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(routerUrl))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val clickIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
        )

        // Only the package compared here gets its own app icon resource, and every other package
        // uses the default. iconDefault stays unrounded and is used in the base and short
        // sections. icon becomes the rounded bitmap when the loader returns a BitmapDrawable, and
        // goes to the island category and capsule.
        val defaultLocalIconRes = R.drawable.app_icon_damai
        val localIconRes =
            if (foreeignPkg == "com.showstartfans.activity") R.drawable.app_icon_showstart else defaultLocalIconRes
        val iconDefault: Icon = Icon.createWithResource(context, localIconRes)
        var icon = iconDefault
        val tempIcon = SdkServiceRegistry.getService(IImageLoader::class.java)?.loadRoundDrawableByResId(
            context, localIconRes, 15,
            DensityUtils.dpToPx(context, 30f),
            DensityUtils.dpToPx(context, 30f)
        )
        if (tempIcon is BitmapDrawable) icon = Icon.createWithBitmap(tempIcon.bitmap)

        // The notification is not built without a cover image, so any failure in buildDrawable
        // suppresses the whole notification.
        var iconCoverLayChe = buildDrawable(context, grabTicketsBean)
        if (iconCoverLayChe == null) {

            return null
        }
        // A bitmap drawable is wrapped directly. Any other drawable is replaced by an Icon built
        // from the resource id that CacheFileUtils resolves for localDrawable inside foreeignPkg,
        // with an empty name when localDrawable is null.
        val iconCoverDrawable: Icon = if (iconCoverLayChe is BitmapDrawable) {
            Icon.createWithBitmap(iconCoverLayChe.bitmap)
        } else {
            Icon.createWithResource(foreeignPkg, CacheFileUtils.getLocalDrawableResId(
                    foreeignPkg,
                    grabTicketsBean.localDrawable ?: ""
                ))
        }

        // Each slot text is computed by its own getDisplayText call. For a package other than the
        // two handled there, every text is empty.
        val baseContebt = getDisplayText(grabTicketsBean, notificationType, foreeignPkg, NotifyDispaly.BASE_CONTENT, context)
        val enhanceContent = getDisplayText(grabTicketsBean, notificationType, foreeignPkg, NotifyDispaly.ENHANCE_DESC, context)
        val coreInfo = getDisplayText(grabTicketsBean, notificationType, foreeignPkg, NotifyDispaly.ENHANCE_COREINFO, context)
        val originContent = getDisplayText(grabTicketsBean, notificationType, foreeignPkg, NotifyDispaly.ORIGIN_CONTENT, context)
        val leftInfo = getDisplayText(grabTicketsBean, notificationType, foreeignPkg, NotifyDispaly.ISLAND_LEFT_CONTENT, context)

        val info = NotificationInfo().apply {
            this.operation = operation
            this.showNotify = false // 这个字段一直为 false
            this.template = 1
            this.baseInfos = NotificationPayload().apply {
                this.icon = iconDefault
                this.summary = grabTicketsBean.projectName
                this.title = baseContebt
            }

            this.infos = NotificationData().apply {
                this.title = enhanceContent
                this.content = coreInfo
                this.icon = iconCoverDrawable
            }

            this.eventInfo = IslandUtils.getIslandEventInfo(
                context.getString(R.string.no_translate_grab_tickets),
                null, null, null, null

            )
            this.shortInfos = NotificationContent().apply {
                this.largeIcon = iconDefault
                this.headline = originContent
                this.subtitle = coreInfo
                this.smallIcon = iconCoverDrawable
                this.clickIntent = clickIntent
                this.actionIcon = iconDefault
            }

            // The island title carries a JSON-serialized LandingInfo holding the source package,
            // not display text.
            this.island = NotifyInfo().apply {
                this.kind = 1
                this.category = NotificationItem().apply {
                    this.title = leftInfo
                    this.icon = icon
                }

                this.badgeCount = 4
                this.action = app.notification2.NotificationData().apply {
                    this.title = coreInfo
                }

                this.title = GsonTool.toJson(LandingInfo().apply {
                    this.mPkgName = foreeignPkg
                })
                // color and the capsule showTime follow the same stage split: TYPE_BEFORE15 gets
                // -1, and every other stage gets 300.
                this.color = if (notificationType == PerformanceNotificationType.TYPE_BEFORE15) -1
                else 300
            }

            this.capsule = CapsuleInfo().apply {
                this.state = 1
                this.icon = icon
                this.content = coreInfo
                this.showTime =
                    if (notificationType == PerformanceNotificationType.TYPE_BEFORE15) -1 else 300
            }

            LogUtils.d(TAG, "coreInfo = $coreInfo")
            // clickResp and shortInfos.clickIntent share one PendingIntent, so both open
            // routerUrl.
            this.clickResp = clickIntent
            this.scene = "SHOW"
            // 展示状态位
            this.displays = 273
        }

        return info
    }

    /**
     * Returns the text for one display slot. All candidate strings for the stage are built first,
     * and the slot then selects one. Only the two package names compared below produce text; any
     * other package returns an empty string. For ENHANCE_COREINFO, a null countdown falls back to
     * show, which is still empty at that point.
     */
    fun getDisplayText(
        grabTicketsBean: GrabTicketsBean,
        notificationType: PerformanceNotificationType,
        packageName: String,
        type: NotifyDispaly,
        context: Context
    ): String {

        var show = ""
        if (packageName == "cn.damai") {
            // The sell time is formatted with performance_date_format and joined to a suffix
            // string. TYPE_START gets one suffix and the earlier stages get another.
            val time = "${
                DateFormatUtils.formatWithPatternSafe(
                    grabTicketsBean.startSellTime,
                    context.getString(R.string.performance_date_format)
                )
            }" + context.getString(
                if (notificationType === PerformanceNotificationType.TYPE_START)
                    R.string.no_translate_ticket_grabbing_has_started else R.string.no_translate_grabbed_start
            )

            val desc: String = when (notificationType) {
                PerformanceNotificationType.TYPE_BEFORE15 -> {
                    context.getString(R.string.no_translate_time_remaining_until_grab)
                }
                else -> {
                    context.getString(R.string.no_translate_current_performance)
                }
            }


            // Only TYPE_BEFORE15 uses the computed countdown from PerformanceUtils; TYPE_BEFORE60
            // and TYPE_START use fixed strings.
            val countdown: String? = when (notificationType) {
                PerformanceNotificationType.TYPE_BEFORE15 -> {
                    PerformanceUtils.formatCountdown(grabTicketsBean)
                }
                PerformanceNotificationType.TYPE_BEFORE60 -> {
                    context.getString(R.string.no_translate_upcoming_grab)
                }
                else -> {
                    context.getString(R.string.no_translate_being_grabbed_eagerly)
                }
            }
            // The island left text is set only for TYPE_BEFORE15; the other stages leave it empty.
            val showIsland = when (notificationType) {
                PerformanceNotificationType.TYPE_BEFORE15 -> {
                    context.getString(R.string.no_translate_prepare_to_grab)
                }
                PerformanceNotificationType.TYPE_BEFORE60 -> {
                    ""
                }
                else -> {
                    ""
                }
            }
            // For this package, BASE_CONTENT and ORIGIN_CONTENT share the same time text.
            show = when (type) {
                 NotifyDispaly.BASE_CONTENT, NotifyDispaly.ORIGIN_CONTENT -> {
                    time
                }
                NotifyDispaly.ENHANCE_DESC -> {
                    desc
                }
                NotifyDispaly.ENHANCE_COREINFO -> {
                    countdown ?: show
                }
                NotifyDispaly.ISLAND_LEFT_CONTENT -> {
                    showIsland
                }
            }

        } else if (packageName == "com.showstartfans.activity") {
            // For this package, the formatted sell time is filled into a format string rather than
            // concatenated.
            val time = context.getString(
                R.string.no_translate_showstart_content_start,
                DateFormatUtils.formatWithPatternSafe(
                    grabTicketsBean.startSellTime,
                    context.getString(R.string.performance_date_format)
                )
            )
            val origin: String = when (notificationType) {

                PerformanceNotificationType.TYPE_BEFORE15 -> {
                    context.getString(
                        R.string.no_translate_showstart_content_tenmin,
                        DateFormatUtils.formatWithPatternSafe(
                            grabTicketsBean.startSellTime,
                            context.getString(R.string.performance_date_format)
                        )
                    )
                }
                PerformanceNotificationType.TYPE_BEFORE60 -> {
                    context.getString(
                        R.string.no_translate_showstart_content_onehour,
                        DateFormatUtils.formatWithPatternSafe(
                            grabTicketsBean.startSellTime - 10 * 60 * 1000,
                            context.getString(R.string.performance_date_format)
                        )
                    )
                }
                else -> {
                    time
                }
            }
            val desc: String = when (notificationType) {
                PerformanceNotificationType.TYPE_BEFORE15 -> {
                    context.getString(R.string.no_translate_showstart_infos_desc_tenmin)
                }
                PerformanceNotificationType.TYPE_BEFORE60 -> {
                    context.getString(R.string.no_translate_showstart_infos_desc_onehour)
                }
                else -> {
                    context.getString(R.string.no_translate_current_performance)
                }
            }
            val showIsland = when (notificationType) {
                PerformanceNotificationType.TYPE_BEFORE15 -> {
                    context.getString(R.string.no_translate_showstart_island_tenmin)
                }
                PerformanceNotificationType.TYPE_BEFORE60 -> {
                    context.getString(R.string.no_translate_showstart_island_onehour)
                }
                else -> {
                    ""
                }
            }
            // Core info is the countdown for TYPE_BEFORE15, the unshifted formatted sell time for
            // TYPE_BEFORE60, and a fixed string once selling has started.
            val showIslandDesc: String? = when (notificationType) {
                PerformanceNotificationType.TYPE_BEFORE15 -> {
                    PerformanceUtils.formatCountdown(grabTicketsBean)
                }

                PerformanceNotificationType.TYPE_BEFORE60 -> {
                    DateFormatUtils.formatWithPatternSafe(
                        grabTicketsBean.startSellTime,
                        context.getString(R.string.performance_date_format)
                    )
                }
                else -> {
                    context.getString(R.string.no_translate_being_grabbed_eagerly)
                }
            }
            // ORIGIN_CONTENT shows the stage description before sale and the time text once
            // started. In the other package branch, ORIGIN_CONTENT equals BASE_CONTENT.
            val showNotifyDesc = when (notificationType) {
                PerformanceNotificationType.TYPE_BEFORE15, PerformanceNotificationType.TYPE_BEFORE60 -> {
                    desc
                }
                else -> {
                    time
                }
            }

            show = when (type) {
                NotifyDispaly.BASE_CONTENT -> {
                    origin
                }
                NotifyDispaly.ENHANCE_DESC -> {
                    desc
                }
                NotifyDispaly.ENHANCE_COREINFO -> {
                    showIslandDesc ?: show
                }
                NotifyDispaly.ORIGIN_CONTENT -> {
                    showNotifyDesc
                }
                NotifyDispaly.ISLAND_LEFT_CONTENT -> {
                    showIsland
                }
            }

        }
        LogUtils.d(TAG, "showDisplay = $show     ")
        return show
    }

    /**
     * The reminder stage that getDisplayText and buildNotification branch on. Any stage not
     * matched explicitly in a when falls into its else branch.
     */
    enum class PerformanceNotificationType {
        /** 演出开始预约之前 */
        TYPE_BEFORE60,

        /** 演出开始预约前15分钟 */
        TYPE_BEFORE15,

        /** 演出开始预约 */
        TYPE_START
    }

    /**
     * The text slot requested from getDisplayText. In buildNotification, BASE_CONTENT fills the
     * base title and ENHANCE_DESC the expanded title. ENHANCE_COREINFO fills the expanded content,
     * short subtitle, island action and capsule content. ORIGIN_CONTENT fills the short headline,
     * and ISLAND_LEFT_CONTENT the island category title.
     */
    enum class NotifyDispaly {
        BASE_CONTENT, ENHANCE_DESC, ENHANCE_COREINFO, ORIGIN_CONTENT, ISLAND_LEFT_CONTENT
    }

}
