package app.blocker.focus

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.textsIn
import app.blocker.waitUntil
import app.dao.FocusTimeDao
import app.network.ApiService
import app.ui2.DateTimeUtilsKt
import com.selvetix.R
import com.selvetix.data.db.entities.FocusTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTimePickerDialog

@RunWith(RobolectricTestRunner::class)
class DialogScheduleFocusTimeTest {
    @get:Rule
    val backendRule = BackendRule()

    private fun openDialog(): DialogScheduleFocusTime {
        val activity = launchFocusMode()
        waitUntil { activity.requireViewById<View>(R.id.text_view_no_data).visibility == View.VISIBLE || activity.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).childCount > 0 }
        activity.requireViewById<View>(R.id.button_add).performClick()
        var dialog: DialogScheduleFocusTime? = null
        waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<DialogScheduleFocusTime>().firstOrNull()?.also { dialog = it } != null }
        return dialog!!
    }

    private fun pickTime(field: View, hour: Int, minute: Int) {
        field.performClick()
        val picker = ShadowTimePickerDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
    }

    private fun DialogScheduleFocusTime.messages() = textsIn(requireDialog().window!!.decorView)

    @Test
    fun customDaysCanBePickedAndTheScheduleIsStoredAndSent() {
        val dialog = openDialog()
        with(dialog.binding) {
            pickTime(editStartTime, 23, 0)
            pickTime(editEndTime, 1, 0)
            // Across midnight: 23:00 to 01:00 lasts two hours.
            assertEquals("(2 hr 0 min)", textTotalSelectedTime.text.toString())

            chipDaily.performClick()
            chipCustom.performClick()
            waitUntil { true }
            assertEquals(View.VISIBLE, chipGroupDays.visibility)
            dialog.requireDialog().requireViewById<View>(R.id.chip_mon).performClick()
            checkboxTerms.isChecked = true
            buttonSchedule.performClick()
        }
        waitUntil { runBlocking { koin<FocusTimeDao>().getFocusTimesSync() }.isNotEmpty() }
        val stored = runBlocking { koin<FocusTimeDao>().getFocusTimesSync() }.single()
        assertEquals(listOf(1380, 60, 1, "2"), listOf(stored.start_minutes, stored.end_minutes, stored.is_active, stored.repeat))
        waitUntil { runBlocking { koin<ApiService>().getFocusTimes() }.any { it.start_minutes == 1380 } }
    }

    @Test
    fun daysTermsAndOverlapsAreCheckedBeforeSaving() {
        // A premium user may schedule more than one focus time.
        becomePremium()
        runBlocking { koin<FocusTimeDao>().insertAll(listOf(FocusTime(0, 600, 700, "-1", "work", null), FocusTime(0, 1380, 60, "-1", "night", null))) }
        val dialog = openDialog()
        with(dialog.binding) {
            pickTime(editStartTime, 10, 30)
            pickTime(editEndTime, 11, 0)

            buttonSchedule.performClick()
            waitUntil { "Please Choose Daily or Custom days" in dialog.messages() }
            chipCustom.performClick()
            buttonSchedule.performClick()
            waitUntil { "Please select days" in dialog.messages() }

            chipDaily.performClick()
            buttonSchedule.performClick()
            waitUntil { "Please read and check the box." in dialog.messages() }

            checkboxTerms.isChecked = true
            buttonSchedule.performClick()
            waitUntil { dialog.messages().any { it.startsWith("Please select unique time") } }
            assertEquals(2, runBlocking { koin<FocusTimeDao>().getAll().first() }.size)

            // A slot inside a schedule that crosses midnight clashes too.
            pickTime(editStartTime, 0, 0)
            pickTime(editEndTime, 0, 30)
            buttonSchedule.performClick()
            val night = DateTimeUtilsKt.formatMinutesAsTime(1380, dialog.requireContext())
            waitUntil { dialog.messages().any { it.startsWith("Please select unique time") && night in it } }

            // A free slot is stored; for a premium user the repository keeps it on the device only.
            pickTime(editStartTime, 12, 0)
            pickTime(editEndTime, 13, 0)
            buttonSchedule.performClick()
        }
        waitUntil { runBlocking { koin<FocusTimeDao>().getAll().first() }.size == 3 }
        assertEquals(0, runBlocking { koin<FocusTimeDao>().getAll().first() }.single { it.start_minutes == 720 }.is_synced)
        assertEquals(emptyList<Any>(), runBlocking { koin<ApiService>().getFocusTimes() })
    }

    @Test
    fun allowedAppsArePremiumAndPickedFromTheInstalledAppsButThisOne() {
        installLauncherApp("com.example.notes", "Notes")
        installLauncherApp("com.example.maps", "Maps")
        installLauncherApp("com.selvetix", "Selvetix")
        // A phone app is always allowed, so it is not offered.
        installLauncherApp("com.android.contacts", "Contacts")
        var dialog = openDialog()
        dialog.binding.dialogButton.performClick()
        assertEquals("This is a premium feature", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        becomePremium()
        dialog.dismiss()
        dialog = openDialog()
        dialog.binding.dialogButton.performClick()
        var apps: FocusTimeAppsDialog? = null
        waitUntil { dialog.childFragmentManager.fragments.filterIsInstance<FocusTimeAppsDialog>().firstOrNull()?.also { apps = it } != null }
        with(apps!!.binding) {
            waitUntil { recyclerView.childCount == 2 }
            searchEdit.setText("map")
            waitUntil { recyclerView.childCount == 1 }
            recyclerView.getChildAt(0).performClick()
            waitUntil { closeButton.text.toString() == "SELECT (1)" }
            closeButton.performClick()
        }
        waitUntil { dialog.binding.recyclerViewAllowedApps.adapter?.itemCount == 1 }
    }
}
