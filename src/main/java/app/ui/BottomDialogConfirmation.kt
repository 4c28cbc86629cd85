/*
 * Shows a bottom-sheet confirmation with an optional title, message, image and cancel/confirm
 * buttons, hiding each part whose value is missing. All content and callbacks live in companion
 * fields that create() sets and onViewCreated reads, so every instance shows whatever the latest
 * create() call stored. Cancelling the sheet and tapping cancel both run onCancel; confirming
 * shows progress, hides the confirm button, runs onConfirm and then dismisses.
 */
package app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.databinding.DialogBindingBase
import app.ui2.fadeIn
import app.ui2.fadeOutInvisible
import app.ui2.makeGone
import com.selvetix.R
import kotlinx.coroutines.launch
import ui.base.BindingBottomSheetFragment

class BottomDialogConfirmation : BindingBottomSheetFragment<DialogBindingBase>() {
    override val layoutId = R.layout.bottom_dialog_confirmation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.apply {
            text = title?.parseAsHtml()
            // Hidden for both null and empty titles, so an empty string hides the view.
            isVisible = title.isNullOrEmpty().not()
            // A null shared gravity falls back to START; the same value applies to the message.
            gravity = Factory.gravity ?: Gravity.START
        }

        binding.textMessage.apply {
            text = message?.parseAsHtml()
            isVisible = message.isNullOrEmpty().not()
            gravity = Factory.gravity ?: Gravity.START
        }

        // Without an image resource the image view is removed from layout rather than left blank.
        imageRes?.let { binding.imageView.setImageResource(it) } ?: binding.imageView.makeGone()

        binding.buttonCancel.apply {
            // Only null hides the button; an empty string still shows a button with no text.
            isVisible = (cancelText != null)
            text = cancelText
            setOnClickListener(::onCancelClick)
        }

        binding.buttonConfirm.apply {
            isVisible = (confirmText != null)
            text = confirmText
            setOnClickListener(::onConfirmClick)
        }

        // The tint is a color resource id; when null, the layout's own tint stays.
        confirmTint?.let { binding.buttonConfirm.backgroundTintList = ContextCompat.getColorStateList(requireContext(), it) }
    }

    /**
     * Function that wraps both dimiss of the dialog and invoking the onCancel lambda
     */
    private fun onCancelClick(view: View) {
        // The callback runs before dismiss(), and dismiss() does not trigger onCancel(dialog), so
        // it runs once per tap.
        onCancel?.invoke()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        lifecycleScope.launch {
            binding.progressBar.fadeIn()
            binding.buttonConfirm.fadeOutInvisible()

            // Call onConfirm and dismiss the dialog
            onConfirm?.invoke()
            // Dismissal waits until onConfirm returns, so the progress bar stays visible while it
            // runs.
            dismiss()
        }
    }

    /**
     * Handles sheet cancellation such as back press or touching outside, which bypasses the cancel
     * button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    companion object Factory {
        private var imageRes: Int? = null
        private var title: String? = null
        private var message: String? = null
        private var cancelText: String? = null
        private var confirmText: String? = null
        private var onCancel: (() -> Unit)? = null
        private var onConfirm: (() -> Unit)? = null
        private var secondaryImageRes: Int? = null
        private var gravity: Int? = null
        private var extraGravity: Int? = null
        private var confirmTint: Int? = null

        /**
         * Each call overwrites every shared field, so a second create() changes what an earlier
         * instance shows if its view is rebuilt.
         */
        fun create(
            imageRes: Int?,
            secondaryImageRes: Int?,
            title: String?,
            message: String?,
            cancelText: String?,
            confirmText: String?,
            confirmTint: Int?,
            onCancel: (() -> Unit)?,
            onConfirm: (() -> Unit)?,
            gravity: Int?,
            extraGravity: Int?,
            sheetState: Int?
        ): BottomDialogConfirmation {
            this.imageRes = imageRes
            this.secondaryImageRes = secondaryImageRes
            this.title = title
            this.message = message
            this.cancelText = cancelText
            this.confirmText = confirmText
            this.confirmTint = confirmTint
            this.onCancel = onCancel
            this.onConfirm = onConfirm
            this.gravity = gravity
            this.extraGravity = extraGravity
            // Only sheetState is applied to the new instance itself rather than to the shared
            // fields.
            return BottomDialogConfirmation().apply {
                this.sheetState = sheetState
            }
        }
    }
}
