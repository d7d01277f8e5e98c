/*
 * Reads, updates and replays checkbox state that travels inside card data Bundles, and picks and
 * tints checkbox button icons. The checkbox bean is stored as JSON text inside a nested Bundle
 * under the operation-controls key. getCheckBoxContentBean unwraps that Bundle and hands the
 * string to parseCheckBoxContentBean, and applyCheckState does the reverse through toJsonString.
 * The icon methods read theme state from StateChangedObserver and ThemeIconManager on every call,
 * with getIconColorWithAlpha feeding both loops and color filters. The tag methods all reduce a
 * "#"-separated tag string to a depth with getTagLevel and compare depths against a display level.
 */
package com.vivo.card.engine.sdk.tempcard.normal.helper

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torviria.widget.selection.VCheckBox
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.fixed.widget.DoubleTextWidget
import com.vivo.card.engine.sdk.tempcard.normal.bean.CheckBoxContentBean
import com.vivo.card.engine.sdk.tempcard.normal.widget.DoubleListTextWidget
import com.vivo.framework.themeicon.ThemeIconManager
import vectorchildfinder.VectorDrawableCompat

object ControlsHelper {
    private const val TAG : String = "ControlsHelper"
    /**
     * Gives null both for a null bean and when Gson throws; the failure is only logged, so callers
     * cannot tell the two cases apart.
     */
    fun <T> toJsonString(bean: T?) : String? {
        if(bean == null) return null
        var answer : String? = null
        try {
            answer = Gson().toJson(bean)
        } catch (e: Exception) {
            VivoLog.e(TAG, "bean not json string " + e.message)
        }
        return answer
    }

    //更新数据
    fun applyCheckState(contentData: Bundle?, isCheck: Boolean) : Bundle? {
        if(contentData == null) return null
        // The bean is null when the nested Bundle or its JSON is missing or unparsable; the status
        // change is then skipped and the stored content becomes null.
        val bean = getCheckBoxContentBean(contentData)
        // Checked maps to status 2 and unchecked to status 0; no other value is written here.
        if(isCheck){
            bean?.status = 2
        } else {
            bean?.status = 0
        }
        //改将改变后的内容反写
        val checkboxData = Bundle()
        checkboxData.putString("lv.service.card.textWidget.data.checkBox.content",
            toJsonString(bean))
        contentData.putBundle("lv.service.card.operationControls",checkboxData)
        return contentData
    }

    fun bindCheckBoxToText(contentData: Bundle?,textWidget : DoubleTextWidget?) : CheckBoxContentBean? {
        if(contentData == null)return null
        // The widget is given the whole content Bundle before the bean is parsed; a null widget is
        // skipped but the bean is still returned.
        textWidget?.update(contentData)
        return getCheckBoxContentBean(contentData)
    }
    fun bindCheckBoxToListText(contentData: Bundle?,textWidget : DoubleListTextWidget?) : CheckBoxContentBean? {
        if (contentData == null) return null
        textWidget?.update(contentData)
        return getCheckBoxContentBean(contentData)
    }

    fun getCheckBoxContentBean(contentData: Bundle?) : CheckBoxContentBean? {
        if(contentData == null)return null
        // Any missing level, whether the nested Bundle or the string inside it, leads to a null
        // result through parseCheckBoxContentBean.
        val mCheckboxData = contentData.getBundle("lv.service.card.operationControls")
        val mCheckboxContentStr = mCheckboxData?.getString("lv.service.card.textWidget.data.checkBox.content")
        VivoLog.d(TAG,"getCheckBoxContentBean mCheckboxData = $mCheckboxData")
        return parseCheckBoxContentBean(mCheckboxContentStr)
    }

    fun parseCheckBoxContentBean(json: String?): CheckBoxContentBean? {
        if(json == null) return null
        var answer : CheckBoxContentBean? = null
        try {
            // Parse errors are caught and logged, so malformed JSON gives null instead of an
            // exception.
            val gson  = GsonBuilder().create()
            answer = gson.fromJson(json, CheckBoxContentBean::class.java)
        } catch (e: java.lang.Exception) {
            VivoLog.e(TAG, "checkContent not json " + e.message)
        }
        return answer
    }

    /**
     * Sends the list, serialized as JSON, to the click dispatcher as replay task data.
     *
     * @param list List of [CheckBoxContentBean] objects to be replayed.
     * @param view The View the replay is dispatched from.
     */
    fun replayListData(list: MutableList<CheckBoxContentBean?>, view: View) {
        // An empty list dispatches nothing; otherwise the whole list, null entries included, is
        // sent as one JSON string under "replayTaskData".
        if (list.isNotEmpty()) {
            VivoLog.d(TAG,"replayListData list = $list")
            val taskListJson = toJsonString(list)
            val taskBundle = Bundle()
            taskBundle.putString("replayTaskData", taskListJson)
            CardClickDispatcher.dispatchClick(taskBundle, view)
        }
    }

    /**
     * 根据记录优先级设置单选框按钮的背景
     */
    fun updateCheckBoxButton(context: Context, vCheckBox: VCheckBox?, priority: Int?, type: Int?) {
        // A null checkbox is ignored. In every branch below, type 1 picks the "unselect" icon for
        // an unchecked box, and any other type, null included, picks the "check" icon.
        if(vCheckBox == null) return
        VivoLog.d(TAG,"priority = $priority,type = $type,vCheckBox = ${vCheckBox.isChecked()}")
        // In color mode, priority is ignored and every icon gets the theme-derived tint.
        if (StateChangedObserver.getInstance().checkColorMode()){
            if(vCheckBox.isChecked){
                val vectorDrawableCompat: VectorDrawableCompat? =
                    VectorDrawableCompat.create(
                        context.resources,
                        R.drawable.icon_min_select, null
                    )
                if (vectorDrawableCompat != null) {
                    // Looks up path targets named "0" to "3" in the checked icon, skips names that
                    // are absent, and fills each one it finds with the adapted color at full
                    // alpha.
                    for (i in 0..3) {
                        if (vectorDrawableCompat.getTargetByName(i.toString()) != null) {
                            val target = vectorDrawableCompat.getTargetByName(i.toString())
                            (target as VectorDrawableCompat.VFullPath).fillColor = getIconColorWithAlpha(context.getColor(R.color.color_F34D7E),1F)
                        }
                    }
                    // If the vector cannot be created, no drawable is set and the checkbox keeps
                    // its current icon.
                    vCheckBox.setVButtonDrawable(vectorDrawableCompat, true)
                }

            }else {
                if (type != 1) {
                    // loadTintedVectorDrawable gives null for a non-vector resource, and then the
                    // button drawable is left unchanged.
                    loadTintedVectorDrawable(context,R.drawable.icon_check_min)?.let {
                        vCheckBox.setVButtonDrawable(
                            it,
                            true
                        )
                    }
                } else {
                    loadTintedVectorDrawable(context, R.drawable.icon_min_unselect)?.let {
                        vCheckBox.setVButtonDrawable(
                            it,
                            true
                        )
                    }
                }
            }
        } else {
            // Priorities 5, 3 and 1 each have their own icon set. Any other value, null included,
            // falls to the night/day default icons.
            when (priority) {
                5 -> {
                    if (vCheckBox.isChecked) {
                        vCheckBox.setVButtonDrawable(
                            context.getDrawable(R.drawable.icon_high_select),
                            true
                        );
                    } else {
                        if (type != 1) {
                            vCheckBox.setVButtonDrawable(
                                context.getDrawable(R.drawable.icon_check_high),
                                true
                            );
                        } else {
                            vCheckBox.setVButtonDrawable(
                                context.getDrawable(R.drawable.icon_high_unselect),
                                true
                            );
                        }
                    }
                }

                3 -> {
                    if (vCheckBox.isChecked) {
                        vCheckBox.setVButtonDrawable(
                            context.getDrawable(R.drawable.icon_mid_select),
                            true
                        );
                    } else {
                        if (type != 1) {
                            vCheckBox.setVButtonDrawable(
                                context.getDrawable(R.drawable.icon_check_mid),
                                true
                            )
                        } else {
                            vCheckBox.setVButtonDrawable(
                                context.getDrawable(R.drawable.icon_mid_unselect),
                                true
                            )
                        }
                    }
                }

                1 -> {
                    if (vCheckBox.isChecked) {
                        vCheckBox.setVButtonDrawable(context.getDrawable(R.drawable.icon_low_select), true)
                    } else {
                        if (type != 1) {
                            vCheckBox.setVButtonDrawable(context.getDrawable(R.drawable.icon_check_low), true)
                        } else {
                            vCheckBox.setVButtonDrawable(context.getDrawable(R.drawable.icon_low_unselect), true)
                        }
                    }
                }

                else -> {
                    if (StateChangedObserver.getInstance().isNightMode) {
                        if (vCheckBox.isChecked) {
                            vCheckBox.setVButtonDrawable(
                                context.getDrawable(R.drawable.icon_night_select),
                                true
                            );
                        } else {
                            if (type != 1) {
                                vCheckBox.setVButtonDrawable(
                                    context.getDrawable(R.drawable.icon_check_night_default),
                                    true
                                )
                            } else {
                                vCheckBox.setVButtonDrawable(
                                    context.getDrawable(R.drawable.icon_night_unselect),
                                    true
                                )
                            }
                        }
                    } else {
                        if (vCheckBox.isChecked) {
                            vCheckBox.setVButtonDrawable(context.getDrawable(R.drawable.icon_select), true)
                        } else {
                            if (type != 1) {
                                vCheckBox.setVButtonDrawable(context.getDrawable(R.drawable.icon_check_default), true)
                            } else {
                                vCheckBox.setVButtonDrawable(context.getDrawable(R.drawable.icon_unselect), true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a VectorDrawable is wrapped and tinted. Any other drawable type, or a missing one,
     * returns null. SRC_IN keeps the icon's own alpha shape and replaces its color with the
     * adapted color.
     */
    fun loadTintedVectorDrawable(context: Context,id : Int): Drawable?{
        var originDrawable :Drawable? = null
        val drawableTemp = ContextCompat.getDrawable(context, id)
        if (drawableTemp is VectorDrawable) {
            originDrawable = DrawableCompat.wrap(drawableTemp)
        }
        originDrawable?.setColorFilter(
            PorterDuffColorFilter(
                getIconColorWithAlpha(context.getColor(R.color.color_F34D7E), 1F),
                PorterDuff.Mode.SRC_IN
            )
        )
        return originDrawable
    }

    /**
     * Level 2 shows tags of depth 1, level 3 depths 1 and 2, level 4 depths 1 to 3.
     */
    fun shouldShowAtLevel(tag: String?, level: Int): Boolean {
        // Example: tag "a#b#c" has depth 2, so it shows at levels 3 and 4 but not at level 2. A
        // tag of depth 0 never shows, and levels other than 2 to 4 always return false.
        val f = getTagLevel(tag)
        when (level) {
            2 -> {
                if (f == 1) {
                    return true
                }
            }
            3 -> {
                if (f == 1 || f == 2) {
                    return true
                }
            }
            4 -> {
                if (f == 1 || f == 2 || f == 3) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 有序树,自顶向下递进关系，tags =1,parent = 0 ; tags =2,parent = 1;tags =3,parent = 2
     */
    fun isLevel4ParentChild(parentTag: String?, tag: String?, level: Int): Boolean {
        // Both depths are computed and logged before the level check, so the log line appears even
        // when level is not 4.
        val tags = getTagLevel(tag)
        val parentTags = getTagLevel(parentTag)
        VivoLog.d(TAG, "tags = $tags , parentTags = $parentTags")
        if (level != 4) return false
        // True only when the child is exactly one deeper than its parent, from parent depth 0 up
        // to child depth 3.
        return ((parentTags == 0 && tags == 1)
                || (parentTags == 1 && tags == 2)
                || (parentTags == 2 && tags == 3))
    }

    /**
     * 有序树,自顶向下递进关系，tags =1,parent = 0 ; tags =2,parent = 1;
     */
    fun isParentChildMatch(parentTag: String?, tag: String?, level: Int): Boolean {
        val tags = getTagLevel(tag)
        val parentTags = getTagLevel(parentTag)
        VivoLog.d(TAG, "tags = $tags , parentTags = $parentTags")
        // Level 3 allows parent-child steps up to child depth 2, and level 4 allows steps up to
        // child depth 3. Example: parent "x" (depth 0) and tag "x#y" (depth 1) match at both
        // levels.
        return when (level) {
            3 -> (parentTags == 0 && tags == 1) || (parentTags == 1 && tags == 2)
            4 -> (parentTags == 0 && tags == 1)
                    || (parentTags == 1 && tags == 2)
                    || (parentTags == 2 && tags == 3)
            else -> false
        }
    }

    /**
     * Whether the tag belongs under the parent tag.
     */
    fun isTagUnderParent(parentTag: String?, tag: String?): Boolean {
        // This is a plain string suffix test with no depth check: "a#b" ends with "b" and so
        // counts as under "b", and so would "ab".
        return if(tag == null || parentTag == null) false else tag.endsWith(parentTag)
    }

    /**
     * Counts the "#" separators. "a#b#c" splits into 3 parts, giving depth 2, and a tag with no
     * "#" gives 0. Kotlin's split keeps trailing empty parts, so "a#" gives 1.
     */
    fun getTagLevel(tag: String?): Int {
        if (tag == null) return 0
        val tags = tag.split("#")
        return if (tags.isNotEmpty() && tags.size >= 2) tags.size - 1 else 0
    }

    /**
     * 设置Checkbox选中状态时的alpha值
     */
    fun setCheckedAlpha(view: View?, isChecked: Boolean) {
        // A checked view is dimmed to 0.6 in night mode and 0.3 otherwise, and an unchecked view
        // is restored to 1. A null view is ignored.
        if(isChecked){
            if (StateChangedObserver.getInstance().isNightMode) {
                view?.alpha = 0.6f
            }else view?.alpha = 0.3f
        } else {
            view?.alpha = 1f
        }
    }

    /**
     * 获取自适应图标颜色(仅针对非白色图标)
     */
    fun getIconColorWithAlpha(defaultColor: Int, @FloatRange(from = 0.0, to = 1.0) alphaColor: Float): Int{
        // Icon color modes -1 and 0 return defaultColor unchanged and ignore alphaColor. Other
        // modes keep the theme foreground RGB and replace its alpha byte with
        // round(alphaColor*255). For example, 1 gives 0xFF and 0.5 gives round(127.5) = 128, which
        // is 0x80.
        val type = ThemeIconManager.getInstance().iconColorMode
        if (type == -1 || type == 0) {//vivo默认色和纯白色适配之前颜色
            return defaultColor;
        } else {
            return (ThemeIconManager.getInstance().iconForeColor and 0x00FFFFFF) or (Math.round(alphaColor * 255)  shl  24);
        }
    }
}
