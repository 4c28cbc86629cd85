package accountability

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.text.parseAsHtml
import androidx.lifecycle.lifecycleScope
import ui.base.ViewModelBottomSheetFragment
import com.selvetix.R
import app.databinding.AbstractMessageDialogBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.makeGone

/**
 * Send request to parent
 */
class DialogSendRequestToParentPartner :
    ViewModelBottomSheetFragment<AbstractMessageDialogBinding, AccountabilityPartnerViewModel>() {

    // Arguments are kept in shared static state set by create() before the dialog is shown
    companion object Factory {
        /**
         * These fields are shared by every instance, so the latest create() call decides what any
         * shown dialog displays and sends. create() must run before each show.
         */
        private var title: String? = null
        private var message: String? = null
        private var requestType: Int? = null
        private var requestNote: String? = null
        private var requestDetail: String? = null
        private var onSuccess: (() -> Unit)? = null

        private var autoSend: Boolean = false

        fun create(
            title: String,
            message: String,
            requestType: Int? = null,
            jsonString: String? = null,
            onRequestApproved: (() -> Unit)? = null,
            defaultSend: Boolean = false
        ): DialogSendRequestToParentPartner {
            Factory.title = title
            Factory.message = message
            Factory.requestType = requestType ?: 0
            Factory.requestNote = message
            Factory.requestDetail = jsonString
            Factory.onSuccess = onRequestApproved
            Factory.autoSend = defaultSend
            return DialogSendRequestToParentPartner()
        }

        /** The name FocusModeViewModel and BlockingViewModel reach the factory by. */
        val factory get() = this
    }

    override val layoutId: Int = R.layout.dialog_send_request_to_parent_partner

    override val viewModel: AccountabilityPartnerViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored in a new process, create() has not run and there is nothing to send.
        if (title == null) return dismiss()
        // Title and message may carry HTML markup.
        binding.textTitle.text = title?.parseAsHtml(HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        binding.textMessage.text = message?.parseAsHtml(HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        binding.cancelButton.setOnClickListener(::onCancelClicked)

        // With autoSend the text is hidden and the request goes out as soon as the view first
        // exists, not again when it is recreated. The confirm listener is still attached below.
        if (autoSend) {
            makeGone(binding.textTitle)
            makeGone(binding.textMessage)
            if (savedInstanceState == null) submitRequest()
        }
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        submitRequest()
    }

    /**
     * title and requestType are forced non-null, so create() must have run first. requestType is 0
     * unless given.
     */
    private fun submitRequest() {
        lifecycleScope.launch {
            viewModel.sendChildRequestToParent(
                title = title!!,
                dialog = this@DialogSendRequestToParentPartner,
                requestType = requestType!!,
                requestNote = requestNote,
                requestDetail = requestDetail,
                onSuccess = onSuccess,
            )
        }
    }
}
