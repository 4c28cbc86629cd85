package app.databinding

import android.os.Looper
import android.text.InputFilter
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import accountability.AccountabilityPartnerViewModel
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.blocker.BlockingViewModel
import app.blocker.focus.FocusModeViewModel
import app.preferences.UserPreferences
import app.ui2.ResumedOwner
import auth.signin.LoginViewModel
import blocklist.BlocklistViewModel
import com.selvetix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The data bindings of part B that show their view model, on their real layouts (Koin started by the app). */
@RunWith(RobolectricTestRunner::class)
class ScreenViewModelBindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Selvetix)
    private val parent = FrameLayout(context)
    private val koin get() = GlobalContext.get()
    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, parent, false)
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <B : ViewDataBinding> B.bound(viewModel: Any?): B = apply {
        lifecycleOwner = ResumedOwner()
        assertTrue(setVariable(4, viewModel))
        executePendingBindings()
    }

    @Test
    fun loadingShowsProgressAndDisablesActions() {
        val login = koin.get<LoginViewModel>()
        val partner = koin.get<AccountabilityPartnerViewModel>()
        val lists = koin.get<BlocklistViewModel>()
        val focus = koin.get<FocusModeViewModel>()
        val auth = LoginBindingImpl(null, inflate(R.layout.activity_auth)).bound(login)
        val signIn = PrivacyPolicyBinding(null, inflate(R.layout.dialog_login_with_google)).bound(login)
        val request = MessageDialogBindingImpl(null, inflate(R.layout.dialog_send_request_to_parent_partner)).bound(partner)
        val blocklist = SearchBinding(null, inflate(R.layout.fragment_blocklist)).bound(lists)
        val focusScreen = MainFragmentBinding(DataBindingUtil.getDefaultComponent(), inflate(R.layout.activity_focus_mode)).bound(focus)
        assertEquals(View.GONE, auth.progressBar.visibility)
        assertTrue(signIn.cardView.isEnabled)
        assertTrue(request.confirmButton.isEnabled)
        assertEquals(View.GONE, focusScreen.syncingLayout.visibility)
        listOf(login, partner, lists, focus).forEach { it.showLoading() }
        settle()
        assertEquals(View.VISIBLE, auth.progressBar.visibility)
        assertEquals(View.VISIBLE, signIn.progressBar.visibility)
        assertFalse(signIn.cardView.isEnabled)
        assertEquals(View.VISIBLE, request.progressBar.visibility)
        assertFalse(request.cancelButton.isEnabled)
        assertFalse(request.confirmButton.isEnabled)
        assertEquals(View.VISIBLE, blocklist.progressBar.visibility)
        assertEquals(View.GONE, blocklist.addAppButton.visibility)
        assertEquals(View.VISIBLE, focusScreen.progressBar.visibility)
    }

    @Test
    fun selectButtonsCountTheChosenApps() {
        val focus = koin.get<FocusModeViewModel>()
        val schedule = ScheduleBinding(null, inflate(R.layout.dialog_schedule_focus_time)).bound(focus)
        val select = SelectionSearchBinding(null, inflate(R.layout.dialog_select_focus_time_alloed_apps)).bound(focus)
        assertEquals("انتخاب", schedule.dialogButton.text.toString())
        assertEquals("انتخاب", select.closeButton.text.toString())
        focus.mutableAppNames.value = listOf("com.a", "com.b")
        settle()
        assertEquals("انتخاب (2)", schedule.dialogButton.text.toString())
        assertEquals("SELECT (2)", select.closeButton.text.toString())
    }

    @Test
    fun customUninstallTimeNeedsASignedInUser() {
        val protection = UninstallProtectionBindingImpl(null, inflate(R.layout.dialog_set_uninstall_protection))
            .bound(koin.get<BlockingViewModel>())
        settle()
        assertFalse(protection.customTimeInput.isEnabled)
        assertEquals(0, (protection.customTimeInput.filters.single() as InputFilter.LengthFilter).max)
    }

    @Test
    fun blockingOptionsShowPreferencesAndViewModel() {
        val prefs = koin.get<UserPreferences>()
        val options = FragmentBlockingOptionsBindingImpl(null, inflate(R.layout.fragment_blocking))
        options.lifecycleOwner = ResumedOwner()
        options.setViewModel(koin.get<BlockingViewModel>())
        options.setUserPreferences(prefs)
        options.executePendingBindings()
        settle()
        assertEquals("افزودن", options.addButton.text.toString())
        assertEquals(View.GONE, options.partnerInfoText.visibility)
        assertEquals(View.GONE, options.countLayout.visibility)
        assertEquals(View.VISIBLE, options.layoutPushNotification.visibility)
        assertEquals(View.GONE, options.progressBar.visibility)
    }

    @Test
    fun bindingsThatOnlyHoldAViewModelMapTheirViews() {
        assertEquals(R.id.button_delete, RequestActionsBinding(null, inflate(R.layout.dialog_more_options)).bound(null).buttonDelete.id)
        assertEquals(R.id.edit_text_search, SearchFragmentBinding(null, inflate(R.layout.dialog_add_new_app)).bound(null).editTextSearch.id)
        assertEquals(R.id.text_view_no_data, SearchListBinding(null, inflate(R.layout.dialog_select_debug_app)).bound(null).textView.id)
        assertEquals(R.id.viewPager, TabsBinding(null, inflate(R.layout.activity_permissions)).bound(null).viewPager.id)
        assertEquals(R.id.textInputLayout, UninstallTimeBinding(DataBindingUtil.getDefaultComponent(), inflate(R.layout.dialog_set_custom_blocked_msg)).bound(null).textInputLayout.id)
        assertEquals(R.id.chip_group_times, UninstallTimeBindingImpl(null, inflate(R.layout.dialog_set_blocked_screen_count_down)).bound(null).chipGroupTimes.id)
        assertEquals(R.id.textInputLayoutURL, UrlUninstallBinding(null, inflate(R.layout.dialog_set_custom_redirect_url)).bound(null).textInputLayout.id)
        val battery = VideoDialogBindingImpl(null, inflate(R.layout.dialog_block_ultra_battery_saver_confirmation)).bound(null)
        assertTrue(battery.checkBox.text.endsWith(" from the top bar"))
    }
}
