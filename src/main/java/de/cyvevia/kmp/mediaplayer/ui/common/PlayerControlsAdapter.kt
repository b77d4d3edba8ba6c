/*
 * Renders the player's row of control buttons from a list of MediaItem values, using one of five
 * view-binding layouts for each item. getItemViewType maps each item class to a layout resource
 * id. onCreateViewHolder inflates the binding for that id, and onBindViewHolder casts the holder's
 * binding back to that type and fills in its icon, text, colors, spinner or cast button. User
 * actions leave the adapter only as Command values passed to onItemClicked. The item list held by
 * ListAdapter is the only state the adapter keeps.
 */
package de.cyvevia.kmp.mediaplayer.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.cast.framework.CastButtonFactory
import de.cyvevia.kmp.mediaplayer.core.player.PlaybackSpeed
import de.cyvevia.kmp.mediaplayer.core.viewmodels.Command
import de.cyvevia.kmp.mediaplayer.core.viewmodels.MediaItem
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemPlaybackSpinnerBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemPlayerControlBatchBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemPlayerControlChromecastBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemPlayerControlImgBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemPlayerControlImgTextBinding

/**
 * List adapter for the player controls
 */
internal class PlayerControlsAdapter(private val onItemClicked: (command: Command) -> Unit) :
    ListAdapter<MediaItem, BaseListAdapterViewHolder>(object :
        DiffUtil.ItemCallback<MediaItem>() {
        /**
         * Any two items count as the same entry, so DiffUtil never reports moves; a change at a
         * position is compared with areContentsTheSame and treated as an update of that position.
         */
        override fun areItemsTheSame(
            oldItem: MediaItem, newItem: MediaItem
        ): Boolean {
            return true
        }

        override fun areContentsTheSame(
            oldItem: MediaItem, newItem: MediaItem
        ): Boolean {
            // Contents are compared with equals, so a position is rebound only when its new item
            // is unequal to the old one.
            return (oldItem == newItem)
        }
    }) {

    // Binding has two steps: a shared click listener for the clickable layouts, then per-type
    // filling in of the views. Each branch casts the binding to the layout that getItemViewType
    // chose for that item class.
    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {
        val data = getItem(position)
        val binding = holder.binding
        val context = binding.root.context
        val res = context.resources

        // Spinner and cast-button rows get no root click listener, because their own widgets
        // handle input.
        if (binding is MpmItemPlayerControlImgBinding || binding is MpmItemPlayerControlImgTextBinding || binding is MpmItemPlayerControlBatchBinding) {
            binding.root.setOnClickListener {
                // An item whose command is null swallows the click, so nothing is sent.
                val command = data.command ?: return@setOnClickListener
                onItemClicked(command)
            }
        }

        when (data) {
            is MediaItem.CloseCaption -> {
                // The cast holds because getItemViewType gives the image layout to every item
                // outside its four special classes. Any mismatch between the two methods would
                // throw ClassCastException here.
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageResource(
                    if (data.isEnabled) R.drawable.mpm_ic_subtitles_on else R.drawable.mpm_ic_subtitles_off
                )
                // The description names the action a tap performs, so it is the opposite of the
                // current state: enabled subtitles get the disable text.
                binding.icon.contentDescription = res.getString(if (data.isEnabled) R.string.mpm_cd_player_disable_subtitles else R.string.mpm_cd_player_enable_subtitles)
            }

            is MediaItem.Live -> {
                binding as MpmItemPlayerControlBatchBinding
                binding.batch.text = res.getString(R.string.mpm_progress_live)
                // The background and text colors switch on the same isActive flag, so the badge's
                // text stays readable on either background.
                binding.batch.setBackgroundResource(
                    if (data.isActive) R.color.mpm_colorActiveLiveBatchBackground else R.color.mpm_colorInactiveLivBatchBackground
                )
                binding.batch.setTextColor(
                    ContextCompat.getColor(
                        context, if (data.isActive) R.color.mpm_colorOnActiveLiveBatchBackground else R.color.mpm_colorOnInactiveLivBatchBackground
                    )
                )
                // This listener is set on the batch view itself. Only an inactive Live badge sends
                // NextSkip; tapping an active one sends nothing through this listener.
                binding.batch.setOnClickListener {
                    if (!data.isActive) {
                        onItemClicked(Command.NextSkip)
                    }
                }
            }

            is MediaItem.Minimize -> {
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageResource(R.drawable.mpm_ic_minimize)
                binding.icon.contentDescription = res.getString(R.string.mpm_cd_player_infos_open)
            }

            MediaItem.Close -> {
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageResource(R.drawable.mpm_ic_minimize)
                binding.icon.contentDescription =
                    res.getString(R.string.mpm_cd_player_exit_fullscreen)
            }

            // These items get the image layout with no icon and no label, so a recycled holder
            // does not keep its previous icon.
            MediaItem.AudioContent,
            MediaItem.BackToInline -> {
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageDrawable(null)
                binding.icon.contentDescription = null
            }

            MediaItem.Fullscreen -> {
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageResource(R.drawable.mpm_ic_fullscreen_open)
                binding.icon.contentDescription =
                    res.getString(R.string.mpm_cd_player_exit_fullscreen)
            }

            MediaItem.SongList -> {
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageResource(R.drawable.mpm_ic_playlist)
                binding.icon.contentDescription = res.getString(R.string.mpm_radio_titlelist_open)
            }

            MediaItem.Info -> {
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageResource(R.drawable.mpm_ic_info)
                binding.icon.contentDescription = res.getString(R.string.mpm_cd_player_infos_open)
            }

            MediaItem.Playlist -> {
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageResource(R.drawable.mpm_ic_playlist)
                binding.icon.contentDescription = res.getString(R.string.mpm_cd_player_playlist_open)
            }

            is MediaItem.Share -> {
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageResource(R.drawable.mpm_ic_share_media)
                binding.icon.contentDescription = res.getString(R.string.mpm_cd_player_share)
            }

            MediaItem.Subscribe -> {
            }

            MediaItem.Floating -> {
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageResource(R.drawable.mpm_ic_floating_open)
                binding.icon.contentDescription =
                    res.getString(R.string.mpm_cd_player_exit_fullscreen)
            }

            is MediaItem.Volume -> {
                binding as MpmItemPlayerControlImgBinding
                binding.icon.setImageResource(
                    if (data.isMuted) R.drawable.mpm_ic_sound_off else R.drawable.mpm_ic_sound_on
                )
                binding.icon.contentDescription =
                    res.getString(if (data.isMuted) R.string.mpm_cd_player_enable_sound else R.string.mpm_cd_player_disable_sound)
            }

            is MediaItem.SelectedPlaybackSpeed -> {
                binding as MpmItemPlaybackSpinnerBinding
                // Each pair holds a PlaybackSpeed and its localized name. The list order fixes the
                // spinner positions: 0 Slow, 1 Normal, 2 Fast, 3 VeryFast.
                val playbackSpeeds = listOf(
                    PlaybackSpeed.Slow to res.getString(R.string.mpm_cd_player_playback_speed_slow), PlaybackSpeed.Normal to res.getString(
                        R.string.mpm_cd_player_playback_speed_normal
                    ), PlaybackSpeed.Fast to res.getString(R.string.mpm_cd_player_playback_speed_fast), PlaybackSpeed.VeryFast to res.getString(
                        R.string.mpm_cd_player_playback_speed_veryfast
                    )
                )
                // The spinner shows each speed's label. The localized name is used only for the
                // content description set on selection.
                val speedSpinnerAdapter = ArrayAdapter(
                    context, R.layout.mpm_item_spinner, playbackSpeeds.map { it.first.label })
                speedSpinnerAdapter.setDropDownViewResource(R.layout.mpm_item_spinner_dropdown)

                binding.spinner.adapter = speedSpinnerAdapter

                // Matching is by numeric speed. A speed found at index 2 selects position 2. Index
                // 0 and the not-found result -1 both fail takeIf and fall back to position 0.
                binding.spinner.setSelection(
                    playbackSpeeds.indexOfFirst { it.first.speed == data.playbackSpeed.speed }
                        .takeIf { it > 0 } ?: 0
                )

                // A new adapter and listener are built on every bind, so the listener always
                // indexes the playbackSpeeds list of the current binding.
                binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>, view: View?, pos: Int, id: Long
                    ) {
                        // pos indexes the same list the adapter was built from. For example, pos 3
                        // sends SelectPlaybackSpeed(VeryFast) and appends the localized VeryFast
                        // name to the selected-speed prefix.
                        onItemClicked(Command.SelectPlaybackSpeed(playbackSpeeds[pos].first))
                        binding.spinner.contentDescription =
                            res.getString(R.string.mpm_cd_player_playback_speed_selected) + playbackSpeeds[pos].second
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        parent?.contentDescription = "test"
                    }
                }
            }

            is MediaItem.IsMediaStreamingServiceConnected -> {
                binding as MpmItemPlayerControlChromecastBinding
                // CastButtonFactory wires the media route button to the cast framework for this
                // context, so the button's appearance and clicks are handled by that library.
                CastButtonFactory.setUpMediaRouteButton(
                    context, binding.mediaRouteButton
                )
            }

            is MediaItem.SongListWebViewLink -> {
                binding as MpmItemPlayerControlImgTextBinding
                binding.icon.setImageResource(R.drawable.mpm_ic_to_song_list)
                binding.title.text = res.getString(R.string.mpm_to_title_list)
            }
        }
    }

    // Layout resource ids serve as view types, so onCreateViewHolder can inflate directly from the
    // id. Every item class not listed here shares the plain image layout.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MediaItem.Live -> R.layout.mpm_item_player_control_batch
            is MediaItem.IsMediaStreamingServiceConnected -> R.layout.mpm_item_player_control_chromecast
            is MediaItem.SelectedPlaybackSpeed -> R.layout.mpm_item_playback_spinner
            is MediaItem.SongListWebViewLink -> R.layout.mpm_item_player_control_img_text
            else -> R.layout.mpm_item_player_control_img
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder {
        // Each branch passes parent so the layout params resolve, but uses attachToRoot false
        // because RecyclerView adds the view itself. A viewType that getItemViewType never returns
        // throws IllegalArgumentException.
        val binding = when (viewType) {
            R.layout.mpm_item_player_control_img -> MpmItemPlayerControlImgBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )

            R.layout.mpm_item_player_control_img_text -> MpmItemPlayerControlImgTextBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )

            R.layout.mpm_item_player_control_batch -> MpmItemPlayerControlBatchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            R.layout.mpm_item_playback_spinner -> MpmItemPlaybackSpinnerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            R.layout.mpm_item_player_control_chromecast -> MpmItemPlayerControlChromecastBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            else -> throw IllegalArgumentException("unknown item type")
        }
        // The holder only carries the binding; onBindViewHolder reads it back through
        // holder.binding.
        return BaseListAdapterViewHolder(binding)
    }
}
