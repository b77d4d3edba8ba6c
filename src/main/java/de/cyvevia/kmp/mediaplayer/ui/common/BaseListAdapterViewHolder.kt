package de.cyvevia.kmp.mediaplayer.ui.common

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row that keeps the binding of its layout.
 */
class BaseListAdapterViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
