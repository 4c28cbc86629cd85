/*
 * Shows a bottom sheet with a two-column grid of browser entries, plus buttons that differ by
 * mode. newInstance stores the mode flag and an optional cancel callback in companion fields and
 * then builds the fragment. onViewCreated reads those fields to set which buttons are visible and
 * what they do. Because these fields live in the companion, every instance shares them, and each
 * instance sees whatever the latest newInstance call set. Confirming saves a flag through the
 * shared BlockingViewModel, while the cancel paths run the stored callback.
 */
package app.browsers

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.blocker.BlockingViewModel
import app.databinding.ChooseBrowserBaseBinding
import app.ui.startActionNewTask
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvetix.R
import com.selvetix.data.model.SupportedBrowser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.ViewModelBottomSheetFragment

class UnsupportedBrowsersDialog :
    ViewModelBottomSheetFragment<ChooseBrowserBaseBinding, BlockingViewModel>(BottomSheetBehavior.STATE_EXPANDED) {

    override val layoutId: Int = R.layout.dialog_block_unsupported_browsers_confirmation

    override val viewModel: BlockingViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()
        setupList()
    }

    /**
     * The list is built on Dispatchers.Default, but the adapter and layout manager are attached
     * inside withContext(Main) because RecyclerView must be touched on the main thread;
     * lifecycleScope cancels this work if the fragment is destroyed first.
     */
    private fun setupList() = lifecycleScope.launch(Dispatchers.Default) {
        val supportedBrowsers = createSupportedBrowsers()

        val adapter = SupportedBrowserAdapter(supportedBrowsers)

        withContext(Dispatchers.Main) {
            with(binding.recyclerView) {
                // With a span count of 2, the 14 entries fill 7 rows.
                layoutManager = GridLayoutManager(this@UnsupportedBrowsersDialog.context, 2)
                this.adapter = adapter
            }
        }
    }

    /**
     * In confirm mode only OK is shown. Otherwise Cancel and Confirm are shown, and the
     * default-browser button is also shown on API 24 and above.
     */
    private fun setupButtons() = with(binding) {
        buttonOk.visibility = if (isConfirmMode) {
            View.VISIBLE
        } else {
            View.GONE
        }

        buttonCancel.visibility = if (isConfirmMode) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS exists only from API 24 (N), so the button
        // is hidden on older devices.
        buttonChooseDefaultBrowser.visibility = if (isConfirmMode || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            View.GONE
        } else {
            View.VISIBLE
        }

        buttonConfirm.visibility = if (isConfirmMode) {
            View.GONE
        } else {
            View.VISIBLE
        }

        buttonCancel.setOnClickListener { onCancelClick(this@UnsupportedBrowsersDialog, it) }
        buttonOk.setOnClickListener { onOkClick(this@UnsupportedBrowsersDialog, it) }
        buttonChooseDefaultBrowser.setOnClickListener { onChooseDefaultBrowserClick(this@UnsupportedBrowsersDialog, it) }
        buttonConfirm.setOnClickListener { onConfirmClick(this@UnsupportedBrowsersDialog, it) }
    }

    /**
     * This runs when the sheet is cancelled by back press or an outside tap. The Cancel button
     * goes through dismiss(), which does not reach onCancel, so the callback fires once per path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }

    private fun createSupportedBrowsers(): List<SupportedBrowser> = listOf(
        SupportedBrowser(R.drawable.img_browser_chrome, "Chrome"),
        SupportedBrowser(R.drawable.img_browser_firefox, "Firefox"),
        SupportedBrowser(R.drawable.img_browser_firefox_lite, "Firefox Lite"),
        SupportedBrowser(R.drawable.img_browser_brave, "Brave"),
        SupportedBrowser(R.drawable.img_browser_opera, "Opera"),
        SupportedBrowser(R.drawable.img_browser_opera_mini, "Opera Mini"),
        SupportedBrowser(R.drawable.img_browser_duckduckgo, "DuckDuckGo"),
        SupportedBrowser(R.drawable.img_browser_vivaldi, "Vivaldi"),
        SupportedBrowser(R.drawable.img_browser_tor, "Tor Browser"),
        SupportedBrowser(R.drawable.img_browser_spin, "Spin"),
        SupportedBrowser(R.drawable.img_browser_ecosia, "Ecosia"),
        SupportedBrowser(R.drawable.img_browser_free_ad_blocker, "Free Adblocker"),
        SupportedBrowser(R.drawable.img_browser_1dm, "1DM"),
        SupportedBrowser(R.drawable.img_browser_web_video_cast, "Web video cast")
    )

    companion object {

        // Written only by newInstance and read in setupButtons, so newInstance must run before the
        // view is created.
        private var isConfirmMode = false

        // This callback is held until the next newInstance call replaces it.
        private var onCancelCallback: (() -> Unit)? = null

        fun newInstance(confirmMode: Boolean, onCancel: (() -> Unit)? = null): UnsupportedBrowsersDialog {
            isConfirmMode = confirmMode
            onCancelCallback = onCancel
            return UnsupportedBrowsersDialog()
        }

        private fun onCancelClick(dialog: UnsupportedBrowsersDialog, view: View) {
            onCancelCallback?.invoke()
            dialog.dismiss()
        }

        // OK only closes the sheet, without running onCancelCallback or saving anything.
        private fun onOkClick(dialog: UnsupportedBrowsersDialog, view: View) {
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: UnsupportedBrowsersDialog, view: View) {
            with(dialog) {
                // Stores the choice under this key before closing; this path never invokes
                // onCancelCallback.
                viewModel.saveUserValue("KEY_IS_UNSUPPORTED_BROWSERS_BLOCKED", true)
                dismiss()
            }
        }

        // The version check is repeated here so that the API 24 settings action is only started on
        // devices that have it. If the fragment is detached, context is null and the click does
        // nothing.
        private fun onChooseDefaultBrowserClick(dialog: UnsupportedBrowsersDialog, view: View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dialog.context?.startActionNewTask(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
            }
        }
    }
}
