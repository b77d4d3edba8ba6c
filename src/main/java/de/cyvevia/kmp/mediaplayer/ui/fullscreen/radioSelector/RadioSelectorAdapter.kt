/*
 * Renders a RecyclerView list of one header row type and radio station rows, diffing each
 * submitted list so that selection or playback changes refresh only part of a station row. The
 * diff callback turns what changed into an Int bit mask payload, and the payload overload of
 * onBindViewHolder reads those bits to choose which views to update. An empty payload list or a 0
 * payload triggers a full bind. Clicking a station hands its command to the callback given at
 * construction.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen.radioSelector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import de.cyvevia.kmp.mediaplayer.core.viewmodels.Command
import de.cyvevia.kmp.mediaplayer.core.viewmodels.RadioStation
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.common.BaseListAdapterViewHolder
import de.cyvevia.kmp.mediaplayer.ui.common.withColorFilter
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemRadioSelectorBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemRadioSelectorHeaderBinding

internal class RadioSelectorAdapter(
    private val onItemClicked: (Command) -> Unit
) : ListAdapter<RadioSelectorAdapter.RadioStreamSelector, BaseListAdapterViewHolder>(object :
    DiffUtil.ItemCallback<RadioStreamSelector>() {
    override fun areItemsTheSame(
        oldItem: RadioStreamSelector,
        newItem: RadioStreamSelector
    ): Boolean {
        // Header is a singleton object, so any two headers count as the same item; stations match
        // by mediaId alone.
        return (oldItem is RadioStreamSelector.Header && newItem is RadioStreamSelector.Header) ||
            (oldItem is RadioStreamSelector.Station && newItem is RadioStreamSelector.Station && oldItem.mediaId == newItem.mediaId)
    }

    override fun areContentsTheSame(
        oldItem: RadioStreamSelector,
        newItem: RadioStreamSelector
    ): Boolean {
        // Station equality compares only the wrapped station, since the derived vals are not
        // constructor parameters.
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: RadioStreamSelector,
        newItem: RadioStreamSelector
    ): Any? {
        // Returns 0 for headers and whenever no flag applies, which the binder treats as a full
        // rebind. For example, a station that becomes selected and starts playing yields 0x02 or
        // 0x04 = 0x06.
        var payloads = 0
        if (oldItem is RadioStreamSelector.Station && newItem is RadioStreamSelector.Station) {
            // A changed title, id or image needs a full rebind (payload 0)
            if (oldItem.title != newItem.title
                || oldItem.mediaId != newItem.mediaId
                || oldItem.image != newItem.image
            ) {
                // Returns 0 here, forcing title and image to reload.
                return payloads
            }
            if (oldItem.isSelected != newItem.isSelected) {
                payloads = payloads or ItemPayload.Selected.flag
            }
            if (oldItem.isPlaying != newItem.isPlaying || oldItem.isBuffering != newItem.isBuffering) {
                payloads = payloads or ItemPayload.State.flag
            }
        }
        return payloads
    }
}) {

    // The layout resource id serves as the view type, so onCreateViewHolder can switch on the same
    // value to pick the binding.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is RadioStreamSelector.Station -> R.layout.mpm_item_radio_selector
            is RadioStreamSelector.Header -> R.layout.mpm_item_radio_selector_header
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BaseListAdapterViewHolder(
            when (viewType) {
                R.layout.mpm_item_radio_selector -> MpmItemRadioSelectorBinding.inflate(inflater, parent, false)
                R.layout.mpm_item_radio_selector_header -> MpmItemRadioSelectorHeaderBinding.inflate(inflater, parent, false)
                else -> throw IllegalArgumentException("unknown item type")
            }
        )
    }

    // RecyclerView binds through the payload overload below, so all binding lives there.
    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {
        //Unused
    }

    override fun onBindViewHolder(
        holder: BaseListAdapterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        when (item) {
            is RadioStreamSelector.Header -> (holder.binding as? MpmItemRadioSelectorHeaderBinding)?.apply {
                title.text = "Wählen Sie den gewünschten Sender"
            }
            is RadioStreamSelector.Station -> (holder.binding as? MpmItemRadioSelectorBinding)?.apply {
                // With payload 0x04 only, 0x04 and 0x02 is 0, so this selection block is skipped
                // while the state block below still runs.
                if (payloads.isEmpty() || payloads.any { it == 0 }
                    || payloads.any { (it as Int) and ItemPayload.Selected.flag != 0 }) {
                    root.isSelected = item.isSelected
                    controlsOverlay.isVisible = item.isSelected
                    lottie.withColorFilter()
                }
                // Also runs on a selection change because buffering and animation visibility
                // depend on isSelected.
                if (payloads.isEmpty() || payloads.any { it == 0 }
                    || payloads.any { (it as Int) and (ItemPayload.Selected.flag or ItemPayload.State.flag) != 0 }) {
                    bufferingIndicator.isVisible = item.isSelected && item.isBuffering
                    if (item.isSelected && item.isPlaying) {
                        lottie.isVisible = true
                        lottie.playAnimation()
                    } else {
                        lottie.isVisible = false
                        lottie.pauseAnimation()
                    }
                }
                // Title and image are set only on a full bind, never for flag-only updates.
                if (payloads.isEmpty() || payloads.any { it == 0 }) {
                    title.text = item.title
                    img.load(item.image) {
                        placeholder(R.drawable.mpm_media_placeholder)
                        error(R.drawable.mpm_media_placeholder)
                    }
                }
                // Reassigned on every bind, partial ones included, so the listener captures the
                // current item's command.
                root.setOnClickListener {
                    onItemClicked(item.command)
                }
            }
        }
    }

    sealed class RadioStreamSelector {
        object Header : RadioStreamSelector()
        data class Station(
            val station: RadioStation
        ) : RadioStreamSelector() {
            /**
             * These values are copied from station when the Station is constructed.
             */
            val mediaId = station.mediaId
            val title = station.title
            val image = station.image
            val isSelected = station.isSelected
            val isPlaying = station.isPlaying
            val isBuffering = station.isBuffering
            val command = station.command
        }
    }

    // Each flag is a distinct bit so both can be combined in one payload; 0 is left free to mean a
    // full rebind.
    private enum class ItemPayload(val flag: Int) {
        Selected(0x02),
        State(0x04)
    }
}
