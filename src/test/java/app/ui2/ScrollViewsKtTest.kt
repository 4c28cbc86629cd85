package app.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScrollViewsKtTest {
    @Test
    fun viewsHideWhileScrollingDown() {
        val context = RuntimeEnvironment.getApplication()
        val scrollView = ScrollView(context)
        scrollView.addView(View(context).apply { minimumHeight = 1000 }, ViewGroup.LayoutParams(100, 1000))
        val exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        scrollView.measure(exactly100, exactly100)
        scrollView.layout(0, 0, 100, 100)
        val button = View(context)
        ScrollViewsKt.fadeOnScroll(scrollView, button)

        scrollView.scrollTo(0, 20) // leaving the top still shows
        assertEquals(View.VISIBLE, button.visibility)
        scrollView.scrollTo(0, 40)
        assertEquals(View.GONE, button.visibility)
        scrollView.scrollTo(0, 10)
        assertEquals(View.VISIBLE, button.visibility)
    }
}
