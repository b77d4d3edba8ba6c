/*
 * Shows playback controls from a list of PlaybackItem values, giving each an icon, a spoken
 * description and a click that passes its Command to the constructor callback. getItemViewType
 * picks the progress layout for Buffering entries and the button layout otherwise.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills only button
 * bindings. Icons are scaled per slot, so the middle slot is largest.
 */
package de.cyvevia.kmp.mediaplayer.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import de.cyvevia.kmp.mediaplayer.core.viewmodels.Command
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaybackItem
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemPlaybackControlBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemPlaybackControlProgressBinding

class PlaybackControlsAdapter(
    private val onItemClicked: (Command) -> Unit
) :  ListAdapter<PlaybackItem, BaseListAdapterViewHolder>(object : DiffUtil.ItemCallback<PlaybackItem>() {
    /**
     * Every position counts as the same item, so updates rebind rows in place instead of being
     * diffed as moves, inserts or removals.
     */
    override fun areItemsTheSame(oldItem: PlaybackItem, newItem: PlaybackItem) = true

    override fun areContentsTheSame(oldItem: PlaybackItem, newItem: PlaybackItem) = oldItem == newItem

}) {

    private companion object {
        /**
         * One scale factor per slot, indexed by position: with five items, slot 2 gets 1f, slots 1
         * and 3 get 0.61f, and slots 0 and 4 get 0.46f. A list longer than five items would index
         * past this list.
         */
        val buttonHeightMultiplier = listOf(0.46f, 0.61f, 1f, 0.61f, 0.46f)
    }

    // The ordinals serve as the view type ints shared by getItemViewType and onCreateViewHolder.
    private enum class ViewType { Playback, Buffering }

    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {
        val item = getItem(position)
        (holder.binding as? MpmItemPlaybackControlBinding)?.let { binding ->
            val resources = binding.root.context.resources
            // Maps the item to an icon and content-description pair. NextSkip and PrevSkip use a
            // go-to-live description for livestream video. Any other item gives null, which leaves
            // the slot empty.
            val values = if (item == PlaybackItem.FastBackward) {
                R.drawable.mpm_ic_fast_backward to R.string.mpm_cd_player_seek_backward
            } else if (item == PlaybackItem.FastForward) {
                R.drawable.mpm_ic_fast_forward to R.string.mpm_cd_player_seek_forward
            } else if (item is PlaybackItem.NextSkip) {
                R.drawable.mpm_ic_skip_next to if (item.isVideoLivestream) R.string.mpm_cd_player_go_to_live else R.string.mpm_cd_player_next
            } else if (item == PlaybackItem.Pause) {
                R.drawable.mpm_ic_pause to R.string.mpm_cd_player_pause
            } else if (item == PlaybackItem.Play) {
                R.drawable.mpm_ic_play to R.string.mpm_cd_player_play
            } else if (item is PlaybackItem.PrevSkip) {
                R.drawable.mpm_ic_skip_previous to if (item.isVideoLivestream) R.string.mpm_cd_player_go_to_live else R.string.mpm_cd_player_go_to_start
            } else if (item == PlaybackItem.Replay) {
                R.drawable.mpm_ic_replay to R.string.mpm_cd_player_replay
            } else {
                null
            }

            // Invisible rather than gone, so an empty slot keeps its layout space.
            binding.controlImg.isInvisible = values == null

            // hide empty item also from accessibility services
            binding.control.importantForAccessibility = if (values == null) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_YES
            if (values != null) {
                binding.controlImg.setImageResource(values.first)
                binding.controlImg.contentDescription = resources.getString(values.second)
            }
            binding.controlImg.scaleX = buttonHeightMultiplier[position]
            binding.controlImg.scaleY = buttonHeightMultiplier[position]

            // Empty slots get this listener too; it forwards the item's command only when one is
            // present.
            binding.root.setOnClickListener { item?.command?.let(onItemClicked) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder {
        val binding = if (viewType == ViewType.Playback.ordinal) MpmItemPlaybackControlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        else {
            MpmItemPlaybackControlProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return BaseListAdapterViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        val type = if (currentList[position] is PlaybackItem.Buffering) ViewType.Buffering else ViewType.Playback
        return type.ordinal
    }
}
