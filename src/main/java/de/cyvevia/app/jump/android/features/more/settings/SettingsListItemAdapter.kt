/*
 * Shows settings as a RecyclerView list of links, value pickers, switches and section headers, and
 * turns taps into SettingsCommand values passed to onClick. Callers wrap each setting in a
 * ListItem and submit the list. The DiffUtil callback hands every comparison to the ListItem
 * subclasses, and getItemViewType reads the item's viewType so that onCreateViewHolder can inflate
 * the matching binding. All binding happens in the payload overload of onBindViewHolder, which
 * rebuilds the whole row from currentList and never reads the payloads.
 */
package de.cyvevia.app.jump.android.features.more.settings

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import de.cyvevia.app.jump.android.databinding.LayoutSettingsItemContextBinding
import de.cyvevia.app.jump.android.databinding.LayoutSettingsItemSectionHeaderBinding
import de.cyvevia.app.jump.android.databinding.LayoutSettingsItemSwitchBinding
import de.cyvevia.app.jump.android.features.BaseListAdapterViewHolder
import de.cyvevia.app.jump.features.settings.SettingItem
import de.cyvevia.app.jump.features.settings.SettingsCommand

/**
 * The adapter keeps no setting values of its own, so a picker's label changes only after a list
 * carrying the new selection is submitted.
 */
class SettingsListItemAdapter(
    private val onClick: (command: SettingsCommand) -> Unit
) : ListAdapter<SettingsListItemAdapter.ListItem, BaseListAdapterViewHolder>(object : DiffUtil.ItemCallback<ListItem>() {
    /**
     * Identity, content and payload checks are all forwarded to the old item, so each rule lives
     * in the ListItem subclass it concerns.
     */
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? {
        return oldItem.changePayload(newItem)
    }
}) {
    // onCreateViewHolder picks a layout from viewType alone, so each subclass's companion constant
    // must stay distinct from the others.
    sealed class ListItem(val viewType: Int) {
        data class Link(val setting: SettingItem.Link) : ListItem(ViewType) {
            override fun areItemsTheSame(item: ListItem): Boolean {
                return item is Link && setting.settingName == item.setting.settingName
            }

            override fun areContentsTheSame(item: ListItem): Boolean {
                return this == item
            }

            /**
             * The Boolean returned here becomes DiffUtil's change payload, and no bind code reads
             * it.
             */
            override fun changePayload(item: ListItem): Any? {
                return item is Link && setting.command == item.setting.command
            }

            companion object {
                const val ViewType: Int = 1
            }
        }

        data class Picker(val setting: SettingItem.ValuePicker) : ListItem(ViewType) {
            override fun areItemsTheSame(item: ListItem): Boolean {
                return item is Picker && setting.settingName == item.setting.settingName
            }

            override fun areContentsTheSame(item: ListItem): Boolean {
                return this == item
            }

            override fun changePayload(item: ListItem): Any? {
                return item is Picker && setting.selected == item.setting.selected
            }

            companion object {
                const val ViewType: Int = 2
            }
        }

        data class Switch(val setting: SettingItem.Toggle) : ListItem(ViewType) {
            override fun areItemsTheSame(item: ListItem): Boolean {
                return item is Switch && setting.settingName == item.setting.settingName
            }

            override fun areContentsTheSame(item: ListItem): Boolean {
                // Always false, so a Switch that matches by name is rebound on every submitted
                // list, and that rebind reapplies the model value to actionContainer.isChecked.
                return false
            }

            override fun changePayload(item: ListItem): Any? {
                return item is Switch && setting.value == item.setting.value
            }

            companion object {
                const val ViewType: Int = 3
            }
        }

        /**
         * A null title selects ViewTypeEmpty. onCreateViewHolder has no case for 256 and inflates
         * the header layout through its else branch. Example: SectionHeader(null) gets viewType
         * 256 and shows an empty header.
         */
        class SectionHeader(val title: Int?) : ListItem(if (title != null) ViewType else ViewTypeEmpty) {
            override fun areItemsTheSame(item: ListItem): Boolean {
                return item is SectionHeader && item.title == title
            }

            override fun areContentsTheSame(item: ListItem): Boolean {
                // Always true, so once two headers match by title, a diff never rebinds that row.
                return true
            }

            override fun changePayload(item: ListItem): Any? {
                return null
            }

            companion object {
                const val ViewType: Int = 255
                const val ViewTypeEmpty: Int = 256
            }
        }

        abstract fun areItemsTheSame(item: ListItem): Boolean
        abstract fun areContentsTheSame(item: ListItem): Boolean
        abstract fun changePayload(item: ListItem): Any?
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapterViewHolder {
        val binding = when (viewType) {
            // Link and Picker share one layout. Hiding actionContainer once per holder is enough
            // because their different view types keep the two kinds of holders from being recycled
            // into each other.
            ListItem.Link.ViewType -> LayoutSettingsItemContextBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                actionContainer.isVisible = false
            }

            ListItem.Picker.ViewType -> LayoutSettingsItemContextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ListItem.Switch.ViewType -> LayoutSettingsItemSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ListItem.SectionHeader.ViewType -> LayoutSettingsItemSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> LayoutSettingsItemSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return BaseListAdapterViewHolder(binding)
    }

    // RecyclerView calls the payload overload below, which does all the binding, so this one stays
    // empty.
    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int) {
        // do nothing
    }

    override fun onBindViewHolder(holder: BaseListAdapterViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = currentList[position]
        // Each branch needs both the item kind and the binding kind to match. A pair that matches
        // no branch leaves the holder as it was.
        when {
            item is ListItem.Switch && holder.binding is LayoutSettingsItemSwitchBinding -> {
                holder.binding.apply {
                    title.setText(item.setting.settingName.getTitle())
                    text.setText(item.setting.settingName.getDescription())
                    actionContainer.isChecked = item.setting.value
                    // Each bind sets a new listener, so the listener captures this row's current
                    // item. It reads the checked state when the click happens and passes it to
                    // command.
                    actionContainer.setOnClickListener {
                        onClick(item.setting.command(actionContainer.isChecked))
                    }
                }
            }
            item is ListItem.Link && holder.binding is LayoutSettingsItemContextBinding -> {
                holder.binding.apply {
                    title.setText(item.setting.settingName.getTitle())
                    text.setText(item.setting.settingName.getDescription())
                    root.setOnClickListener { onClick(item.setting.command) }
                }
            }
            item is ListItem.Picker && holder.binding is LayoutSettingsItemContextBinding -> {
                holder.binding.apply {
                    title.setText(item.setting.settingName.getTitle())
                    text.setText(item.setting.settingName.getDescription())
                    actionContainer.setText(item.setting.selected.getTitle())
                    actionContainer.setOnClickListener {
                        // The menu is rebuilt on every tap from the item's current values. Each
                        // entry's item id is its index, and the click listener uses that index to
                        // look the option back up. Example: with two options the ids are 0 and 1,
                        // and choosing the second sends values[1].command.
                        PopupMenu(it.context, it)
                            .apply {
                                gravity = Gravity.END
                                setOnMenuItemClickListener { menuItem ->
                                    onClick(item.setting.values[menuItem.itemId].command)
                                    true
                                }
                                for ((index, option) in item.setting.values.withIndex()) {
                                    menu.add(0, index, 0, option.property.getTitle())
                                }
                            }
                            .show()
                    }
                }
            }
            item is ListItem.SectionHeader && holder.binding is LayoutSettingsItemSectionHeaderBinding -> {
                holder.binding.apply {
                    val titleRes = item.title
                    // The title is cleared when it is null, so a recycled header does not keep an
                    // earlier title.
                    if (titleRes != null) title.setText(titleRes) else title.text = null
                }
            }
        }
    }
}
