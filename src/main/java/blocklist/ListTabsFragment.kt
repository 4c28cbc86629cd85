/*
 * Hosts the blocklist, whitelist and, when enabled, global-blocklist tabs in a ViewPager whose
 * pages change only through the tabs. The view model is shared at activity scope. Whenever its
 * user LiveData emits a signed-in user, the fragment pulls the server blocklist and pushes
 * unsynced entries. A help icon shows an explanatory bubble. The sync switch never changes the
 * stored setting and opens sign-in instead.
 */
package blocklist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.TabsBindingBase
import app.ui.showHelpBubble
import app.ui2.TitledFragmentAdapter
import app.ui2.logTag
import auth.signin.SignInFragment
import com.selvetix.R
import com.selvetix.data.db.entities.User
import com.google.android.material.tabs.TabLayoutMediator
import globalblocklist.GlobalBlocklistFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.preferences.UserPreferences
import ui.base.BaseBindingFragment

class ListTabsFragment : BaseBindingFragment<BlocklistViewModel, TabsBindingBase>(
    R.layout.fragment_list_tabs
) {
    override val viewModel: BlocklistViewModel by activityViewModel()
    private val preferences by inject<UserPreferences>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupTabs()
        observeUser()
    }

    private fun setupTabs() {

        // The order of addFragment calls fixes the tab positions: 0 is the blocklist, 1 is the
        // whitelist, and 2 exists only when the global list is enabled.
        lifecycleScope.launch {
            val adapter = TitledFragmentAdapter(childFragmentManager, lifecycle)
            adapter.addFragment(BlocklistFragment(), "فهرست انسداد")
            adapter.addFragment(WhitelistFragment(), "فهرست سفید")
            if (viewModel.userPreferences.isGlobalBlocklistEnabled()) {
                adapter.addFragment(GlobalBlocklistFragment(), "GList")
            }

            binding.viewPager.adapter = adapter
            // Swiping is off, so pages change only by tapping tabs.
            binding.viewPager.isUserInputEnabled = false
            // TabLayoutMediator requires the pager adapter to be set before attach, so this must
            // follow the assignment above. Each tab title is read from the adapter by position.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = adapter.getPageTitle(position)
            }.attach()
        }
    }

    private fun observeUser() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view. A null user does
        // nothing. Every non-null emission repeats both the fetch and the send.
        viewModel.user.observe(viewLifecycleOwner) { user: User? ->
            if (user != null) {
                viewModel.fetchAndSaveUserBlocklist()
                viewModel.sendUnSyncedUserBlocklist()
            }
        }

    }

    private fun setupListeners() {
        binding.imageView.setOnClickListener { showHelpDialog(it) }
        // Toggling never stores a value here. The switch is reset to the stored block-all flag (the
        // reset's own callback returns at once), and sign-in is offered instead.
        binding.switchCompat.setOnCheckedChangeListener { it, isChecked ->
            if (isChecked == preferences.isBlockAllEnabled()) return@setOnCheckedChangeListener
            it.isChecked = preferences.isBlockAllEnabled()
            // Shown through childFragmentManager, which ties the dialog to this fragment.
            SignInFragment().show(childFragmentManager, logTag)
        }
    }


    companion object {
        /**
         * The bubble is anchored to the tapped help icon.
         */
        private fun showHelpDialog(it: View) {
            showHelpBubble(
                it,
                "اگر فعال باشد، تمام فهرست انسداد/فهرست سفید شما به صورت برخط در پایگاه اطلاعات ذخیره می شود و هر زمان که با همان حساب وارد شوید، بازیابی می شود."
            )
        }
    }
}
