/*
 * Chooses the start screen from the overlay and accessibility permission state. When both are
 * granted, it forwards to the auth or main screen. Otherwise it shows both permission fragments as
 * tabs in a ViewPager that cannot be swiped. onCreate must inflate the binding before
 * decideStartScreen runs, because setupTabs and selectTab both use it. Other code can pass
 * accessibilityTab to selectTab to reach the accessibility page.
 */
package com.selvetix.ui.permissions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.PermissionsActivityBinding
import app.onboarding.AccessibilityFragment
import app.onboarding.PermissionsFragment
import app.onboarding.hasOverlayPermission
import app.onboarding.isAccessibilityEnabled
import app.ui.startActivityClearTask
import app.ui2.TitledFragmentAdapter
import app.preferences.UserPreferences
import com.selvetix.ui.auth.AuthActivity
import com.selvetix.ui.main.MainActivity
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PermissionsActivity : AppCompatActivity() {

    private lateinit var binding: PermissionsActivityBinding

    private val settings: UserPreferences by inject()

    /** Position of the accessibility page: second when the overlay page leads, else first. */
    var accessibilityTab = 1
        private set

    private fun decideStartScreen() {
        val fragment: Fragment
        val fragment2: Fragment

        // Overlay not granted: the overlay page leads, so accessibilityTab keeps its default of 1.
        if (!hasOverlayPermission()) {
            fragment = PermissionsFragment()
            fragment2 = AccessibilityFragment()
        } else {
            // Both permissions granted: leave the permission screens
            if (isAccessibilityEnabled()) {
                // Opens the auth screen only when the user is neither logged in nor has skipped
                // auth; otherwise opens the main screen.
                startActivityClearTask(
                    if (!settings.isLoggedIn() && !settings.isAuthSkipped()) {
                        AuthActivity::class.java
                    } else {
                        MainActivity::class.java
                    }
                )
                // Returning here skips setupTabs, so no pager is built for an activity that is
                // being left.
                return
            }
            fragment = AccessibilityFragment()
            fragment2 = PermissionsFragment()
            accessibilityTab = 0
        }

        setupTabs(fragment, fragment2)
    }

    private fun setupTabs(fragment: Fragment, fragment2: Fragment) {
        lifecycleScope.launch {
            val adapter = TitledFragmentAdapter(supportFragmentManager, lifecycle)
            adapter.addFragment(fragment, "A")
            adapter.addFragment(fragment2, "B")

            binding.viewPager.adapter = adapter
            // Swiping is disabled so pages change only through selectTab.
            binding.viewPager.isUserInputEnabled = false

            // Tab titles come from the names passed to addFragment, in the same order.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = adapter.getPageTitle(position)
            }.attach()
        }
    }

    fun selectTab(position: Int, isUserInputEnabled: Boolean? = true) {
        binding.viewPager.currentItem = position
        // Passing null explicitly throws here because of the non-null assertion.
        binding.viewPager.isUserInputEnabled = isUserInputEnabled!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        decideStartScreen()
    }
}
