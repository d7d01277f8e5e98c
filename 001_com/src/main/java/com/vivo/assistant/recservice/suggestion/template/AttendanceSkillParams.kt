package com.vivo.assistant.recservice.suggestion.template

import androidx.annotation.Keep

@Keep
data class AttendanceSkillParams constructor(val uiParams: UiParams?) {

    companion object {
        /**
         * All codes are strings, not numbers, so comparisons must use the string forms.
         */
        const val CLOCK_ON_DUTY = "0"//上班打卡
        const val CLOCK_OFF_DUTY = "1"//下班打卡

        const val TRIGGER_TYPE_HABIT = "0" //习惯触发
        const val TRIGGER_TYPE_MANUAL_WITH_LOCATE = "1" //主动触发-有定位

        const val TRIGGER_TYPE_MANUAL_NO_LOCATE = "2" //主动触发-无定位
    }

   /*
@param triggerType：
   触发类型：
   0：习惯触发 --- AttendanceSkillParams.TRIGGER_TYPE_HABIT
   1：主动触发-有定位 --- AttendanceSkillParams.TRIGGER_TYPE_MANUAL_WITH_LOCATE
   2：主动触发-无定位 --- AttendanceSkillParams.TRIGGER_TYPE_MANUAL_NO_LOCATE
 @param clockType
   打卡类型：
   0：上班打卡 --- AttendanceSkillParams.CLOCK_ON_DUTY
   1：下班打卡 --- AttendanceSkillParams.CLOCK_OFF_DUTY
    */
    data class UiParams constructor(var triggerType: String?, val clockType: String?)

}
