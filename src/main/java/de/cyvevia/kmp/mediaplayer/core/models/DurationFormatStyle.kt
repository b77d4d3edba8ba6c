/*
 * Each style holds a lambda joining two numbers, each passed through padStart(2); the third Int is
 * ignored.
 */
package de.cyvevia.kmp.mediaplayer.core.models

enum class DurationFormatStyle(val formatTemplate: (Long, Int, Int) -> String) {

  SHORT({ hours: Long, minutes: Int, _ ->
    "${hours.padStart(2)}:${
      minutes.padStart(2)
    }"
  }),

  MEDIUM({ minutes: Long, seconds: Int, _ ->
    "${minutes.padStart(2)}min ${seconds.padStart(2)}s"
  })
}
