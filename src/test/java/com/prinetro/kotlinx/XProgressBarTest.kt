package com.prinetro.kotlinx

import android.app.Application
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.binding.LoadingViewBinding
import app.ui2.ColorResIds
import app.ui2.LayoutResIds
import app.ui2.ViewIds
import com.selvetix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XProgressBarTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun attributesSetTheTitleAndTheGettersReadItBack() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.loadingText, "Please wait")
            .addAttribute(R.attr.isVisibleLoadingText, "false")
            .addAttribute(R.attr.loadingTextColor, "#FF0000")
            .build()
        val bar = XProgressBar(context, attrs)
        val title = bar.findViewById<View>(ViewIds.loadingTextId)!!
        assertEquals("Please wait", bar.loadingText)
        assertEquals(Color.RED, bar.loadingTextColor)
        assertEquals(View.GONE, title.visibility)
        bar.setLoadingText("Saving")
        bar.setLoadingTextColor(Color.BLUE)
        bar.setVisibleLoadingText(true)
        assertEquals("Saving", bar.loadingText)
        assertEquals(Color.BLUE, bar.loadingTextColor)
        assertEquals(View.VISIBLE, title.visibility)
    }

    @Test
    fun withoutAttributesTheLayoutDefaultsStay() {
        val bar = XProgressBar(context, null)
        assertNotNull(bar.findViewById<ProgressBar>(ViewIds.progressBarId))
        assertEquals("Loading...", bar.loadingText)
        assertEquals(context.getColor(ColorResIds.loadingTextColorId), bar.loadingTextColor)
    }

    @Test
    fun literalIdsNameTheLoadingResources() {
        assertEquals(R.layout.x_progress_bar, LayoutResIds.loadingLayoutId)
        assertEquals(R.id.xpb_progress, ViewIds.progressBarId)
        assertEquals(R.id.textLoading, ViewIds.loadingTextId)
        assertEquals(R.color.xpb_loading_text_color, ColorResIds.loadingTextColorId)
    }

    @Test
    fun bindingNeedsAParentHoldingBothViews() {
        assertThrows(NullPointerException::class.java) { LoadingViewBinding.inflate(LayoutInflater.from(context), null) }
        val e = assertThrows(NullPointerException::class.java) { LoadingViewBinding.bind(FrameLayout(context)) }
        assertEquals("Missing required view with ID: com.selvetix:id/xpb_progress", e.message)
    }
}
