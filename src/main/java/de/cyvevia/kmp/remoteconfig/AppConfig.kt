/*
 * Holds the remote configuration as one immutable data class, with a shared EMPTY default where
 * every list is empty, every nullable field is null and both flags are false.
 */
package de.cyvevia.kmp.remoteconfig

/**
 * As a data class, equals, hashCode and copy() cover all eleven constructor fields; only the
 * contact and the two bitrate limits are nullable.
 */
data class AppConfig(

    val isUpdateRequired: Boolean,

    val configContact: Contact?,

    val bottomMenuEntries: List<BottomMenuEntry>,

    val mainMenuEntries: List<MenuEntry>,

    val streams: List<Stream>,

    val streamsShortcuts: List<StreamShortcut>,

    val trackingProviders: List<TrackingProvider>,

    val urlFilterLists: UrlFilterLists,

    val showPlayerOnStartup: Boolean,

    val maximumLowAudioQualityBitrate: Int?,

    val maximumLowVideoQualityBitrate: Int?,
) {
    companion object {
        /**
         * Built once and shared; even urlFilterLists gets two empty lists, so code reading this
         * default needs no null checks except on the three nullable fields.
         */
        val EMPTY: AppConfig = AppConfig(
            isUpdateRequired = false,
            configContact = null,
            bottomMenuEntries = emptyList(),
            mainMenuEntries = emptyList(),
            streams = emptyList(),
            streamsShortcuts = emptyList(),
            trackingProviders = emptyList(),
            urlFilterLists = UrlFilterLists(emptyList(), emptyList()),
            showPlayerOnStartup = false,
            maximumLowAudioQualityBitrate = null,
            maximumLowVideoQualityBitrate = null
        )
    }
}
