/*
 * Sends a child-to-parent request through the repository inside launchAsync, then runs the
 * callback, closes the requesting dialog and posts the response message.
 */
package accountability

import ui.base.BaseViewModel
import app.repository.AccountabilityPartnerRepository

class AccountabilityPartnerViewModel(private val repository: AccountabilityPartnerRepository) :
    BaseViewModel() {

    fun sendChildRequestToParent(
        title: String,
        dialog: DialogSendRequestToParentPartner,
        requestType: Int,
        requestNote: String?,
        requestDetail: String?,
        onSuccess: (() -> Unit)?
    ) {
        launchAsync {
            val response =
                repository.sendChildToParentRequest(requestType, title, requestNote, requestDetail)
            // The response is never checked, so the callback and dismissal follow any returned
            // response.
            onSuccess?.invoke()
            dialog.dismiss()
            errorMessage.value = response.message
        }
    }
}
