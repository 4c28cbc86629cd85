/*
 * Shows the user's scheduled focus times in a list and opens the dialogs that add, edit, cancel,
 * delete or resend them. The view model owns the data and the server sync, and this activity
 * forwards each listener callback to it. On creation it builds a list of launchable apps off the
 * main thread and posts it to the view model, where the allowed-apps dialog reads it. onItemClick
 * marks which of those apps a chosen focus time allows before that dialog opens.
 */
package com.selvetix.ui.main.blocker.focus_mode

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.selvetix.R
import com.selvetix.data.db.entities.FocusModeAllowedApp
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.allowedAppList
import app.databinding.MainFragmentBaseBinding
import auth.signin.SignInFragment
import extensions.defaultAlarmPackage
import extensions.defaultDialerPackage
import extensions.defaultEmailPackage
import extensions.defaultSmsPackage
import extensions.dialogTag
import extensions.fadeOnRecyclerScroll
import extensions.queryLaunchableActivities
import extensions.showSnackbar
import extensions.showToast
import app.blocker.focus.DialogScheduleFocusTime
import app.blocker.focus.FocusModeViewModel
import app.blocker.focus.FocusTimeAdapter
import app.blocker.focus.FocusTimeAppsDialog
import app.blocker.focus.FocusTimeListener
import app.blocker.focus.FocusTimeOptionsDialog
import helpers.exceptionHandler
import helpers.isIgnoredSystemApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.preferences.UserPreferences
import app.ui.ConfirmationDialogBuilder
import widgets.showTooltip

class FocusModeActivity : AppCompatActivity(), FocusTimeListener {

    private val viewModel: FocusModeViewModel by viewModel()

    private val userPreferences by inject<UserPreferences>()
    /**
     * Lazy, so it is first built in setupViews and receives this activity as its listener for item
     * callbacks.
     */
    private val adapter by lazy { FocusTimeAdapter(userPreferences, this) }

    private var allowedPackages : List<String> = listOf()

    private lateinit var binding: MainFragmentBaseBinding
    /**
     * initBinding must run first: setupViews and later calls read the lateinit binding and would
     * throw if it were unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupViews()
        setupObserver()
        loadAllApps()
    }

    override fun onResume() {
        super.onResume()
        // Any exception from either sync call is caught and dropped, so a failed sync never stops
        // the screen from resuming; both calls run again on each resume.
        runCatching {
            viewModel.sendUnSyncedFocusModes()
            viewModel.syncDeletedFocusTimes()
        }
    }

    private fun setupViews() = with(binding) {
        setLoading(userPreferences.isPremium)
        recyclerView.adapter = adapter
        setupToolbar()

        syncInfoButton.setOnClickListener {
            showFocusInfo(it)
        }

        // Undo the toggle and open the dialog instead
        autoSyncSwitch.setOnCheckedChangeListener { button, _ ->
            button.isChecked = userPreferences.autoSyncing
            SignInFragment().show(supportFragmentManager, dialogTag())
        }

        buttonAdd.setOnClickListener {
            addFocusTime()
        }

        recyclerView.fadeOnRecyclerScroll(buttonAdd)
    }

    private fun showFocusInfo(view: View) {
        view.showTooltip(
            "اگر فعال باشد، تمام زمان‌های تمرکز برنامه‌ریزی‌شده به صورت برخط در پایگاه اطلاعات ذخیره می‌شوند و هر زمان که با همان حساب وارد شوید، بازیابی می‌شوند."
        )
    }

    private fun showScheduleHelp() {
        ConfirmationDialogBuilder(supportFragmentManager)
            .setMessage("<b>برنامه ریزی چیست؟</b><br>اگر می‌خواهید همه برنامه‌ها را برای یک دوره زمانی خاص مسدود کنید، می‌توانید زمان تمرکز را برنامه‌ریزی کنید.<br>طور مثال: ۴:۳۰ ب.ظ - ۵:۴۵ ب.ظ.<br><br><b>برنامه های مجاز چیست؟</b><br>به طور پیش‌فرض فقط برنامه های<b>تماس/پیامک</b> در طول زمان تمرکز مجاز هستند، اما میتوانید از گزینه <b>برنامه های مجاز</b> برای اجازه دادن برنامه های بیشتری استفاده کنید.<br><br><b>توجه:</b> گزینه حذف نصب و خروج برنامه در زمان تمرکز فعال کار نخواهد کرد.")
            .setPositiveButton("بله، فهمیدم!")
            .setCancelable(true)
            .show()
    }

    private fun addFocusTime() {
        // A non-premium user may keep one focus time: with itemCount 0 the schedule dialog opens,
        // and with 1 or more only the snackbar shows.
        if (!userPreferences.isPremium && adapter.itemCount >= 1) {
                binding.root.showSnackbar("Upgrade to Premium to schedule more focus modes")
        }else DialogScheduleFocusTime().show(supportFragmentManager, dialogTag())
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_focus_mode)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Every error message of the view model is shown as a toast.
        viewModel.errorMessage.observe(this) { showToast(it) }
    }

    private fun setupToolbar() = with(binding.headerLayout) {
        titleText.text = "حالت تمرکز"
        backButton.setOnClickListener { finish() }
        endButton.setImageResource(R.drawable.ic_question)
        endButton.setOnClickListener { showScheduleHelp() }
    }

    private fun loadAllApps() {
        // Querying and loading labels and icons for every launchable app is slow, so it runs on
        // the IO dispatcher, and exceptionHandler receives any failure.
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            val pm = packageManager
            // Removes this app, the default SMS, dialer, email and alarm apps, anything in
            // allowedPackages and the "android" package from the choices.
            val ignoredApps = listOf(
                packageName, defaultSmsPackage(), defaultDialerPackage(),
                defaultEmailPackage(), defaultAlarmPackage()
            ) + allowedPackages + "android"

            val allApps = queryLaunchableActivities().map {
                FocusModeAllowedApp(
                    userPreferences.userId, it.loadLabel(pm).toString(), it.activityInfo.packageName
                ).apply { icon = it.loadIcon(pm) }
            }.filter {
                // An app is kept only if it is outside ignoredApps and isIgnoredSystemApp returns
                // false for it.
                it.package_name !in ignoredApps && !it.package_name.isIgnoredSystemApp(allowedPackages)
            }

            // postValue is needed because this runs on a background thread, where setting value
            // directly is not allowed.
            viewModel.mutableAllowedApps.postValue(allApps)
        }
    }

    private fun setupObserver() = lifecycleScope.launch {
        viewModel.focusTimesLiveData.observe(this@FocusModeActivity) { showFocusTimes(it) }
    }

    private fun showFocusTimes(focusTimes: List<FocusTime>) {
        // Keeps the view model's copy in step with the list now shown.
        viewModel.focusTimes = focusTimes
        binding.textViewNoData.visibility = if (focusTimes.isEmpty()) View.VISIBLE else View.GONE
        adapter.submitList(focusTimes)
    }

    override fun onItemClick(focusTime: FocusTime) {
        val allowed = focusTime.allowedAppList() ?: listOf()
        // Changes the allowed flag on the existing app objects and publishes the list again. For
        // example, if the focus time allows only "a" and the apps are "a" and "b", then "a" is
        // marked true and "b" false. If the focus time has no list, every app is marked false. If
        // no apps have loaded yet, the value stays null.
        viewModel.mutableAllowedApps.value = viewModel.allowedApps.value?.map {
            it.allowed = it.package_name in allowed
            it
        }
        FocusTimeAppsDialog.newInstance(focusTime).show(supportFragmentManager, dialogTag())
    }

    override fun onSubmit(updatedFocusTime: FocusTime) {
        viewModel.submitFocusTime(updatedFocusTime, supportFragmentManager, this)
    }

    override fun onCancelRequest(focusTime: FocusTime) {
        viewModel.cancelRequest(focusTime, supportFragmentManager)
    }

    override fun onDeleteRequest(focusTime: FocusTime) {
        viewModel.deleteFocusTime(focusTime, supportFragmentManager, this)
    }

    override fun onResendRequest(focusTime: FocusTime) {
        // A request_type of 3 resends the focus time as a submission with the trailing flag set to
        // true; any other type resends it as a deletion.
        if (focusTime.request_type == 3) viewModel.submitFocusTime(
            focusTime, supportFragmentManager, this, true
        ) else viewModel.deleteFocusTime(focusTime, supportFragmentManager, this, true)
    }

    override fun onMoreOptions(focusTime: FocusTime) {
        // Passes this activity so that the options dialog's choices come back through the listener
        // methods above.
        val dialog = FocusTimeOptionsDialog.newInstance(focusTime, this)
        dialog.show(supportFragmentManager, dialogTag())
    }
}
