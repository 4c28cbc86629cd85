/*
 * Backs a settings screen by exposing the user, focus modes, unread notification count and
 * subscriptions as streams, and by running the logout, uninstall and code-based settings refresh
 * actions. Logout and uninstall first check the app-protection preference and the cached
 * focus-mode list, then show either a snackbar refusal or a confirmation dialog. The cached list
 * changes only through setFocusModes, so callers must push the latest focusModesFlow value into it
 * for those checks to reflect current state. Settings refresh validates a code, calls the
 * repository, then applies returned data or triggers fetches, and reports the outcome through
 * errorMessage.
 */
package app.dialogs

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.install.AppDataCleaner
import app.repository.FocusModeRepository
import app.repository.GlobalBlocklistRepository
import app.repository.InAppPurchaseRepository
import app.repository.NotificationStore
import app.repository.UserBlocklistRepository
import app.repository.UserRepository
import app.repository.anyActive
import app.ui.ConfirmationDialogBuilder
import app.ui.startActivityClearTask
import app.ui2.getSimpleClassName
import app.ui2.showSnackbar
import app.ui2.uninstallPackage
import auth.signin.SignOutHelper
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserSubscription
import com.selvetix.ui.auth.AuthActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.preferences.BlockedAppInfo
import app.preferences.UserPreferences
import ui.base.BaseViewModel

class SettingsViewModel(
    private val userRepository: UserRepository,
    focusModeViewModel: FocusModeRepository,
    private val focusModeRepository: FocusModeRepository,
    private val userBlocklistRepository: UserBlocklistRepository,
    private val globalBlockRepository: GlobalBlocklistRepository,
    private val inAppRepository: InAppPurchaseRepository,
    private val userPreferences: UserPreferences,
    private val notificationRepository: NotificationStore
) : BaseViewModel() {

    var currentUser: User? = null

    val currentUserLiveData: LiveData<User> = userRepository.observeUser().asLiveData()

    val preferences: UserPreferences
        get() = userPreferences

    val focusModesFlow: Flow<List<FocusTime>> = focusModeViewModel.observeAll()
    /**
     * Snapshot read by both dialog checks; it stays empty until setFocusModes is called, so the
     * checks only ever see the most recently pushed list.
     */
    private var focusModes: List<FocusTime> = emptyList()
    fun setFocusModes(list: List<FocusTime>) {
        this.focusModes = list
    }

    fun getUnreadNotificationCount(): Flow<Int> = notificationRepository.unreadCountFlow()

    fun getUserSubscriptions(): Flow<List<UserSubscription>> = inAppRepository.observeSubscriptions()

    /**
     * Returns the launched Job so a caller can join it and wait until every cleanup step has
     * finished.
     */
    private fun clearAllData(context: Context) = viewModelScope.launch {
        AppDataCleaner.clean(context)
        SignOutHelper.signOut(context)
        userPreferences.clear()
        // These flags are written after clear(), so they survive the wipe and are the only
        // preferences left once logout completes.
        userPreferences.put(
            "IS_LOGGED_OUT",
            true
        )
        userPreferences.put("KEY_IS_USER_DATA_PROTECTION_ACCEPTED", true)
        // The local database is wiped last, after sign-out and the preference reset.
        userRepository.clearDatabase()
    }

    fun showLogoutDialog(view: View, context: Context, fragmentManager: FragmentManager) {
        // Protection is checked first, so its refusal wins even while a focus mode is active; only
        // when neither blocks does the dialog branch run, and it returns early so no snackbar is
        // shown.
        val message = if (BlockedAppInfo.isEnabled(userPreferences, context)) {
            "امکان 'خروج' تا زمانی که 'جلوگیری از حذف نصب و تغییر تنظیمات' را خاموش نکنید وجود ندارد."
        } else if (anyActive(focusModes)) {
            "'خروج' در طول زمان حالت تمرکز غیر فعال است"
        } else {
            val builder =
                ConfirmationDialogBuilder(fragmentManager)
                    .setGravity(Gravity.CENTER)
                    .setMessage("آیا مطمئن هستید که می خواهید خارج شوید؟")
                    .setDestructiveButton("خروج") {
                        viewModelScope.launch {
                            // Joining makes the login screen start, with the task cleared, only
                            // after the data wipe is complete, not while it is still running.
                            clearAllData(context).join()
                            context.startActivityClearTask(AuthActivity::class.java)
                        }
                    }
            builder.build().show()
            return
        }
        showSnackbar(view, message)
    }

    fun showUninstallDialog(view: View, context: Context, fragmentManager: FragmentManager) {
        // The protection and focus-mode refusals apply only when running as package
        // "com.selvetix"; any other package always gets the confirmation.
        val message = if (context.packageName == "com.selvetix"
            && BlockedAppInfo.isEnabled(userPreferences, context)
        ) {
            "امکان 'حذف نصب برنامه' تا زمانی که 'جلوگیری از حذف نصب و تغییر تنظیمات' فعال است وجود ندارد."
        } else if (context.packageName != "com.selvetix" || !anyActive(focusModes)
        ) {
            // Reached when the package name differs from the hard-coded one or when no focus mode
            // is active; a protected install on the matching package never gets here.
            val builder = ConfirmationDialogBuilder(fragmentManager)
                .setMessage("آیا مطمئن هستید که میخواهید حذف نصب کنید؟")
                .setGravity(Gravity.CENTER)
                .setDestructiveButton("حذف نصب") {
                    // Runs directly in the click callback rather than in a coroutine, so cleanup
                    // finishes before the uninstall request is sent.
                    AppDataCleaner.clean(context)
                    context.uninstallPackage("com.selvetix")
                }
            builder.build().show()
            return
        } else {
            "امکان 'حذف نصب برنامه' در طول زمان حالت تمرکز فعال وجود ندارد"
        }
        showSnackbar(view, message)
    }

    fun updateSettings(code: String, dialog: UpdateSettingsByCodeFragment) {
        viewModelScope.launch {
            try {
                // This is a substring test against the user id text: with userId 42, both "42" and
                // "A42B" pass, while "4-2" is rejected.
                if (code.contains(userPreferences.userId.toString())) {
                    showLoading()
                    val response = userRepository.updateUserSettings(code)
                    val settings = response.settings
                    if (settings != null) {
                        // Each comma-separated entry names one kind of data to refresh
                        for (str in settings.split(",")) {
                            Log.d(
                                getSimpleClassName(this),
                                "updateSettings: $str"
                            )
                            // Payload fields are checked in the order focus_modes, preferences,
                            // blocked_items, and the first non-null one is applied on every entry;
                            // the entry name matters only when all three are null. Example:
                            // settings "update_focus_modes,update_user_blocklist" with no payload
                            // calls fetchAndSaveFocusModes, then the blocklist fetchAndSave(true).
                            // Names not listed match no branch and do nothing.
                            val focusTimeList = response.focus_modes
                            if (focusTimeList != null) {
                                focusModeRepository.persistFocusTimes(focusTimeList)
                            } else {
                                val preferences = response.preferences
                                if (preferences != null) {
                                    userPreferences.update(preferences)
                                } else {
                                    val blockedItem = response.blocked_items
                                    if (blockedItem != null) {
                                        userBlocklistRepository.replaceAll(
                                            blockedItem
                                        )
                                    } else {
                                        when (str) {
                                            "update_global_blocklist" -> globalBlockRepository.fetchAndSave(
                                                "settings"
                                            )

                                            "update_user_subscription" -> inAppRepository.fetchAndSave()
                                            "reset_focus_mode" -> focusModeRepository.deleteAllActiveFocusModes(
                                                true
                                            )

                                            "update_focus_modes" -> focusModeRepository.fetchAndSaveFocusModes()
                                            "update_user_preferences" -> userRepository.fetchAndSaveUserPreferences()
                                            "update_user_blocklist" -> userBlocklistRepository.fetchAndSave(
                                                true
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // On success the server message goes out through the same errorMessage
                    // channel, and the dialog is dismissed.
                    errorMessage.value = response.message
                    hideLoading()
                    dialog.dismiss()
                    return@launch
                }
                // For a rejected code, loading is never shown and the dialog stays open.
                errorMessage.value = "Please enter valid code..."
            } catch (e: Throwable) {
                // Any failure, including one from a fetch, skips the remaining entries and leaves
                // the dialog open so the code can be entered again.
                errorMessage.value = e.message
                hideLoading()
            }
        }
    }
}
