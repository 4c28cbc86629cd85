package app.databinding

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.network.ApiClient
import app.repository.UserRepository
import app.ui2.ResumedOwner
import com.selvetix.R
import com.selvetix.backend.LocalBackend
import com.selvetix.data.db.AppDatabase
import com.selvetix.data.db.entities.FocusTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.BlockedScreenState
import kotlin.concurrent.thread

/** The data bindings of part B, each built on its real layout, and what a rebind shows. */
@RunWith(RobolectricTestRunner::class)
class DataBindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Selvetix)
    private val parent = FrameLayout(context)
    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, parent, false)

    @Test
    fun focusTimeRowShowsLabelAndPendingRequest() {
        val binding = FocusTimeItemBinding(DataBindingUtil.getDefaultComponent(), inflate(R.layout.item_focus_time))
        binding.setFocusTime(FocusTime(user_id = 1, start_minutes = 540, end_minutes = 600, label = "Work", repeat = "MON", request_type = 2))
        binding.executePendingBindings()
        assertEquals("Pending Delete", binding.textPendingRequest.text.toString())
        assertEquals("Work", binding.textLabel.text.toString())
        assertEquals(View.VISIBLE, binding.divider.visibility)
        binding.setFocusTime(FocusTime(user_id = 1, start_minutes = 540, end_minutes = 600, label = "", repeat = "MON"))
        binding.executePendingBindings()
        assertEquals("Pending TURN-OFF Request", binding.textPendingRequest.text.toString())
        assertEquals(View.GONE, binding.textLabel.visibility)
        assertEquals(View.GONE, binding.divider.visibility)
    }

    @Test
    fun launcherShowsTheVersionOnItsFirstRebind() {
        val binding = VersionInfoBinding(null, inflate(R.layout.activity_launcher))
        assertEquals("", binding.textLabel.text.toString())
        binding.executePendingBindings()
        assertEquals("v1.2.62", binding.textLabel.text.toString())
        assertEquals(R.id.icon, binding.imageIcon.id)
        assertFalse(binding.hasPendingBindings())
    }

    @Test
    fun bindingsWithoutVariablesHoldTheirViews() {
        val onboarding = PrivacyPolicyBindingImpl(null, inflate(R.layout.activity_on_boarding))
        assertEquals(R.id.button_i_agree, onboarding.buttonIAgree.id)
        assertEquals(R.id.layout_logo, onboarding.layoutLogo.id)
        assertTrue(onboarding.setVariable(4, Any()))
        val keyword = KeywordSheetBindingImpl(null, inflate(R.layout.dialog_add_new_keyword))
        assertEquals(R.id.edit_text_keyword, keyword.editTextKeyword.id)
        assertEquals(R.id.inputTextLayout, keyword.inputTextLayout.id)
    }

    @Test
    fun profileShowsTheStoredUserOrNotFound() {
        val backend = LocalBackend()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.start())
        val koin = GlobalContext.get() // started by the app's Application class
        try {
            val binding = UserInfoBinding(null, inflate(R.layout.activity_profile))
            binding.lifecycleOwner = ResumedOwner()
            binding.setState(BlockedScreenState(koin.get<UserRepository>()))
            binding.executePendingBindings()
            assertEquals("Not found", binding.textUserName.text.toString())
            assertEquals("Not found", binding.textUserEmail.text.toString())
            val db = koin.get<AppDatabase>()
            thread {
                db.runInTransaction {
                    db.openHelper.writableDatabase
                        .execSQL("INSERT INTO user (id, name, email) VALUES (?, ?, ?)", arrayOf<Any?>(7, "Ana", null))
                }
            }.join()
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (binding.textUserName.text.toString() == "Ana") break
                Thread.sleep(10)
            }
            assertEquals("Ana", binding.textUserName.text.toString())
            assertEquals("Not found", binding.textUserEmail.text.toString())
        } finally {
            koin.get<AppDatabase>().close()
            stopKoin()
            backend.stop()
            System.clearProperty(ApiClient.BASE_URL_PROPERTY)
        }
    }
}
