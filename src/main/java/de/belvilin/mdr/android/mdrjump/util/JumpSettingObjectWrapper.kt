/*
 * Wraps a settings object with a sort position: audio before video, Wi-Fi before mobile within
 * each, and any other key last at Integer.MAX_VALUE.
 */
package de.belvilin.mdr.android.mdrjump.util

import de.cyvevia.framework.persistence.ASettingsObject

/**
 * Helperklass um die Audio/Video Settings einzusortieren
 */
class JumpSettingObjectWrapper(val setting: ASettingsObject<*>) {

    val order: Int? = when(setting.key) {
        "audio_mobile_quality" -> 1
        "audio_wifi_quality" -> 0
        "video_mobile_quality" -> 3
        "video_wifi_quality" -> 2
        else -> Integer.MAX_VALUE
    }

}
