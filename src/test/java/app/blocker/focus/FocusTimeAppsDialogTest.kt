package app.blocker.focus

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.waitUntil
import app.dao.FocusTimeDao
import app.ui.BottomDialogConfirmation
import com.selvetix.R
import com.selvetix.data.db.entities.FocusTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FocusTimeAppsDialogTest {
    @get:Rule
    val backendRule = BackendRule()

    @Test
    fun aSchedulesAllowedAppsOnlyLoseAppsAndOnlyAfterConfirmation() {
        installLauncherApp("com.example.notes", "Notes")
        installLauncherApp("com.example.maps", "Maps")
        runBlocking { koin<FocusTimeDao>().insertAll(listOf(FocusTime(0, 300, 360, "-1", "early", "com.example.notes"))) }
        val activity = launchFocusMode()
        val viewModel = ViewModelProvider(activity)[FocusModeViewModel::class.java]
        waitUntil { viewModel.allowedApps.value != null }
        val row = activity.rows(1)[0]
        row.requireViewById<View>(R.id.layout_allowed_apps).performClick()
        val grid = row.requireViewById<RecyclerView>(R.id.recycler_view_allowed_apps)
        waitUntil { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        val apps = activity.supportFragmentManager.shown<FocusTimeAppsDialog>()
        with(apps.binding) {
            waitUntil { recyclerView.childCount == 2 }
            assertEquals("جستجو (2 برنامه)", searchEdit.hint.toString())
            val item = { name: String -> (0 until 2).map { recyclerView.getChildAt(it) }.single { it.requireViewById<TextView>(R.id.text_app_name).text == name } }
            assertEquals("Notes", recyclerView.getChildAt(0).requireViewById<TextView>(R.id.text_app_name).text)
            assertEquals("SELECT (1)", closeButton.text.toString())

            // No app can be added to a schedule that exists.
            item("Maps").performClick()
            assertEquals("شما فقط می توانید برنامه را پس از برنامه ریزی زمان تمرکز غیر مجاز کنید", ShadowToast.getTextOfLatestToast())
            // Removing asks first; cancel keeps the app.
            item("Notes").performClick()
            apps.childFragmentManager.shown<BottomDialogConfirmation>().requireDialog().requireViewById<View>(R.id.button_cancel).performClick()
            waitUntil { apps.childFragmentManager.fragments.none { it is BottomDialogConfirmation } }
            assertEquals("SELECT (1)", closeButton.text.toString())
            item("Notes").performClick()
            apps.childFragmentManager.shown<BottomDialogConfirmation>().requireDialog().requireViewById<View>(R.id.button_confirm).performClick()
            waitUntil { viewModel.appNames.value == emptyList<String>() }
            closeButton.performClick()
        }
        waitUntil { runBlocking { koin<FocusTimeDao>().getFocusTimesSync() }.single().allowed_packages == "" }
        waitUntil { activity.rows(1)[0].requireViewById<TextView>(R.id.text_allowed_apps).text.toString() == "برنامه های مجاز (0)" }
    }
}
