/*
 * Shows a full-screen error state on top of the web content. It inflates its layout into itself
 * and reads optional texts and images from theme attributes once, at construction. It starts
 * hidden; showGeneralError and showNoConnectionError fill and reveal it, hideError clears it, and
 * onRetryClick connects the retry button to a caller's callback.
 */
package de.cyvevia.kmp.webview.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import de.cyvevia.kmp.webviewui.R
import de.cyvevia.kmp.webviewui.databinding.WvmLayoutErrorBinding

class ErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views become direct children of this ConstraintLayout.
     */
    private val binding: WvmLayoutErrorBinding = WvmLayoutErrorBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * A null here makes the show methods fall back to the bundled string resources.
     */
    private val connectionErrorText: CharSequence? =
        context.resolveString(R.attr.wvm_error_connection_text)
    private val serverErrorText: CharSequence? =
        context.resolveString(R.attr.wvm_error_server_text)
    /**
     * Unlike the other texts, this has no default: null hides the retry button entirely.
     */
    private val retryButtonText: CharSequence? =
        context.resolveString(R.attr.wvm_retry_button_text)

    private val connectionErrorImage: Drawable? =
        context.resolveImage(R.attr.wvm_error_connection_image)
    private val serverErrorImage: Drawable? =
        context.resolveImage(R.attr.wvm_error_server_image)

    init {
        hideError()
    }

    fun hideError() {
        binding.errorContainer.visibility = GONE
        binding.errorImg.visibility = GONE
        binding.errorLottie.visibility = GONE
        binding.retryButton.visibility = GONE
        binding.errorTxt.text = ""
    }

    fun showGeneralError() {
        binding.errorContainer.visibility = VISIBLE
        binding.errorImg.visibility = VISIBLE
        // Falls back to the bundled server-error drawable, so the general error always shows an
        // image.
        binding.errorImg.setImageDrawable(
            serverErrorImage ?: ContextCompat.getDrawable(
                context,
                R.drawable.wvm_ic_server_error
            )
        )
        binding.errorLottie.visibility = GONE
        binding.retryButton.visibility = if (retryButtonText == null) GONE else VISIBLE
        binding.retryButton.text = retryButtonText
        binding.errorTxt.text = serverErrorText ?: context.getString(R.string.wvm_error_server)
    }

    fun showNoConnectionError() {
        binding.errorContainer.visibility = VISIBLE
        // Without a custom connection image, the Lottie animation is shown in place of the
        // ImageView, so exactly one of the two is visible.
        binding.errorImg.visibility = if (connectionErrorImage != null) VISIBLE else GONE
        binding.errorImg.setImageDrawable(connectionErrorImage)
        binding.errorLottie.visibility = if (connectionErrorImage == null) VISIBLE else GONE
        binding.retryButton.visibility = if (retryButtonText == null) GONE else VISIBLE
        binding.retryButton.text = retryButtonText
        binding.errorTxt.text = connectionErrorText ?: context.getString(R.string.wvm_error_no_connection)
    }

    fun onRetryClick(onClick: () -> Unit) {
        // Setting a new callback replaces any earlier one, and it can only fire when a retry text
        // made the button visible.
        binding.retryButton.setOnClickListener { onClick() }
    }
}
