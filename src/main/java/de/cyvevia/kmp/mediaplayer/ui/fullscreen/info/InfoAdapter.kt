/*
 * Renders a list of MediaExtendedInfo entries as styled text rows in the fullscreen player's info
 * panel. getItemViewType maps each entry type to one of four layout ids, onCreateViewHolder
 * inflates the matching view binding for that id, and onBindViewHolder casts the holder's binding
 * back and writes text built with TextAppearanceSpans. Most facts become a key label followed by
 * the value, with each range styled separately. Titles, descriptions and channel titles get a
 * single styled run, while the station name is set as plain text.
 */
package de.cyvevia.kmp.mediaplayer.ui.fullscreen.info

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import de.cyvevia.kmp.mediaplayer.core.viewmodels.MediaExtendedInfo
import de.cyvevia.kmp.mediaplayer.ui.R
import de.cyvevia.kmp.mediaplayer.ui.common.BaseListAdapterViewHolder
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemInfoBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemInfoDescBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemInfoImgRightsBinding
import de.cyvevia.kmp.mediaplayer.ui.databinding.MpmItemInfoTitleBinding

class InfoAdapter : ListAdapter<MediaExtendedInfo, BaseListAdapterViewHolder>(
    object : DiffUtil.ItemCallback<MediaExtendedInfo>() {
        /**
         * Equal entries count as the same item, but their contents are never reported equal, so
         * every surviving item is rebound after each new list is submitted.
         */
        override fun areItemsTheSame(oldItem: MediaExtendedInfo, newItem: MediaExtendedInfo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MediaExtendedInfo, newItem: MediaExtendedInfo): Boolean {
            return false
        }
    }
) {

    // The binding cast in each branch relies on getItemViewType having chosen the matching layout;
    // a mismatched binding casts to null and the row is left unchanged.
    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {
        // The row's own context resolves the label strings and the text appearance styles.
        val ctx = holder.binding.root.context
        val resources = ctx.resources

        when (val item = getItem(position)) {
            is MediaExtendedInfo.Composer -> {
                // The label gets a trailing space so it stands apart from the value, e.g. the
                // composer label, then " ", then the composer value.
                val fact =
                    getFactSpannedString(ctx, "${resources.getString(R.string.mpm_info_composer)} ", item)
                val tv = (holder.binding as? MpmItemInfoBinding)?.infoTextView
                tv?.text = fact
            }

            is MediaExtendedInfo.ImgRights -> {
                val fact = getFactSpannedString(
                    ctx, "${resources.getString(R.string.mpm_info_img_rights)} ", item
                )
                // Image rights use their own layout but the same key-and-value text.
                val tv = (holder.binding as? MpmItemInfoImgRightsBinding)?.infoTextView
                tv?.text = fact
            }

            is MediaExtendedInfo.Duration -> {
                val fact =
                    getFactSpannedString(ctx, "${resources.getString(R.string.mpm_info_duration)} ", item)
                val tv = (holder.binding as? MpmItemInfoBinding)?.infoTextView
                tv?.text = fact
            }

            is MediaExtendedInfo.Interpret -> {
                val fact =
                    getFactSpannedString(ctx, "${resources.getString(R.string.mpm_info_interpret)} ", item)
                val tv = (holder.binding as? MpmItemInfoBinding)?.infoTextView
                tv?.text = fact
            }

            is MediaExtendedInfo.Label -> {
                val fact = getFactSpannedString(ctx, "${resources.getString(R.string.mpm_info_label)} ", item)
                val tv = (holder.binding as? MpmItemInfoBinding)?.infoTextView
                tv?.text = fact
            }

            is MediaExtendedInfo.PublishingData -> {
                val fact = getFactSpannedString(
                    ctx, "${resources.getString(R.string.mpm_info_publishing_date)} ", item
                )
                val tv = (holder.binding as? MpmItemInfoBinding)?.infoTextView
                tv?.text = fact
            }

            is MediaExtendedInfo.BroadcastChannelTitle -> {
                // Only the channel title is shown, styled with the key appearance and no label.
                val tv = (holder.binding as? MpmItemInfoBinding)?.infoTextView
                tv?.let {
                    val s = SpannableStringBuilder()
                    s.appendStyled(
                        ctx,
                        item.value,
                        R.style.MpmTextAppearance_FullscreenPlayer_Info_Key
                    )
                    it.text = SpannedString(s)
                }
            }

            is MediaExtendedInfo.Desc -> {
                // Descriptions go to the description layout and carry only the value appearance.
                val tv = (holder.binding as? MpmItemInfoDescBinding)?.infoTextView
                tv?.let {
                    val s = SpannableStringBuilder()
                    s.appendStyled(
                        ctx,
                        item.value,
                        R.style.MpmTextAppearance_FullscreenPlayer_Info_Value
                    )
                    it.text = SpannedString(s)
                }
            }

            is MediaExtendedInfo.Title, is MediaExtendedInfo.SongTitle -> {
                // Both title kinds share the title layout and the plain info appearance.
                val tv = (holder.binding as? MpmItemInfoTitleBinding)?.infoTextView
                tv?.let {
                    val s = SpannableStringBuilder()
                    s.appendStyled(ctx, item.value, R.style.MpmTextAppearance_FullscreenPlayer_Info)
                    it.text = SpannedString(s)
                }
            }

            is MediaExtendedInfo.StationFullName -> {
                // The station name is set without spans, so it takes the text view's own
                // appearance.
                val tv = (holder.binding as? MpmItemInfoBinding)?.infoTextView
                tv?.text = item.value
            }
        }
    }

    // Builds the label and then the value in one builder; e.g. label "Label " and value "X" yield
    // "Label X", with the key style on the first six characters and the value style on the last
    // one.
    private fun getFactSpannedString(
        ctx: Context,
        first: String,
        item: MediaExtendedInfo
    ): SpannedString {
        val s = SpannableStringBuilder()
        s.appendStyled(ctx, first, R.style.MpmTextAppearance_FullscreenPlayer_Info_Key)
        s.appendStyled(ctx, item.value, R.style.MpmTextAppearance_FullscreenPlayer_Info_Value)
        // SpannedString makes an immutable copy, so the bound text does not share the builder.
        return SpannedString(s)
    }

    // Appends the text and applies the given text appearance to the appended range.
    private fun SpannableStringBuilder.appendStyled(ctx: Context, text: CharSequence?, style: Int) {
        // A new span is made for each call, since one span object can cover only one range in a
        // Spannable.
        val span = TextAppearanceSpan(ctx, style)
        // Recording the length before appending gives the start of the new range; e.g. appending
        // "X" to a 6-character builder spans 6 to 7.
        val start = length
        append(text)
        // Inclusive-exclusive means text inserted at the range's start takes this style while text
        // appended after its end does not, so the next appendStyled call is not covered.
        setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    // viewType is the layout id chosen by getItemViewType; any other id throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            R.layout.mpm_item_info -> {
                val binding = MpmItemInfoBinding.inflate(inflater, parent, false)
                return BaseListAdapterViewHolder(binding)
            }

            R.layout.mpm_item_info_img_rights -> {
                val binding = MpmItemInfoImgRightsBinding.inflate(inflater, parent, false)
                return BaseListAdapterViewHolder(binding)
            }

            R.layout.mpm_item_info_title -> {
                val binding = MpmItemInfoTitleBinding.inflate(inflater, parent, false)
                return BaseListAdapterViewHolder(binding)
            }

            R.layout.mpm_item_info_desc -> {
                val binding = MpmItemInfoDescBinding.inflate(inflater, parent, false)
                return BaseListAdapterViewHolder(binding)
            }

            else -> {
                throw IllegalArgumentException("unknown item type")
            }
        }
    }

    // Entry types without their own case, such as Composer, Duration or StationFullName, fall
    // through to the generic row layout.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MediaExtendedInfo.ImgRights -> R.layout.mpm_item_info_img_rights
            is MediaExtendedInfo.SongTitle, is MediaExtendedInfo.Title -> R.layout.mpm_item_info_title
            is MediaExtendedInfo.Desc -> R.layout.mpm_item_info_desc
            else -> R.layout.mpm_item_info
        }
    }
}
