package com.selvetix.ui.main

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.blocker.BlockingFragment
import app.dialogs.SettingsFragment
import blocklist.ListTabsFragment
import com.google.android.material.tabs.TabLayout
import com.selvetix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun tabsShowBlockingListsAndSettingsWithActivityScopedViewModels() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)!!
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        assertEquals(listOf("انسداد", "فهرست ها", "تنظیمات"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val shown = listOf(BlockingFragment::class.java, ListTabsFragment::class.java, SettingsFragment::class.java).mapIndexed { i, type ->
            tabs.getTabAt(i)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i, pager.currentItem)
            activity.supportFragmentManager.fragments.single { type.isInstance(it) && it.isResumed }
        }
        val lists = shown[1] as ListTabsFragment
        val blocklist = lists.childFragmentManager.fragments.first()
        assertSame(lists.viewModel, (blocklist as blocklist.BlocklistFragment).viewModel)
    }
}
