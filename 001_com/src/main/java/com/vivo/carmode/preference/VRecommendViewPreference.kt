/*
 * Binds a recommendation card that offers the driving-mode entry. Both its label and its click
 * target are chosen by the car-mode interface's isNewCarMode flag, read at bind time. A click
 * either asks that interface to open the car-mode settings or starts DriveModeActivity, and both
 * paths pass the same enter_from_recommend tag.
 */
package com.vivo.carmode.preference

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.torviria.widget.recommend.VRecommendView
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface
import com.vivo.carmode.CarModeUtils
import com.vivo.carmode.DriveModeActivity
import com.vivo.carmode.R
import recommend.RecommendItem

class VRecommendViewPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0): Preference(context, attrs, defStyleAttr, defStyleRes) {

    init {
        setLayoutResource(R.layout.layout_recommend_view_preference)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        holder.itemView.isFocusable = true
        // The flag is read on every bind and captured by the click callback, so a click follows
        // the value seen at the last bind rather than the current one.
        val iCarModeContextInterface: ICarModeContextInterface = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface::class.java)
        val isNewCarMode = iCarModeContextInterface.isNewCarMode
        val vRecommendView: VRecommendView? = holder.findViewById(R.id.recommend_view) as? VRecommendView
        vRecommendView?.setRecommendItemClickCallback {
            if (isNewCarMode) {
                iCarModeContextInterface.startCarModeSettings("enter_from_recommend")
            } else {
                val intent = Intent(context, DriveModeActivity::class.java)
                // The activity path carries the entry tag under the enter_from extra key, while
                // the interface path takes it as a plain argument.
                intent.putExtra("enter_from", "enter_from_recommend")
                context.startActivity(intent)
            }
        }
        vRecommendView?.setRecommendTitle(context.getString(R.string.atomic_notification_recommend_title))
        val recommendItem: RecommendItem = RecommendItem()
        if (isNewCarMode) {
            recommendItem.setText(context.getString(R.string.settings_service_manager_identify_driving_pattern))
        } else {
            recommendItem.setText(context.getString(R.string.drive_mode))
        }
        recommendItem.setType(1)
        vRecommendView?.setRecommendItems(recommendItem)
        // On OS5 the view's horizontal padding is set to zero on both sides; other versions keep
        // the view's own padding.
        if (CarModeUtils.isOS5(context)) {
            vRecommendView?.setHorizontalPadding(0, 0)
        }
    }
}
