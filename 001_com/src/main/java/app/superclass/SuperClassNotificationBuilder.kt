/*
 * Builds one record describing an upcoming class for the notification, island and capsule
 * surfaces, and every tap opens the class deeplink. createObrivikItem reads the ClassBean and
 * formats start and end as hour and minute. It picks a location or stage suffix, then fills the
 * basic, expanded, short and event sections. The island and capsule parts are added only when
 * island display is requested and the class start still lies ahead of the offset-adjusted clock.
 * formatStage collapses a stage range whose two bounds are equal, and buildIslandContent packs the
 * island text into a JSON map.
 */
package app.superclass

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import com.google.gson.Gson
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.R
import com.vivo.assistant.datachannel.notification.newsuperx.island.core.LandingInfo
import com.vivo.assistant.vcorentbus.superclass.ClassBean
import notify.model.NotifyInfo
import notification3.NotificationItem
import log.AppLog
import app.notification.NotificationPayload
import notification.NotificationContent
import notification.NotificationData
import notification2.CapsuleInfo
import notification2.NotificationInfo2
import app.calendar2.CalendarUtil

class SuperClassNotificationBuilder {

    private val timeoutMillis = 150000

    fun createObrivikItem(context: Context, operation: Int, classBean: ClassBean, isIslandNotify: Boolean, mTimeOffset: Long): NotificationInfo2 {

        val deepLink = classBean.deeplink
        val icon = Icon.createWithResource(
            context, R.drawable.app_icon_superclass)
        val contentBigIcon = Icon.createWithResource(
            context, R.drawable.ic_notification_superclass)
        val contentIcon = Icon.createWithResource(context, R.drawable.ic_notification_superclass)
        // ACTION_VIEW on the deeplink URI with NEW_TASK, because the activity may be started from
        // a non-activity context. The same PendingIntent is the click target in every section.
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT)

        val className = classBean.className
        val startTime = CalendarUtil.formatHourMinute(classBean.classStartTime)
        val endTime = CalendarUtil.formatHourMinute(classBean.classEndTime)

        val sttime = classBean.classStartTime // 获取课程开始时间毫秒数
        val positionName = classBean.position // 获取教室位置
        val stage = classBean.stage

        AppLog.debug("SuperClassNotificationBuilder", "createNewObrivikItem startTime=$startTime, className=$className, endTime=$endTime, positionName=$positionName, mill=$sttime")

        val obrivikItem = NotificationInfo2()
        obrivikItem.operation = operation
        obrivikItem.showNotify = false //是否需要展示为通知
        obrivikItem.template = 4

        // location 和 stage有或没有都行，但是都有的时候显示逻辑 location > stage
        var summary = "$startTime-$endTime"
        // Only one suffix is appended, and the stage is used only when the position is empty. If
        // the formatted times are "08:00" and "09:40" and the position is "B201", the result is
        // "08:00-09:40  B201".
        if (positionName.isNotEmpty()) {
            summary += "  $positionName"
        } else if (stage.isNotEmpty()) {
            summary += "  ${formatStage(context, stage)}"
        }

        val basicInfo = NotificationPayload().apply {
            this.icon = icon
            // Here the class name goes in summary and the time range goes in title, the reverse of
            // the expanded section below.
            this.summary = className
            this.title = summary
            this.flags = 2
            this.tag = context.getString(R.string.notranslate_detail)
            this.priority = context.getColor(R.color.white)
            this.color = context.getColor(R.color.island_btn_color)
            this.contentIntent = pendingIntent
        }
        obrivikItem.baseInfos = basicInfo

        val expInfo = NotificationData().apply {
            title = "$startTime-$endTime"
            content = className
            this.icon = contentBigIcon
        }
        obrivikItem.infos = expInfo

        val islandContent = context.getString(R.string.xtuone_syllabus_notranslate)
        obrivikItem.eventInfo = buildIslandContent(islandContent, "", "", "", "")

        val contentInfo = NotificationContent().apply {
            this.largeIcon = icon
            subtitle = "$startTime-$endTime"
            headline = className
            this.smallIcon = contentIcon
            clickIntent = pendingIntent
            actionIcon = icon
        }

        obrivikItem.shortInfos = contentInfo

        // Seconds until start plus one minute, measured against the clock shifted by mTimeOffset.
        // A class 120000 ms ahead of now plus offset gives 120 + 60 = 180. A class already
        // started, or starting exactly now, gives 0, which also skips the island and capsule
        // below.
        val showTime = if (sttime > System.currentTimeMillis() + mTimeOffset) {
            ((sttime - System.currentTimeMillis() - mTimeOffset) / 1000).toInt() + 60
        } else {
            0
        }

        AppLog.debug("SuperClassNotificationBuilder", "showTime:$showTime mTimeOffset:$mTimeOffset")
        if (isIslandNotify && showTime != 0) {
        val islandInfo = NotifyInfo().apply {
            kind = 1
            category = NotificationItem().apply {
                this.icon = icon
                title = startTime
            }
            badgeCount = 4
            action = app.notification2.NotificationData().apply {
                title = className
            }
            val landingInfo = LandingInfo().apply {
                mPkgName = "com.xtuone.android.syllabus"
            }
            // The island title holds a JSON-serialized LandingInfo naming the package to open, not
            // display text.
            title = GsonTool.toJson(landingInfo)
            color = (showTime).toInt()
        }
        obrivikItem.island = islandInfo
        val capsuleInfo = CapsuleInfo().apply {
            state = 1
            this.icon = icon
            content = className
            this.showTime = showTime
        }
        obrivikItem.capsule = capsuleInfo
    }

        obrivikItem.clickResp = pendingIntent //点击跳转
        obrivikItem.scene = "COURSE"
        obrivikItem.displays = 17895697
        return obrivikItem
    }

    /**
     * Returns the stage unchanged unless a hyphen comes before the text of R.string.stage and both
     * sides of the hyphen parse as integers and are equal as strings. In that case only that
     * number is shown, through R.string.stage_display. For example, "3-3" followed by the stage
     * text gives stage_display with "3", while "3-5" or "03-3" followed by it stays as is. Null
     * gives an empty string.
     */
    fun formatStage(context: Context, stage: String?): String {
        if (stage == null) return ""

        // 收集分隔符的位置 '-'和" stage"
        val hyphenIndex = stage.indexOf("-")
        val stageIndex = stage.indexOf(context.getString(R.string.stage))
        // 解析字符串
        if (hyphenIndex != -1 && stageIndex != -1 && hyphenIndex < stageIndex) {
            val start = stage.substring(0, hyphenIndex)
            val end = stage.substring(hyphenIndex + 1, stageIndex)

            if (start?.toIntOrNull() != null && end?.toIntOrNull() != null) {
                if (start == end) {
                    //如果两个数字相等，格式化输出
                    return context.getString(R.string.stage_display, start)
                }
            }
        }
        return stage
    }

    /**
     * Serializes the five given values plus an empty app_extra_info into a JSON object. Because it
     * uses a HashMap, key order in the output is not fixed. The caller in this class passes only
     * the content and empty strings.
     */
    fun buildIslandContent(content: String, status: String, appTrigger: String, appSuggest: String, requestId: String): String {
        val mutableMap: MutableMap<String, String> = HashMap()
        mutableMap["island_content"] = content
        mutableMap["island_status"] = status
        mutableMap["app_trigger"] = appTrigger
        mutableMap["app_suggest"] = appSuggest
        mutableMap["request_id"] = requestId
        mutableMap["app_extra_info"] = ""
        return Gson().toJson(mutableMap)
    }

    companion object
}
