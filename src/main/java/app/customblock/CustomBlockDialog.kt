package app.customblock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.blocker.BlockingViewModel
import app.repository.blockedScreenCountdownSeconds
import app.repository.customMessage
import app.repository.customRedirectUrl
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvetix.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows how the custom block screen is set up now: its message, the page a blocked website is
 * redirected to and the countdown before it can be closed.
 */
class CustomBlockDialog : BottomSheetDialogFragment() {

    private val viewModel: BlockingViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_custom_block, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferences = viewModel.userPreferences
        ViewCompat.requireViewById<TextView>(view, R.id.text_custom_block_message).text = preferences.customMessage()
        ViewCompat.requireViewById<TextView>(view, R.id.text_custom_block_redirect).text = preferences.customRedirectUrl() ?: "-"
        ViewCompat.requireViewById<TextView>(view, R.id.text_custom_block_countdown).text =
            "${preferences.blockedScreenCountdownSeconds()} \u062b\u0627\u0646\u06cc\u0647"
        ViewCompat.requireViewById<View>(view, R.id.button_custom_block_close).setOnClickListener { dismiss() }
    }
}
