/*
 * Runs a settings screen whose rows and buttons open activities, web pages and dialogs, using a
 * view model shared with the hosting activity through Koin. When the view is created, button
 * visibility and click handlers are set first, then observers start that copy the current user and
 * focus modes into the view model and re-check the debugging button. The current user stored on
 * the view model decides whether support and logout show their own dialogs or a sign-in dialog.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.selvetix.R
import com.selvetix.ui.main.settings.debug.DebugActivity
import com.selvetix.ui.main.settings.profile.ProfileActivity
import app.databinding.FloatingActionLayoutBinding
import extensions.startActivityWithSlide
import utils.logTag
import utils.openUrl
import auth.signin.SignInFragment
import ui.base.BaseBindingFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SettingsFragment :
    BaseBindingFragment<SettingsViewModel, FloatingActionLayoutBinding>(R.layout.settings_fragment) {

    override val viewModel: SettingsViewModel by sharedViewModel()

    private fun setupObserver() {
        // The LiveData observer is registered before collectLatest, because collectLatest suspends
        // this coroutine until the focus-mode flow ends, and any code after it would wait until
        // then.
        lifecycleScope.launch {
            viewModel.currentUserLiveData.observe(viewLifecycleOwner) {
                viewModel.currentUser = it
            }
            viewModel.focusModesFlow.collectLatest {
                viewModel.setFocusModes(it)
            }
        }
        // Collection runs only while the fragment is at least started and is suspended otherwise.
        lifecycleScope.launchWhenStarted {
            viewModel.getUnreadNotificationCount().collectLatest {
                // The debugging button is re-read from preferences only when the unread count is
                // above zero; a count of zero leaves the visibility set in setupClickListeners.
                if (it > 0) {
                    binding.buttonDebugging.isVisible =
                        viewModel.preferences.getBoolean("KEY_IS_DEBUGGING_TAB_ENABLED")
                }
            }
        }
    }


    private fun setupClickListeners() {
        // Sets the starting visibility from stored flags before any observer runs, so the screen
        // is correct even if no flow emits.
        binding.buttonDebugging.isVisible = viewModel.preferences.getBoolean("KEY_IS_DEBUGGING_TAB_ENABLED")
        binding.buttonUpdateSettings.isVisible = viewModel.preferences.isUpdateSettingsHidden().not()
        binding.layoutOption5.setOnClickListener(::openProfile)
        binding.buttonDebugging.setOnClickListener(::openDebugging)
        binding.layoutOption4.setOnClickListener(::openPrivacyPolicy)
        binding.layoutOption1.setOnClickListener(::openStorePage)
        binding.fabAction.setOnClickListener(::openSupport)
        binding.layoutOption6.setOnClickListener(::rateApp)
        binding.buttonUpdateSettings.setOnClickListener(::openUpdateSettingsDialog)
        binding.layoutOption3.setOnClickListener(::onLogoutClick)
        binding.layoutOption7.setOnClickListener(::onUninstallClick)

    }

    private fun openProfile(view: View) {
        context?.startActivityWithSlide(ProfileActivity::class.java)
    }

    private fun openDebugging(view: View) {
        context?.startActivityWithSlide(DebugActivity::class.java)
    }

    private fun openPrivacyPolicy(view: View) {
        openUrl("https://vendor.example/privacy/")
    }

    private fun openStorePage(view: View) {
        openUrl("https://play.google.com/store/apps/details?id=com.selvetix")
    }

    private fun openSupport(view: View) {
        (viewModel.currentUser?.let {
            SupportDialogFragment()
        } ?: SignInFragment())
            .show(childFragmentManager, logTag)
    }

    private fun rateApp(view: View) {
        openUrl("https://play.google.com/store/apps/details?id=com.selvetix")
    }

    private fun openUpdateSettingsDialog(view: View) {
        // Shown in the child fragment manager, so the dialog is tied to this fragment's lifecycle.
        UpdateSettingsByCodeFragment()
            .show(childFragmentManager, logTag)
    }

    private fun onLogoutClick(view: View) {
        // Logout needs a signed-in user. Uninstall below shows its dialog without this check.
        if (viewModel.currentUser != null)
            viewModel.showLogoutDialog(
                view = binding.root,
                context = requireContext(),
                childFragmentManager
            )
        else
            SignInFragment()
                .show(
                    childFragmentManager,
                    logTag
                )
    }


    private fun onUninstallClick(view: View) {
        viewModel.showUninstallDialog(
            view = binding.root,
            context = requireContext(),
            childFragmentManager
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and initial visibility come before the observers, so later emissions override
        // the starting state rather than being overwritten by it.
        setupClickListeners()
        setupObserver()
    }
}
