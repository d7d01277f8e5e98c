/*
 * Carries out a template click by reading a jump type from the click bundle and launching a skill
 * call, a PendingIntent or a deeplink, then reports the click to the card callback stored on the
 * root view. handleJump is the entry point. The skill path needs initSkill to have set the shared
 * skillClient first. It reports only when the skill completes, while the other two paths report
 * right after the launch attempt. Background-start options for PendingIntent sends are built once
 * and then kept in cachedOptions.
 */
package com.vivo.card.engine.sdk.tempcard.normal.helper

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import app.card.template.TemplateTypeProvider

import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.ai.skillkit.client.ISkillClient
import com.vivo.ai.skillkit.client.SkillCallback
import com.vivo.ai.skillkit.client.SkillRequest
import com.vivo.ai.skillkit.client.StatusCode
import com.vivo.card.engine.core.ICardCallback
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.action.SkillResultCallback

import java.lang.reflect.Method

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//模板内统一点击处理器
object JumpHelper {
    /**
     * Exposes the singleton as a static field for Java callers.
     */
    @JvmField
    val instance: JumpHelper = this

    //缓存options
    private var cachedOptions: Bundle? = null

    /**
     * Set by initSkill; stays null if that call throws, and then skill jumps log and return
     * without reporting the click.
     */
    private var skillClient: ISkillClient? = null

    /**
     * Sends command 1001 with the card id and both bundles only when the root view carries a
     * String card id and an ICardCallback; otherwise the click is dropped without a log.
     */
    private fun dispatchCardCommand(view: View, clickData: Bundle?, jumpInfo: Bundle?) {
        val root = findCardRoot(view)
        val cardId = root.getTag(R.id.card_id)
        val callback = root.getTag(R.id.card_callback)
        if (cardId is String && callback is ICardCallback) {
            val extra = Bundle().apply {
                putString("cardId", cardId)
                putBundle("clickData", clickData)
                putBundle("jumpInfo", jumpInfo)
            }
            callback.onCardCommandExtra(1001, extra)
        }
    }

    /**
     * Starts from the clicked view itself, so a TemplateTypeProvider view is its own root.
     */
    private fun findCardRoot(view: View): View {
        var v = view
        while (v !is TemplateTypeProvider) {
            v = v.parent as View
        }
        return v
    }

    /**
     * 处理跳转
     * @param context 上下文
     * @param clickData 数据 bundle
     */
    fun handleJump(context: Context, clickData: Bundle, view: View) {
        // A missing type reads as 0 and falls through to the error branch.
        val type = clickData.getInt("lv.service.card.clickData.type")
        when(type) {
            1 -> {
                // The card command waits for the skill result; a null result becomes an empty
                // bundle, so jumpInfo is never null.
                jumpWithSkill(clickData, object : SkillResultCallback {
                    override fun onResult(info: Bundle?) {
                        dispatchCardCommand(view, clickData, info ?: Bundle())
                    }
                })
            }
            3 -> {
                jumpWithPendingIntent(clickData, context)
                // For types 3 and 2 the command is sent right after the launch attempt with an
                // empty jumpInfo, even when the launch failed and was only logged.
                dispatchCardCommand(view, clickData, Bundle())
            }
            2 -> {
                jumpWithDeeplink(clickData, context)
                dispatchCardCommand(view, clickData, Bundle())
            }
            else -> {
                VivoLog.e("SkillHelper", "handleJump error, jumpType is $type")
            }
        }
    }

    fun initSkill(context: Context) {
        try {
            // Any Throwable is caught and logged, so an unavailable skill client leaves
            // skillClient null instead of failing the caller.
            skillClient = ISkillClient.getInst(context)
        } catch (t: Throwable) {
            VivoLog.e("SkillHelper", "initSkill error: ${t.message}")
        }
    }

    //跳转executePendingIntent
    fun jumpWithPendingIntent(bundle: Bundle, context: Context) {
        //bundle不能为空
        VivoLog.d("SkillHelper", "jumpWithPendingIntent start")
        // A non-empty bundle that lacks the pendingIntent key still stops at the null check below.
        if (bundle.isEmpty) {
            VivoLog.e("SkillHelper", "jumpWithPendingIntent bundle is null,return")
            return
        }
        //获取intent对象
        val pendingIntent =
            bundle.getParcelable<PendingIntent>("lv.service.card.clickData.pendingIntent.intent")
        if (pendingIntent == null) {
            VivoLog.e("SkillHelper", "jumpWithPendingIntent pendingIntent is null,return")
            return
        }
        // Sends with request code 0, no fill-in intent, no finish callback or handler, no required
        // permission, and the background-start options, which are null below Android 14; send
        // failures are logged, not rethrown.
        try {
            //调用send方法
            pendingIntent.send(context, 0, null, null, null, null, getBackgroundStartOptions())
        } catch (e: Throwable) {
            VivoLog.e("SkillHelper", "jumpWithPendingIntent fail", e)
        }
    }

    //获取允许后台启动 Activity 的 options
    private fun getBackgroundStartOptions(): Bundle? {
        // 低于 Android 14 返回 null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Below API 34 the send uses no options.
            return null
        }
        // Only a successful build fills the cache, so a failed reflection attempt is tried again
        // on the next call.
        if (cachedOptions != null) {
            return cachedOptions
        }

        // The mode value is read from the MODE_BACKGROUND_ACTIVITY_START_ALLOWED field at run time
        // and passed by reflection to setPendingIntentBackgroundActivityStartMode on these basic
        // options.
        val options = ActivityOptions.makeBasic()
        return try {
            // 找 ActivityOptions 类
            val clazz = Class.forName("android.app.ActivityOptions")
            // 找 常量字段 MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            val field = clazz.getField("MODE_BACKGROUND_ACTIVITY_START_ALLOWED")
            val synchronousBgActivityStartModeInt = field.getInt(null)

            //找到方法
            val method: Method = clazz.getDeclaredMethod(
                "setPendingIntentBackgroundActivityStartMode",
                Int::class.javaPrimitiveType
            )

            //调用方法
            method.invoke(options, synchronousBgActivityStartModeInt)
            cachedOptions = options.toBundle()
            //返回options
            cachedOptions
        } catch (e: NoSuchMethodException) {
            //异常就打印日志
            LogUtils.e(
                "SkillHelper",
                "getPendingIntentBackgroundActivityStartMode Exception:" + e.message + "," + e
            )
            // Reached only when the method is absent. The cache is still null here because a
            // filled cache returns earlier, so the send goes ahead with null options.
            cachedOptions
        }
    }

    //跳转 skill
    internal fun jumpWithSkill(bundle: Bundle, callback: SkillResultCallback) {
        // Without the skill params string nothing runs and the callback is never called, so no
        // card command is sent for this click.
        val cmdParams = bundle.getString("lv.service.card.clickData.skill.params")
        if (cmdParams != null) {
            openWithSkill(cmdParams, callback)
        } else {
            VivoLog.e("SkillHelper", "jump fail because missing core params")
        }
    }

    //跳转deeplink
    fun jumpWithDeeplink(bundle: Bundle, context: Context) {
        val deeplinkUrl = bundle.getString("lv.service.card.clickData.deeplink.url")
        val deeplinkPkgName = bundle.getString("lv.service.card.clickData.deeplink.pkgName")
        // Absent boolean keys read as false, so by default no task flags are added.
        val isNewTask = bundle.getBoolean("lv.service.card.clickData.deeplink.newTask")
        val isClearTask = bundle.getBoolean("lv.service.card.clickData.deeplink.clearTask")
        val action = bundle.getString("lv.service.card.clickData.deeplink.action")
        // Only the url is required; the package name and action may be null.
        if (deeplinkUrl != null) {
            openDeeplink(
                DeeplinkDataBean(
                    deeplinkUrl, deeplinkPkgName, isNewTask, isClearTask, action
                ), context
            )
        } else {
            VivoLog.e("SkillHelper", "jump fail with deeplink because missing url")
        }
    }

    // 处理深度链接
    private fun openDeeplink(data: DeeplinkDataBean, context: Context) {
        VivoLog.d("SkillHelper", "open with deeplink, url: ${data.deeplinkUrl}")
        try {
            // parseUri with flags 0 turns the url string into an Intent; a malformed url throws
            // and is logged by the catch below.
            val intent = Intent.parseUri(data.deeplinkUrl, 0)
            // Grant flags carried in the parsed url are stripped, so this intent passes on no URI
            // permissions.
            intent.removeFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            )
            // Only the exact action deeplink_action_insert switches to ACTION_INSERT; an empty or
            // any other action keeps the parsed action and adds CATEGORY_BROWSABLE.
            if (TextUtils.isEmpty(data.action) || data.action != "deeplink_action_insert") {
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
            } else {
                intent.action = Intent.ACTION_INSERT
            }
            val packageName = data.pkgName
            // A null package leaves the intent free to resolve to any matching app.
            packageName?.run {
                intent.setPackage(this)
            }
            if (data.newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (data.clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // Clearing selector and component after parsing means the target is found by action,
            // data, categories and package only, so a component named in the url has no effect.
            intent.selector = null
            intent.component = null
            context.startActivity(intent)
        } catch (e: Exception) {
            VivoLog.e("SkillHelper", "open with deeplink fail", e)
        }
    }

    //跳转skill
    private fun openWithSkill(cmdParams: String, callback: SkillResultCallback) {
        // When initSkill has not set a client, this returns without calling the callback.
        if (skillClient == null) {
            VivoLog.e("SkillHelper", "should not use it before init")
            return
        }
        val option = Bundle()
        // Runs on the IO dispatcher in GlobalScope, so handleJump returns before the skill
        // executes and the job is tied to no view lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            VivoLog.d("tanqiaolu", "start execute skill: $cmdParams")
            try {
                // The value returned by asyncCall is only logged. The card command comes from
                // onCompleted, and status updates are ignored.
                val resultDataBundle =
                    skillClient?.asyncCall(cmdParams, option, object : SkillCallback() {
                        override fun onCompleted(request: SkillRequest?, result: Bundle?) {
                            VivoLog.i("tanqiaolu", "skill execute onCompleted: $result")
                            callback.onResult(result)
                        }

                        override fun onStatusUpdate(
                            request: SkillRequest?,
                            status: StatusCode,
                            result: Bundle?
                        ) {
                            //DO NOTHING
                        }
                    })
                VivoLog.d("SkillHelper", "open skill result: $resultDataBundle")
            } catch (e: Exception) {
                // An exception from asyncCall is logged and the callback is not called.
                VivoLog.e("SkillHelper", "open with skill fail", e)
            }
        }
    }
}
