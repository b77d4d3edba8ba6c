/*
 * Builds the settings screen's item list from framework settings objects. Construction injects
 * dependencies and loads the list, but only when a context is present. addSettings wraps each
 * setting, sorts the wrappers by order, and keeps only the default, audio and video categories. It
 * then appends each setting's item presenter to the inherited mSettings list, inserting a section
 * header before the audio and video quality entries.
 */
package de.belvilin.mdr.android.mdrjump.presenter

import com.annimon.stream.Stream

import de.appsfactory.mvplib.injection.MVPInjector
import de.belvilin.mdr.android.mdrjump.R
import de.belvilin.mdr.android.mdrjump.util.JumpSettingObjectWrapper
import de.cyvevia.framework.enums.SettingsCategory
import de.cyvevia.framework.persistence.ASettingsObject
import de.cyvevia.framework.presenter.model.SectionHeaderSettingsItemPresenter
import de.cyvevia.framework.util.INavigationHandler

class SettingsFragmentPresenter(navigationListener: INavigationHandler, fragmentCallbacks: de.cyvevia.framework.presenter.SettingsFragmentPresenter.IFragmentCallbacks) : de.cyvevia.framework.presenter.SettingsFragmentPresenter(navigationListener, fragmentCallbacks) {

    /**
     * Without a context, neither injection nor list loading happens at construction.
     */
    init {
        if (context != null) {
            MVPInjector.inject(context, this)
            loadSettingsList()
        }
    }

    override fun addSettings(settingsObjects: HashSet<ASettingsObject<*>>?) {
        val settings: MutableList<JumpSettingObjectWrapper> = ArrayList()
        // Clearing first makes each call replace the list rather than append to it.
        mSettings.clear()
        if (settingsObjects != null) {
            val iterator = settingsObjects.iterator()
            while (iterator.hasNext()) {
                val setting = iterator.next()
                settings.add(JumpSettingObjectWrapper(setting))
            }
        }
        // sortBy is stable, but wrappers with equal order keep the HashSet's iteration order,
        // which is unspecified.
        settings.sortBy { it.order }
        Stream.of(settings)
                .filter { s -> s.setting.category == SettingsCategory.DEFAULT || s.setting.category == SettingsCategory.MEDIA_AUDIO || s.setting.category == SettingsCategory.MEDIA_VIDEO }
                .forEach { s ->
                    val presenter = s.setting.createItemPresenter()
                    // Settings that create no presenter are left out, along with any header they
                    // would have triggered.
                    if (presenter != null) {
                        // The header goes directly before the "audio_wifi_quality" item, so that
                        // item's sorted position decides where the audio section starts.
                        if (s.setting.key == "audio_wifi_quality"){
                            mSettings.add(SectionHeaderSettingsItemPresenter(context!!.getString(R.string.settings_title_audio_player)))
                        }
                        if (s.setting.key == "video_wifi_quality"){
                            mSettings.add(SectionHeaderSettingsItemPresenter(context!!.getString(R.string.settings_title_video_player)))
                        }
                        mSettings.add(presenter)
                    }
                }
    }
}
