/*
 * Shows a RecyclerView list of radio songs split by header rows for current and former titles,
 * inflating one of two view bindings per item type. Diffing treats songs with the same title as
 * the same item. When title, interpret and start time also match, the diff emits a bit-flag
 * payload so a partial bind refreshes only the current-song visuals or the animation state. Every
 * bind goes through the payload overload of onBindViewHolder.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen.songList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import de.cyvevia.kmp.mediaplayer.core.models.songs.SongStatus
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackState
import de.cyvevia.kmp.mediaplayer.core.viewmodels.RadioSong
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.common.BaseListAdapterViewHolder
import de.cyvevia.kmp.mediaplayer.ui.common.withColorFilter
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemSongBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemSongHeaderBinding

internal class SongListAdapter : ListAdapter<RadioSong, BaseListAdapterViewHolder>(
    object : DiffUtil.ItemCallback<RadioSong>() {
        /**
         * Headers of the same kind always match each other, while songs match on title alone, so
         * two songs with equal titles count as one item.
         */
        override fun areItemsTheSame(oldItem: RadioSong, newItem: RadioSong): Boolean =
            (oldItem is RadioSong.CurrentHeader && newItem is RadioSong.CurrentHeader) ||
                    (oldItem is RadioSong.FormerHeader && newItem is RadioSong.FormerHeader) ||
                    (oldItem is RadioSong.Song && newItem is RadioSong.Song &&
                            oldItem.title == newItem.title)

        override fun areContentsTheSame(oldItem: RadioSong, newItem: RadioSong): Boolean =
            (oldItem is RadioSong.CurrentHeader && newItem is RadioSong.CurrentHeader) ||
                    (oldItem is RadioSong.FormerHeader && newItem is RadioSong.FormerHeader) ||
                    (oldItem is RadioSong.Song && newItem is RadioSong.Song &&
                            oldItem == newItem)

        /**
         * Returns 0 when title, interpret or start time differ, and onBindViewHolder reads 0 as a
         * request for a full rebind.
         */
        override fun getChangePayload(oldItem: RadioSong, newItem: RadioSong): Any? =
            if (oldItem is RadioSong.Song && newItem is RadioSong.Song &&
                    oldItem.title == newItem.title &&
                    oldItem.interpret == newItem.interpret &&
                    oldItem.startTime == newItem.startTime) {
                // Example: only status changed gives 2, only player state gives 4, both give 6. A
                // change confined to other fields leaves 0, which forces a full rebind.
                var newFlags = 0
                if (oldItem.status != newItem.status) newFlags = newFlags or ItemPayload.Status.flag
                if (oldItem.playerState != newItem.playerState) newFlags = newFlags or ItemPayload.PlaybackState.flag
                newFlags
            } else 0

    }) {

    // Distinct bit values let several changes be combined with or into one Int payload and tested
    // with and.
    private enum class ItemPayload(val flag: Int) {
        Status(2),
        PlaybackState(4)
    }

    // Left empty because RecyclerView calls the payload overload below for every bind, passing an
    // empty list when no partial update applies.
    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {}
    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int, payloads: MutableList<Any>) {
        val song = getItem(position)
        val binding = holder.binding
        // The binding casts rely on getItemViewType having inflated the header layout for header
        // items and the song layout for songs.
        when (song) {
            is RadioSong.CurrentHeader -> (binding as MpmItemSongHeaderBinding).title
                .text = binding.root.context.resources.getString(R.string.mpm_current_titles)

            is RadioSong.FormerHeader -> (binding as MpmItemSongHeaderBinding).title
                .text = binding.root.context.resources.getString(R.string.mpm_former_titles)

            is RadioSong.Song -> {
                binding as MpmItemSongBinding
                // a payload of 0 requests a full rebind
                val fullBind = payloads.isEmpty() || payloads.contains(0)
                if (fullBind) {
                    binding.title.text = song.title
                    binding.interpret.text = song.interpret
                    binding.startTime.text = song.startTime
                    // The color filter is applied only on a full rebind, since it does not depend
                    // on status or playback state.
                    binding.lottie.withColorFilter()
                }

                // Each payload is an Int from getChangePayload. Several may queue up before one
                // bind, so the flag in any of them triggers this block.
                if (fullBind || payloads.any { it as Int and ItemPayload.Status.flag != 0 }) {
                    (song.status == SongStatus.CURRENT).also { isCurrent ->
                        binding.lottie.visibility = if (isCurrent) View.VISIBLE else View.GONE
                        binding.controlsOverlay.visibility = if (isCurrent) View.VISIBLE else View.GONE
                        binding.root.isSelected = isCurrent
                    }
                }
                if (fullBind || payloads.any { it as Int and ItemPayload.PlaybackState.flag != 0 }) {
                    // The animation runs only for the Playing state, but the view stays hidden
                    // unless the song is current.
                    if (song.playerState is PlaybackState.Playing) binding.lottie.playAnimation()
                    else binding.lottie.pauseAnimation()
                }
            }
        }
    }

    // Layout resource ids double as view types, and onCreateViewHolder maps them back to the
    // matching binding.
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is RadioSong.FormerHeader, is RadioSong.CurrentHeader -> R.layout.mpm_item_song_header
            is RadioSong.Song -> R.layout.mpm_item_song
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).let { inflater ->
            val binding: ViewBinding = when (viewType) {
                R.layout.mpm_item_song_header -> MpmItemSongHeaderBinding.inflate(inflater, parent, false)
                R.layout.mpm_item_song -> MpmItemSongBinding.inflate(inflater, parent, false)
                else -> throw IllegalArgumentException("unknown item type")
            }
            BaseListAdapterViewHolder(binding)
        }
}
