package com.selvetix.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.blocker.BlockingFragment
import app.databinding.MainActivityBinding
import app.dialogs.SettingsFragment
import app.ui2.TitledFragmentAdapter
import blocklist.ListTabsFragment
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The main screen: Blocking, Lists and Settings tabs. The tabs' view models are scoped to this
 * activity, so each tab and its dialogs share them.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: MainActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adapter = TitledFragmentAdapter(supportFragmentManager, lifecycle)
        adapter.addFragment(BlockingFragment(), "انسداد")
        adapter.addFragment(ListTabsFragment(), "فهرست ها")
        adapter.addFragment(SettingsFragment(), "تنظیمات")
        binding.viewPager.adapter = adapter
        binding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }.attach()
    }
}
