/*
 * Connects the blocklist screens to the user and global blocklist repositories. It exposes
 * LiveData streams of the user, installed apps and the user's blocked items. Save, delete and
 * cancel actions take one of three routes: a partner request dialog, a hard confirmation dialog,
 * or a direct repository write. The route depends on the sendToPartner flag, whether the item is
 * whitelisted, and whether a valid partner email is stored. Other helpers push unsynced or deleted
 * items, and fetch the remote blocklists once unless a fetch is forced.
 */
package blocklist

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.blocker.hardconfirmation.DialogHardConfirmation
import accountability.DialogSendRequestToParentPartner
import app.repository.GlobalBlocklistRepository
import app.repository.UserBlocklistRepository
import app.repository.UserRepository
import util.isValidEmail
import util.logTag
import util.toLowerCaseRoot
import com.selvetix.data.db.entities.GlobalBlockedItem
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserBlockedItem
import com.selvetix.data.db.entities.isWhitelistedItem
import com.selvetix.data.db.entities.toJsonString
import app.preferences.BlockedAppInfo
import app.preferences.PreferenceKeys
import app.preferences.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

class BlocklistViewModel(
    private val userBlocklistRepository: UserBlocklistRepository,
    private val globalBlocklistRepository: GlobalBlocklistRepository,
    val userPreferences: UserPreferences,
    userRepository: UserRepository
) : BaseViewModel() {

    val user = userRepository.observeUser().asLiveData()

    /**
     * Callers fill this list; installedApps exposes the same instance as read-only LiveData.
     */
    val mutableInstalledApps = MutableLiveData<List<UserBlockedItem>>()

    /**
     * Read-only view of mutableInstalledApps.
     */
    val installedApps: LiveData<List<UserBlockedItem>> = mutableInstalledApps

    /**
     * asLiveData collects the repository stream only while the LiveData has active observers, so
     * the query for these five types follows the observing screen's lifecycle.
     */
    val userBlocklist = userBlocklistRepository.observeByTypes(
        listOf(
            2,
            1,
            4,
            3,
            5
        )
    ).asLiveData()

    fun getGlobalBlocklist() = globalBlocklistRepository.observeAll()

    fun getUserBlocklistByType(type: List<Int>) = userBlocklistRepository.observeByTypes(type)

    /**
     * There are three routes. If sendToPartner is true, a partner request is sent with
     * defaultSend, and approval replaces the stored item. A whitelisted item needs partner
     * approval when a valid partner email exists, or a hard confirmation otherwise. Any other item
     * is saved at once without a dialog.
     */
    fun saveBlockedItem(
        fragmentManager: FragmentManager,
        item: UserBlockedItem,
        sendToPartner: Boolean? = false
    ) {
        // Items with a null or empty name count as keywords. So name "Chrome" gives "Whitelist
        // 'Chrome' app", and a null name with keyword "casino" gives "Whitelist 'casino' keyword".
        val itemKind = describeRequest(item).toLowerCaseRoot()
        val itemTitle: String =
            "Whitelist '${item.name ?: item.app_id_or_keyword}' $itemKind"

        if (sendToPartner == true) {
            DialogSendRequestToParentPartner.create(
                title = itemTitle,
                message = "Send a request to your partner to $itemTitle.",
                requestType = 1,
                jsonString = toJsonString(item),
                onRequestApproved = {
                    viewModelScope.launch {
                        userBlocklistRepository.replaceAll(listOf(item))
                    }
                },
                defaultSend = true
            ).show(fragmentManager, logTag)
            // Returning here keeps the partner-email and whitelist checks below from also running
            // and showing a second dialog.
            return
        }

        val partnerEmail = BlockedAppInfo.getPartnerEmail(userPreferences)

        if (item.isWhitelistedItem()) {

            val dialog = if (partnerEmail != null && partnerEmail.isValidEmail()) {
                // This sets request_type on the caller's own item, not a copy, before it is
                // serialised. Both the JSON sent and the item later passed to replaceAll therefore
                // carry 1.
                item.request_type = 1
                DialogSendRequestToParentPartner.create(
                    title = itemTitle,
                    message = "Send a request to your partner to $itemTitle.",
                    requestType = 1,
                    jsonString = toJsonString(item),
                    onRequestApproved = { viewModelScope.launch { userBlocklistRepository.replaceAll(listOf(item)) } }
                )
            } else {
                // With no valid partner email, the user confirms alone, and only after
                // confirmation is the item saved.
                DialogHardConfirmation.create {
                    launchSilent { userBlocklistRepository.save(listOf(item)) }
                }
            }
            dialog.show(fragmentManager, logTag)

        } else {
            // A non-whitelisted item is saved straight away, because this path shows no dialog.
            launchSilent {
                userBlocklistRepository.save(listOf(item))
            }
        }
    }

    /**
     * A null type uses the lookup that matches on appIdOrKeyword alone.
     */
    suspend fun findItem(appIdOrKeyword: String, type: Int? = null) =
        if (type != null) userBlocklistRepository.findItem(appIdOrKeyword, type) else userBlocklistRepository.findItem(appIdOrKeyword)

    /**
     * Runs on the IO dispatcher. save is called only when there are unsynced items, so an empty
     * result causes no repository write.
     */
    fun sendUnSyncedUserBlocklist() = viewModelScope.launch(Dispatchers.IO) {
        val items = userBlocklistRepository.getUnsyncedItems()
        if (items.isNotEmpty()) launchSilent { userBlocklistRepository.save(items) }
    }

    /**
     * Same pattern as sendUnSyncedUserBlocklist, for items whose deletion still has to reach the
     * repository's deleteAll.
     */
    fun syncDeletedUserBlocklist() = viewModelScope.launch(Dispatchers.IO) {
        val items = userBlocklistRepository.getDeletedItems()
        if (items.isNotEmpty())
            launchSilent { userBlocklistRepository.deleteAll(items) }
    }

    /**
     * The dialog is sent with requestType 2. On approval, a whitelisted item is deleted outright.
     * Any other item is stored again as a copy with request_type cleared, which leaves the
     * caller's object unchanged.
     */
    fun cancelRequest(
        item: UserBlockedItem,
        fragmentManager: FragmentManager
    ) {
        DialogSendRequestToParentPartner.create(
            title = "CANCEL REQUEST",
            message = "",
            requestType = 2,
            jsonString = toJsonString(item),
            onRequestApproved = {
                viewModelScope.launch {
                    if (item.isWhitelistedItem()) {
                        userBlocklistRepository.deleteAll(listOf(item))
                    } else {
                        val nItem = item.copy()
                        nItem.request_type = null
                        userBlocklistRepository.replaceAll(listOf(nItem))
                    }
                }
            },
            defaultSend = true
        ).show(fragmentManager, logTag)
    }

    /**
     * Mirrors saveBlockedItem with the cases inverted. Removing a whitelisted entry happens
     * immediately, while removing a non-whitelisted entry needs partner approval or a hard
     * confirmation.
     */
    fun deleteBlockedItem(
        fragmentManager: FragmentManager,
        item: UserBlockedItem,
        sendToPartner: Boolean? = false
    ) {
        val itemKind = describeRequest(item).toLowerCaseRoot()
        val itemTitle: String =
            "Delete '${item.name ?: item.app_id_or_keyword}' $itemKind from Blocklist"

        if (sendToPartner == true) {
            DialogSendRequestToParentPartner.create(
                title = itemTitle,
                message = "Send a request to your partner to $itemTitle.",
                requestType = 1,
                jsonString = toJsonString(item),
                onRequestApproved = {
                    viewModelScope.launch {
                        userBlocklistRepository.replaceAll(listOf(item))
                    }
                },
                defaultSend = true
            ).show(fragmentManager, logTag)
            return
        }

        val partnerEmail = BlockedAppInfo.getPartnerEmail(userPreferences)

        if (item.isWhitelistedItem()) {
            launchSilent { userBlocklistRepository.deleteAll(listOf(item)) }
        } else {
            val dialog = if (partnerEmail != null && partnerEmail.isValidEmail()) {
                // A copy is taken so the caller's item keeps its request_type. Only the copy,
                // marked 2, is serialised and later stored, while the dialog itself is created
                // with requestType 1.
                val nItem = item.copy()
                nItem.request_type = 2
                DialogSendRequestToParentPartner.create(
                    title = itemTitle,
                    message = "Send a request to your partner to $itemTitle.",
                    requestType = 1,
                    jsonString = toJsonString(nItem),
                    onRequestApproved = {
                        viewModelScope.launch { userBlocklistRepository.replaceAll(listOf(nItem)) }
                    }
                )
            } else {
                DialogHardConfirmation.create {
                    // The original item, not a copy, is deleted once the user confirms.
                    launchSilent { userBlocklistRepository.deleteAll(listOf(item)) }
                }
            }
            dialog.show(fragmentManager, logTag)
        }
    }

    /**
     * The fetch runs when the GLOBAL_BLOCKLIST_FETCHED flag is false or forceFetch is true; a null
     * forceFetch counts as false.
     */
    fun fetchAndSaveGlobalBlocklist(forceFetch: Boolean? = false) {
        launchAsync {
            if (!userPreferences.getBoolean(PreferenceKeys.GLOBAL_BLOCKLIST_FETCHED) || forceFetch == true)
                globalBlocklistRepository.fetchAndSave("blocklist")
        }
    }

    fun fetchAndSaveUserBlocklist(forceFetch: Boolean? = false) {
        launchAsync {
            // Gated by its own string key, separate from the global blocklist flag. forceFetch is
            // passed on to the repository.
            if (!userPreferences.getBoolean("IS_USER_BLOCKLIST_FETCHED_ONCE2") || forceFetch == true)
                userBlocklistRepository.fetchAndSave(forceFetch!!)
        }
    }

    /**
     * Looks up a single entry in the global blocklist by id and type.
     */
    suspend fun getBlocklistItem(id: String, type: Int) =
        globalBlocklistRepository.getBlocklistItem(id, type)

    /** What the partner request is about: an entry without a name is a keyword or website. */
    private fun describeRequest(item: UserBlockedItem) = if (item.name.isNullOrEmpty()) "Keyword" else "App"
}
