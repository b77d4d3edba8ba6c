package de.cyvevia.app.jump.android.features

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holds the binding of the row it was created for; adapters check its type before binding.
 */
class BaseListAdapterViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
