/*
 * Backs the blocker screen by storing single settings, updating the accountability partner after
 * local email checks, validating purchases and opening a partner request dialog. Preference saves
 * and successful partner updates set refreshRequested to true so the screen can reload. Failures
 * and server replies reach the screen through the inherited errorMessage.
 */
package app.blocker

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserSubscription
import com.selvetix.data.model.PreferenceData
import app.repository.AccountabilityPartnerRepository
import app.repository.BlockerRepository
import app.repository.InAppPurchaseRepository
import app.repository.NotificationStore
import app.repository.UserRepository
import app.ui.showTooltip as showTooltipView
import app.ui2.currentTimeMillis
import app.ui2.getLogTag
import app.ui2.isValidEmail
import app.util.AppStateUtil
import accountability.DialogSendRequestToParentPartner
import app.dialog.PartnerUpdateCallback
import kotlinx.coroutines.launch
import ui.base.BaseViewModel
import app.preferences.UserPreferences

class BlockingViewModel (
    private val blockerRepository: BlockerRepository,
    val accountabilityPartnerRepository: AccountabilityPartnerRepository,
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    notificationRepository: NotificationStore,
    val userPreferences: UserPreferences,
    userRepository: UserRepository

) : BaseViewModel() {

    /**
     * Nothing in this class sets it back to false, so each save or successful partner update emits
     * true again.
     */
    val refreshRequestedMutable = MutableLiveData(false)
    val refreshRequested: LiveData<Boolean> = refreshRequestedMutable
    val userLiveData = userRepository.observeUser().asLiveData()
    var currentUser: User? = null
    val notificationCount = notificationRepository.unreadCountFlow().asLiveData()


    /**
     * Save user preference locally, and also on server when blocking is enabled,
     * the user is not premium and a custom block screen key is among them
     */
    private fun savePreferences(userPreferences: List<PreferenceData>) {
        launchSilent {
            this@BlockingViewModel.userPreferences.savePreferences(userPreferences)
            // The refresh signal fires right after the local save, before and regardless of any
            // server sync.
            refreshRequestedMutable.value = true
            if (!this@BlockingViewModel.userPreferences.isBlockingEnabled()) {
                return@launchSilent
            }

            // Only these keys trigger an upload, but the whole list is then sent. Saving [X,
            // KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE] uploads both entries.
            val serverSyncPreferenceKeys = listOf(
                "KEY_CUSTOM_BLOCKED_SCREEN_MESSAGE",
                "KEY_CUSTOM_REDIRECT_URL_ON_BLOCK"
            )

            if (this@BlockingViewModel.userPreferences.isPremium()) return@launchSilent
            // Here userPreferences is the method's list parameter, which shadows the store
            // property that the qualified calls above reach.
            val shouldSync = userPreferences.any { serverSyncPreferenceKeys.contains(it.key) }
            if (!shouldSync) return@launchSilent
            blockerRepository.saveUserPreferencesOnServer(userPreferences)
        }
    }


    fun showTooltip(view: View, info: String) {
        view.showTooltipView(info)
    }

    fun saveUserValue(key: String, value: Any) {
        // The tag follows the runtime type, and every other value falls to "String" through
        // toString. A Double 1.5 is stored as "1.5" tagged "String".
        val type = when (value) {
            is Long -> "Long"
            is Boolean -> "Boolean"
            is Int -> "Int"
            else -> "String"
        }
        savePreferences(listOf(PreferenceData(key, value.toString(), type)))

    }

    fun updateAccountabilityPartner(
        email: String?,
        callback: PartnerUpdateCallback?
    ){

        viewModelScope.launch {
            try{
                // Null skips all three checks, and "Myself" and "Team" skip only the format check.
                if (email != null && email !in listOf("Myself", "Team") && !email.isValidEmail) {
                    errorMessage.value = "Please enter valid email."
                    return@launch
                }
                // While currentUser is null this check never rejects anything, since a non-null
                // email cannot equal null.
                if (email != null && email == currentUser?.email){
                    errorMessage.value = "Please enter your friend's email (not yourself)"
                    return@launch
                }

                // One fixed support address is refused with the same message as a malformed email.
                if (email == "support@mail.example"){
                    errorMessage.value = "Please enter valid email"
                    return@launch
                }


                showSilentLoading()

                // The partner is stored only if this call returns. If it throws, the catch shows
                // the message and leaves the stored partner, the refresh flag and the dialog
                // untouched.
                val response = accountabilityPartnerRepository.updateAccountabilityPartner(email)
                userPreferences.saveString(key = "KEY_ACCOUNTABILITY_PARTNER", email)
                // The server's message is shown even on success, which may be a null message.
                errorMessage.value = response.message
                hideSilentLoading()
                refreshRequestedMutable.value = true
                callback?.dismiss()
            }catch (e: Throwable){
                errorMessage.value = e.message
                hideSilentLoading()
            }
        }
    }

    suspend fun validateSubscriptionPurchase(purchase: Purchase): UserSubscription? {

        // The timestamp is written before validation, so it marks the attempt even if
        // validatePurchase throws or returns null.
        userPreferences.saveValue("KEY_LAST_SUBSCRIPTION_VALIDATION_API_CALL", currentTimeMillis())
        return inAppPurchaseRepository.validatePurchase(purchase, "blocker_page")
    }

    fun getBatterySaverName() = AppStateUtil.getSuperSaverLabel()


    fun showRequestDialog(fragmentManager: FragmentManager, title: String, key: String?) {
        // The title also fills the request text, so title "unblock" gives "Send a request to your
        // partner to unblock.", and key is passed through unchanged as jsonString.
        DialogSendRequestToParentPartner.factory.create(
            title, "Send a request to your partner to $title.", jsonString = key
        ).show(fragmentManager, getLogTag())

    }

    val subscriptions = inAppPurchaseRepository.observeSubscriptions()
}
