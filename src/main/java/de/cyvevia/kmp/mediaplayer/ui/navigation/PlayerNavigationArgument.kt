/*
 * Carries player navigation parameters as a kotlinx-serializable value and as an Android
 * Parcelable. writeToParcel and createFromParcel must use the same field order: playlistId,
 * isPrimary, mediaId, playWhenReady, then a presence flag and srcPlayer's enum name.
 * asPlayerParameter leaves out isPrimary and srcPlayer.
 */
package de.cyvevia.kmp.mediaplayer.ui.navigation

import android.os.Parcel
import android.os.Parcelable
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.MediaPlayerParameter
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerType
import kotlinx.serialization.Serializable

@Serializable
data class PlayerNavigationArgument(
    val playlistId: String,
    val isPrimary: Boolean,
    val mediaId: String? = null,
    val playWhenReady: Boolean = false,
    val srcPlayer: PlayerType? = null
) : Parcelable {
    fun asPlayerParameter(): MediaPlayerParameter = MediaPlayerParameter(playlistId, mediaId, playWhenReady)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(playlistId)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isPrimary) 1 else 0)
        dest.writeString(mediaId)
        dest.writeInt(if (playWhenReady) 1 else 0)

        // The 0/1 marker tells the reader whether a name string follows, so a null srcPlayer
        // writes only 0.
        if (srcPlayer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(srcPlayer.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerNavigationArgument> =
            object : Parcelable.Creator<PlayerNavigationArgument> {
                override fun createFromParcel(parcel: Parcel) =
                    PlayerNavigationArgument(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else PlayerType.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int): Array<PlayerNavigationArgument?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
