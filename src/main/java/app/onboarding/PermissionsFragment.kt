/*
 * Onboarding screen that asks for the overlay permission and moves the user on once permissions
 * allow. Each time the view is created or resumed, checkPermissionsAndRoute stays on this screen
 * while overlay is missing. While the accessibility service is off, it switches the host
 * PermissionsActivity to its accessibility tab. Otherwise it starts MainActivity or AuthActivity,
 * depending on login state, via startActivityClearTask. The two buttons either open overlay
 * settings or repeat the accessibility routing.
 */
package app.onboarding

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.blocker.BlockingStrings
import app.preferences.UserPreferences
import app.databinding.OverlayPermissionBinding
import app.ui.startActivityClearTask
import app.ui2.showToast
import com.selvetix.ui.auth.AuthActivity
import com.selvetix.ui.main.MainActivity
import com.selvetix.ui.permissions.PermissionsActivity
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.android.inject

class PermissionsFragment : Fragment() {
    private val preferences by inject<UserPreferences>()
    private var _binding: OverlayPermissionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private fun checkPermissionsAndRoute() {
        val hasOverlay = context?.hasOverlayPermission()

        // Returning here leaves the user on this screen; onResume runs the check again after they
        // come back from settings.
        if (hasOverlay == false) {
            return
        }

        val hasAccessibility = context?.isAccessibilityEnabled()

        if (hasAccessibility == false) {
            val activity = (activity as PermissionsActivity)
            activity.selectTab(activity.accessibilityTab)
        } else {
            // MainActivity when isLoggedIn() or isAuthSkipped() holds, otherwise AuthActivity.
            val destination = if (preferences.isLoggedIn() || preferences.isAuthSkipped()) {
                MainActivity::class.java
            } else {
                AuthActivity::class.java
            }
            context?.startActivityClearTask(destination) ?: return
        }
    }

    private fun requestOverlayPermission() {
        runCatching {
            // When BlockingStrings.isMiui() is true, a vendor permission editor is tried first,
            // with this package name as an extra. If starting it throws, the standard overlay
            // settings screen opens instead.
            if (BlockingStrings.isMiui()) {
                try {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    intent.putExtra("extra_pkgname", requireContext().packageName)
                    startActivity(intent)
                    showToast("Please allow all permissions so that Shieldly block adult content effectively.")
                } catch (e: Throwable) {
                    openOverlaySettings()
                }
            } else {
                openOverlaySettings()
            }
        }.onFailure {
            // Reached only when openOverlaySettings throws, either directly or from inside the
            // inner catch. The dialog gives manual steps and the error goes to Crashlytics.
            AlertDialog.Builder(requireContext())
                .setTitle(it.message.toString())
                .setMessage("Open Settings app > Search Overlay > Find Shieldly app > Turn ON > Come back to app again.")
                .setPositiveButton("OKAY") { i: DialogInterface, v: Int ->  }
                .show()
            Firebase.crashlytics.recordException(it)
        }
    }

    private fun setupClickListeners() {
        binding.skipButton.setOnClickListener {
            onAccessibilityButtonClicked(it)
        }
        binding.gotoSettingsText.setOnClickListener {
            onOverlayButtonClicked(it)
        }
    }

    private fun onAccessibilityButtonClicked(view: View) {
        requestAccessibilityPermission()
    }

    private fun onOverlayButtonClicked(view: View) {
        requestOverlayPermission()
    }

    private fun openOverlaySettings() {
        // The package: URI points the overlay permission screen at this app's own entry.
        val uri = Uri.parse("package:${requireContext().packageName}")
        startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri))
    }

    private fun requestAccessibilityPermission() {
        // Overlay permission is not checked here, so this path can route onward even while overlay
        // is still missing.
        if (context?.isAccessibilityEnabled() == false) {
            val activity = activity as PermissionsActivity
            activity.selectTab(activity.accessibilityTab, true)
        } else {
            val destination = if (preferences.isLoggedIn() || preferences.isAuthSkipped()) {
                MainActivity::class.java
            } else {
                AuthActivity::class.java
            }
            context?.startActivityClearTask(destination) ?: return
        }
    }

    private fun setupViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OverlayPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Checks again after the user returns from a settings screen, so a permission granted
        // there moves the flow on without a tap.
        checkPermissionsAndRoute()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Also checked here, so a user who already has the permissions leaves at once; because
        // onResume follows, the check runs twice on first show.
        checkPermissionsAndRoute()
        setupViews()
        setupClickListeners()
    }
}
