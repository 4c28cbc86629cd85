/*
 * Handles the user's focus-time actions and exposes the current user and the stored focus times as
 * LiveData built from repository flows. Each action runs a `when` whose branches are checked in
 * order. Depending on the focus time's state, the partner flag and whether a valid partner email
 * is stored, it writes to the repository directly, asks first through `DialogHardConfirmation`, or
 * opens a partner request dialog. That dialog persists the focus time only in its
 * `onRequestApproved` callback. The two sync methods run on the IO dispatcher and return early
 * when the repository has nothing pending.
 */
package app.blocker.focus

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.blocker.hardconfirmation.DialogHardConfirmation
import accountability.DialogSendRequestToParentPartner
import app.repository.FocusModeRepository
import app.repository.UserRepository
import app.ui2.formatMinutesAsTime
import app.ui2.getLogTag
import app.ui2.isValidEmail
import com.selvetix.data.db.entities.FocusModeAllowedApp
import com.selvetix.data.db.entities.FocusTime
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.toJsonString
import app.preferences.BlockedAppInfo
import app.preferences.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class FocusModeViewModel(
    private val focusModeRepository: FocusModeRepository,
    val userPreferences: UserPreferences,
    userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * `asLiveData` collects the repository flow only while this LiveData has active observers.
     */
    val currentUser: LiveData<User> = userRepository.observeUser().asLiveData()

    val mutableAllowedApps = MutableLiveData<List<FocusModeAllowedApp>>()
    /**
     * Same instance as `mutableAllowedApps`, typed read-only for observers.
     */
    val allowedApps: LiveData<List<FocusModeAllowedApp>> = mutableAllowedApps
    var focusTimes: List<FocusTime> = emptyList()
    val focusTimesLiveData: LiveData<List<FocusTime>> = focusModeRepository.observeAll().asLiveData()
    /**
     * Starts as null rather than an empty list, so observers can tell that no list has been posted
     * yet.
     */
    val mutableAppNames = MutableLiveData<List<String>?>(null)
    val appNames: LiveData<List<String>?> = mutableAppNames

    /**
     * `sendToPartner` is nullable and compared with `== true`, so both null and false fall through
     * to the later branches. For example, request_type 3 with no stored partner email reaches the
     * hard confirmation, request_type 3 with a valid email reaches the request dialog, and
     * request_type null reaches the else branch.
     */
    fun submitFocusTime(
        focusTime: FocusTime,
        fragmentManager: FragmentManager,
        context: Context,
        sendToPartner: Boolean? = false,
    ) {
        // Both ends are formatted with the caller's context so the dialog title shows readable
        // times instead of raw minute counts.
        val startTime = formatMinutesAsTime(focusTime.start_minutes, context)
        val endTime = formatMinutesAsTime(focusTime.end_minutes, context)
        val dialogTitle = "TURN OFF this focus time ($startTime - $endTime)"
        val partnerEmail = BlockedAppInfo.getPartnerEmail(userPreferences)

        when {
            sendToPartner == true -> {
                DialogSendRequestToParentPartner.factory.create(
                    title = dialogTitle,
                    message = "Send a request to your partner to $dialogTitle.",
                    requestType = 3,
                    jsonString = focusTime.toJsonString(),
                    onRequestApproved = {
                        viewModelScope.launch {
                            // On approval the focus time is persisted exactly as it was passed in;
                            // no fields are changed first.
                            focusModeRepository.persistFocusTimes(listOf(focusTime))
                        }
                    },
                    defaultSend = true
                ).show(fragmentManager, getLogTag())
            }

            // If no partner is set and the focus time is in a request state
            focusTime.request_type == 3 && (partnerEmail == null || !partnerEmail.isValidEmail()) -> {
                // The fields are changed only inside the confirmation callback, so dismissing the
                // dialog leaves the focus time untouched.
                DialogHardConfirmation.create {
                    launchSilent {
                        focusTime.is_active = 0
                        focusTime.request_type = null
                        focusModeRepository.saveFocusTimes(listOf(focusTime))
                    }
                }.show(fragmentManager, getLogTag())
            }

            // If a partner is set and the focus time is in a request state
            focusTime.request_type == 3 -> {
                DialogSendRequestToParentPartner.factory.create(
                    title = dialogTitle,
                    message = "Send a request to your partner to $dialogTitle.",
                    requestType = 3,
                    jsonString = focusTime.toJsonString(),
                    onRequestApproved = {
                        viewModelScope.launch {
                            focusModeRepository.persistFocusTimes(listOf(focusTime))
                        }
                    }
                ).show(fragmentManager, getLogTag())
            }

            // Otherwise the focus time is activated
            else -> {
                // No dialog is shown in this branch: the flag is set and saved straight away.
                launchSilent {
                    focusTime.is_active = 1
                    focusModeRepository.saveFocusTimes(listOf(focusTime))
                }
            }
        }
    }

    /**
     * The empty check skips the save call entirely when nothing is waiting to be synced.
     */
    fun sendUnSyncedFocusModes() = viewModelScope.launch(Dispatchers.IO) {
        val unSyncedFocusTimes = focusModeRepository.getUnsyncedFocusTimes()
        if (unSyncedFocusTimes.isEmpty()) return@launch
        launchSilent {
            focusModeRepository.saveFocusTimes(unSyncedFocusTimes)
        }
    }

    /**
     * Works the same way as `sendUnSyncedFocusModes`, but for records the repository reports as
     * deleted, which are passed to `deleteAll`.
     */
    fun syncDeletedFocusTimes() = viewModelScope.launch(Dispatchers.IO) {
        val deletedFocusTimes = focusModeRepository.getDeletedFocusTimes()
        if (deletedFocusTimes.isEmpty()) return@launch
        launchSilent {
            focusModeRepository.deleteAll(deletedFocusTimes)
        }
    }

    /**
     * Request type 4 is sent here, unlike the request type 3 used elsewhere. The focus time keeps
     * its request_type until the partner approves, and only then is it cleared and persisted.
     */
    fun cancelRequest(focusTime: FocusTime, fragmentManager: FragmentManager) {
        DialogSendRequestToParentPartner.factory.create(
            title = "CANCEL REQUEST",
            message = "",
            requestType = 4,
            jsonString = focusTime.toJsonString(),
            onRequestApproved = {
                viewModelScope.launch {
                    focusTime.request_type = null
                    focusModeRepository.persistFocusTimes(listOf(focusTime))
                }
            },
            defaultSend = true,
        ).also {
            it.show(fragmentManager, getLogTag())
        }
    }

    /**
     * Branch order matters. The partner flag wins first. Then any is_active other than 1,
     * including 0 or null, deletes without asking. Then a missing or invalid partner email
     * requires a hard confirmation. Only an active time with a valid partner goes through a
     * request.
     */
    fun deleteFocusTime(
        focusTime: FocusTime,
        fragmentManager: FragmentManager,
        context: Context,
        sendToPartner: Boolean? = false,
    ) {
        val startTime = formatMinutesAsTime(focusTime.start_minutes, context)
        val endTime = formatMinutesAsTime(focusTime.end_minutes, context)
        val title = "Delete this Focus time ($startTime - $endTime)"
        val partnerEmail = BlockedAppInfo.getPartnerEmail(userPreferences)

        when {
            sendToPartner == true -> {
                DialogSendRequestToParentPartner.factory.create(
                    title = title,
                    message = "Send a request to your partner to $title.",
                    requestType = 3,
                    jsonString = focusTime.toJsonString(),
                    onRequestApproved = {
                        viewModelScope.launch {
                            focusModeRepository.persistFocusTimes(listOf(focusTime))
                        }
                    },
                    defaultSend = true
                ).show(fragmentManager, getLogTag())
            }

            // If time to delete is inactive
            focusTime.is_active != 1 -> {
                // An inactive time is deleted directly, with no dialog.
                launchSilent {
                    focusModeRepository.deleteAll(listOf(focusTime))
                }
            }

            // If no partner is set and the time is active
            partnerEmail == null || !partnerEmail.isValidEmail() -> {
                DialogHardConfirmation.create {
                    launchSilent {
                        focusModeRepository.deleteAll(listOf(focusTime))
                    }
                }.show(fragmentManager, getLogTag())
            }

            // If a partner is set and the time should be requested before deletion
            else -> {
                // request_type is set before `toJsonString`, so the serialized payload carries 2
                // while the dialog's `requestType` is 3. The object is changed in memory before
                // the dialog is even shown.
                focusTime.request_type = 2
                DialogSendRequestToParentPartner.factory.create(
                    title = title,
                    message = "Send a request to your partner to $title.",
                    requestType = 3,
                    jsonString = focusTime.toJsonString(),
                    onRequestApproved = {
                        viewModelScope.launch {
                            focusModeRepository.persistFocusTimes(listOf(focusTime))
                        }
                    }
                ).show(fragmentManager, getLogTag())
            }
        }
    }

}
