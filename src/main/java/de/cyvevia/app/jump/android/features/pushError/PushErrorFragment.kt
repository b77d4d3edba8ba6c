/*
 * Shows an error screen with a message passed in by the caller. The toolbar is set up from the
 * fragment arguments and the navigation controller, and is then given a back arrow and an
 * accessibility label. The message text comes from the arguments, or falls back to the app's
 * generic error string.
 */
package de.cyvevia.app.jump.android.features.pushError

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.FragmentPushErrorBinding
import de.cyvevia.app.jump.android.ui.setupWithArgs

class PushErrorFragment : Fragment() {
    object Arguments {
        /**
         * The caller passes the text to display under this key. If the key is missing, the generic
         * error string is shown instead.
         */
        const val MESSAGE = "message"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentPushErrorBinding.inflate(inflater)

        binding.appbar.toolbar.setupWithArgs(
            arguments = arguments,
            fragmentManager = parentFragmentManager,
            navController = findNavController(),
        )

        // These are set after setupWithArgs, so if that call also sets an icon or description,
        // these values are the ones that remain.
        val arrowBackIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_back_24, null)
        val backButtonContentDescription = resources.getString(R.string.accessibility_back_button_cd)
        binding.appbar.toolbar.apply {
            navigationIcon = arrowBackIcon
            navigationContentDescription = backButtonContentDescription
        }

        // The generic string is used when arguments is null or has no "message" string. If the
        // fragment has no context at that moment, the text is set to null.
        binding.message.text = arguments?.getString(Arguments.MESSAGE) ?: context?.getString(R.string.generic_error)

        return binding.root
    }
}
