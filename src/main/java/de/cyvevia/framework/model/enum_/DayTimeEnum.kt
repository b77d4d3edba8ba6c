/*
 * Parts of the day, each with a time label. The from function matches constant names such as
 * "NOON", not labels like "12:00".
 */
package de.cyvevia.framework.model.enum_

enum class DayTimeEnum(val time: String) {

    MORNING("06:00"),
    NOON("12:00"),
    EVENING("18:00"),
    NIGHT("night");


    companion object {

        fun from(findValue: String) =

                DayTimeEnum.valueOf(findValue)
    }
}
