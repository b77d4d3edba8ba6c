/*
 * Binds PlaylistInfo rows into playlist item views, using DiffUtil payloads so that a change to
 * selection, playback state or description only refreshes the views it affects. getChangePayload
 * packs the changed fields into an Int bit mask, or returns 0 when the row must be fully rebound,
 * and the payload overload of onBindViewHolder reads those masks back. Row taps and chevron taps
 * go to the two constructor callbacks with the row's mediaId.
 */
package de.cyvevia.kmp.mediaplayer.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.request.ImageRequest
import de.cyvevia.kmp.mediaplayer.core.viewmodels.Command
import de.cyvevia.kmp.mediaplayer.core.viewmodels.PlaylistInfo
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemPlaylistBinding

class PlaylistAdapter(
    private val onItemClicked: (Command) -> Unit,
    private val onItemExpandStateChanged: (mediaId: String) -> Unit
) :
    ListAdapter<PlaylistInfo, BaseListAdapterViewHolder>(object : DiffUtil.ItemCallback<PlaylistInfo>() {
        /**
         * Rows are matched by mediaId alone, so a row whose other fields change is animated as an
         * update rather than as a remove and insert.
         */
        override fun areItemsTheSame(oldItem: PlaylistInfo, newItem: PlaylistInfo): Boolean {
            return oldItem.mediaId == newItem.mediaId
        }

        override fun areContentsTheSame(oldItem: PlaylistInfo, newItem: PlaylistInfo): Boolean {
            return oldItem == newItem
        }

        /**
         * Called only for matched rows whose contents differ. Any change to title, date, image or
         * mediaId yields 0, which the binder treats as a full rebind. Otherwise the flags of the
         * changed fields are or-ed together: selection and playing both flipping gives 2 or 8 =
         * 10. If only fields outside these checks changed, the mask stays 0 and also triggers a
         * full rebind.
         */
        override fun getChangePayload(oldItem: PlaylistInfo, newItem: PlaylistInfo): Any? {
            return if (
                oldItem.title != newItem.title ||
                oldItem.startDateAndDuration != newItem.startDateAndDuration ||
                oldItem.image != newItem.image ||
                oldItem.mediaId != newItem.mediaId
            ) {
                // complete item rebind
                0
            } else {
                // selective rebind
                var payload = 0
                if (oldItem.isSelected != newItem.isSelected) {
                    payload = payload or ItemPayload.Selected.flag
                }
                if (oldItem.isPlaying != newItem.isPlaying || oldItem.isBuffering != newItem.isBuffering) {
                    payload = payload or ItemPayload.State.flag
                }
                if (oldItem.desc != newItem.desc) {
                    payload = payload or ItemPayload.Expanded.flag
                }
                return payload
            }
        }
    }) {

    // RecyclerView binds through the payload overload below and passes an empty list when there is
    // no partial update, so all binding lives there.
    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {
        // no-op, use the other onbind
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder {
        val binding = MpmItemPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseListAdapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        val binding = holder.binding as MpmItemPlaylistBinding
        val resources = binding.root.context.resources

        // Several payloads can arrive merged for one bind. A full bind wins if none were given or
        // if any of them is 0.
        val completeBind = payloads.isEmpty() || payloads.contains(0)

        if (completeBind || payloads.any { payload -> (payload as Int) and ItemPayload.Selected.flag != 0 }) {
            binding.root.isSelected = item.isSelected
            binding.controlsOverlay.isVisible = item.isSelected
            binding.lottie.isVisible = item.isSelected
        }

        if (completeBind || payloads.any { payload -> (payload as Int) and ItemPayload.Expanded.flag != 0 }) {
            // A row counts as expanded exactly when it has a non-empty description, so the chevron
            // state and the visibility of desc follow the data rather than the view.
            val isExtended = !item.desc.isNullOrEmpty()
            binding.desc.text = item.desc
            binding.desc.contentDescription = resources.getString(R.string.mpm_cd_player_podcast_episode_desc) + " " + item.desc
            binding.desc.isVisible = isExtended
            binding.chevron.isChecked = isExtended
            // The listener is set again on each full or Expanded bind, so it captures the mediaId
            // of the item now at this position.
            binding.chevron.setOnClickListener {
                onItemExpandStateChanged(item.mediaId)
            }
            binding.chevron.contentDescription = resources.getString(
                if (isExtended) R.string.mpm_cd_player_podcast_more_info_collapse else R.string.mpm_cd_player_podcast_more_info_expand
            )
        }

        if (completeBind || payloads.any { payload -> (payload as Int) and ItemPayload.State.flag != 0 }) {
            // Buffering and the animation only show on the selected row, and an unselected row
            // always has its animation paused.
            binding.bufferingIndicator.isVisible = item.isSelected && item.isBuffering
            if (item.isSelected && item.isPlaying) {
                binding.lottie.playAnimation()
            } else {
                binding.lottie.pauseAnimation()
            }
        }

        if (completeBind) {
            binding.title.text = item.title
            binding.dateDurationTxt.text = item.startDateAndDuration
            val imageLoader = Coil.imageLoader(binding.img.context)
            val request = ImageRequest.Builder(binding.img.context)
                .data(item.image)
                .target(binding.img)
                .placeholder(R.drawable.mpm_media_placeholder)
                .error(R.drawable.mpm_media_placeholder)
                .build()
            imageLoader.enqueue(request)
            binding.lottie.withColorFilter()
        }

        // Set on every bind, whatever the payload, so a recycled view never keeps the previous
        // item's click target.
        binding.root.setOnClickListener { onItemClicked(Command.SwitchMedia(item.mediaId)) }
    }

    // Flags start at bit 1 (values 2, 4 and 8), which leaves 0 free to mean a complete rebind.
    private enum class ItemPayload(val flag: Int) {
        Selected(1 shl 1),
        Expanded(1 shl 2),
        State(1 shl 3)
    }
}
