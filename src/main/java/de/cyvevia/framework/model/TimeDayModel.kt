package de.cyvevia.framework.model

import de.cyvevia.framework.model.enum_.DayTimeEnum
import de.cyvevia.framework.utils.convertStringToIconName

/**
 * Model containing the following weather information for a specific Time:
 * @mTemperature the temperature
 * @mConditionIcon the weather Icon
 * @mConditionDesc human readable description of the current weather condition
 * @mRainFall rainfall
 */
class TimeDayModel(val mDayTime: DayTimeEnum,
                   val mTemperature: String?,
                   val mConditionDesc: String?,
                   conditionIcon: String?,
                   val mRainFall: String?)
{
    // Maps the response icon to a local resource name
    val mConditionIcon: String? = convertStringToIconName(conditionIcon)
}
