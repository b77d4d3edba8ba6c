/*
 * Models extra media metadata as a closed set of labelled strings, one data-class subtype per
 * kind, such as title, duration or composer. Callers tell kinds apart with a `when` over the
 * subtypes and read the text through value.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

sealed class MediaExtendedInfo(open val value: String) {
    /**
     * Every instance of any subtype carries all eleven nullable slots, and each starts as null.
     * The private setters let only code inside this class body fill them, and data-class equality
     * and copy ignore them.
     */
    var _exportTitle: Title? = null
        private set
    var _exportDesc: Desc? = null
        private set
    var _exportImgRights: ImgRights? = null
        private set
    var _exportSongTitle: SongTitle? = null
        private set
    var _exportBroadcastChannelTitle: BroadcastChannelTitle? = null
        private set
    var _exportDuration: Duration? = null
        private set
    var _exportPublishingData: PublishingData? = null
        private set
    var _exportStationFullName: StationFullName? = null
        private set
    var _exportComposer: Composer? = null
        private set
    var _exportInterpret: Interpret? = null
        private set
    var _exportLabel: Label? = null
        private set

    /**
     * Equality also checks the subtype, so Title("x") does not equal Desc("x").
     */
    data class Title(override val value: String) : MediaExtendedInfo(value)
    data class Desc(override val value: String) : MediaExtendedInfo(value)
    data class ImgRights(override val value: String) : MediaExtendedInfo(value)
    data class SongTitle(override val value: String) : MediaExtendedInfo(value)
    data class BroadcastChannelTitle(override val value: String) : MediaExtendedInfo(value)
    data class Duration(override val value: String) : MediaExtendedInfo(value)
    data class PublishingData(override val value: String) : MediaExtendedInfo(value)
    data class StationFullName(override val value: String) : MediaExtendedInfo(value)
    data class Composer(override val value: String) : MediaExtendedInfo(value)
    data class Interpret(override val value: String) : MediaExtendedInfo(value)
    data class Label(override val value: String) : MediaExtendedInfo(value)
}
