package de.cyvevia.kmp.traffic.ui.feature.traffic

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row holding its view binding; the adapters bind by the binding's type.
 */
class BaseListAdapterViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
