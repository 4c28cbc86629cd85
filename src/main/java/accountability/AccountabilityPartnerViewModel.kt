package accountability

import ui.base.BaseViewModel
import app.repository.AccountabilityPartnerRepository

class AccountabilityPartnerViewModel(private val repository: AccountabilityPartnerRepository) :
    BaseViewModel() {

    fun sendChildRequestToParent(
        title: String,
        dialog: DialogSendRequestToParentPartner,
        partnerId: Int,
        requestNote: String?,
        requestDetail: String?,
        onSuccess: (() -> Unit)?
    ) {
        launchAsync {
            val response =
                repository.sendChildToParentRequest(partnerId, title, requestNote, requestDetail)
            onSuccess?.invoke()
            dialog.dismiss()
            errorMessage.value = response.message
        }
    }
}
