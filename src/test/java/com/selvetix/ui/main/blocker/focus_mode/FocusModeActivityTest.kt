package com.selvetix.ui.main.blocker.focus_mode

import android.view.View
import android.widget.TextView
import app.blocker.BackendRule
import app.blocker.focus.DialogScheduleFocusTime
import app.blocker.koin
import app.blocker.textsIn
import app.blocker.waitUntil
import app.dao.FocusTimeDao
import app.ui2.DateTimeUtilsKt
import com.selvetix.R
import com.selvetix.data.db.entities.FocusTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FocusModeActivityTest {
    @get:Rule
    val backendRule = BackendRule()

    private fun launch() = Robolectric.buildActivity(FocusModeActivity::class.java).setup().get()

    @Test
    fun emptyListOffersTheScheduleDialog() {
        val activity = launch()
        waitUntil { activity.requireViewById<View>(R.id.text_view_no_data).visibility == View.VISIBLE }

        activity.requireViewById<View>(R.id.button_add).performClick()
        waitUntil { activity.supportFragmentManager.fragments.any { it is DialogScheduleFocusTime } }
    }

    @Test
    fun schedulesAreSortedByStartAndANonPremiumUserGetsOnlyOne() {
        runBlocking {
            koin<FocusTimeDao>().insertAll(listOf(FocusTime(0, 600, 660, "-1", "late", null), FocusTime(0, 300, 360, "2", "early", null)))
        }
        val activity = launch()
        val list = activity.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        waitUntil { list.childCount == 2 }
        val times = (0 until 2).map { list.getChildAt(it).requireViewById<TextView>(R.id.text_time).text.toString() }
        assertEquals(DateTimeUtilsKt.formatMinutesAsTime(300, activity).lowercase(), times[0].substringBefore(" -"))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.text_view_no_data).visibility)

        activity.requireViewById<View>(R.id.button_add).performClick()
        waitUntil { "Upgrade to Premium to schedule more focus modes" in textsIn(activity.window.decorView) }
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogScheduleFocusTime })
    }
}
