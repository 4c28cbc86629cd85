package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TitledFragmentAdapterTest {
    @Test
    fun pagesKeepTheirTitles() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = TitledFragmentAdapter(activity.supportFragmentManager, activity.lifecycle)
        val whitelist = Fragment()
        adapter.addFragment(Fragment(), "Block list")
        adapter.addFragment(whitelist, "White list")
        assertEquals(2, adapter.itemCount)
        assertSame(whitelist, adapter.createFragment(1))
        assertEquals("White list", adapter.getPageTitle(1))
    }
}
