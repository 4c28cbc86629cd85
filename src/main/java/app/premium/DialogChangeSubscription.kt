/*
 * Shows a bottom sheet listing subscription plans and starts a plan change for the one the user
 * picks. The companion's create stores the billing client, plan list and current subscription in
 * shared static fields and then returns a new dialog, so create has to run before the view is
 * built. showPlans reads those fields to fill the list and to wire the click handler.
 * onPurchaseClicked checks the selection against the current subscription before passing it to
 * launchSubscriptionUpgrade.
 */
package app.premium

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.databinding.AppPickerBinding
import app.ui2.showToast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.selvetix.R
import com.selvetix.data.db.entities.UserSubscription
import kotlinx.coroutines.launch
import ui.base.BindingBottomSheetFragment

class DialogChangeSubscription : BindingBottomSheetFragment<AppPickerBinding>() {

    private var selectedProduct: ProductDetails? = null

    override val layoutId: Int
        get() = R.layout.dialog_change_subscription

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPlans()
    }

    private fun showPlans() = lifecycleScope.launch {
        val adapter = PlanAdapter(productDetailsList) { product ->
            selectedProduct = product
        }

        binding.recyclerView.adapter = adapter

        binding.textTitle.setOnClickListener { view ->
            onPurchaseClicked(this@DialogChangeSubscription, view)
        }
    }

    private fun onPurchaseClicked(dialog: DialogChangeSubscription, view: View) {
        // The field is copied into a local so that the null check smart-casts it.
        val selectedProduct = selectedProduct
        if (selectedProduct == null) {
            showToast(dialog, "Please select a plan")
            return
        }


        // Comparing product ids stops the user from picking the plan they already have. When the
        // subscription is null, this check never matches.
        if (selectedProduct.productId == subscription?.productId) {
            showToast(dialog, "This is your current plan, please select another one.")
            return
        }

        dialog.lifecycleScope.launch {
            billingClient.launchSubscriptionUpgrade(dialog.requireContext(), dialog.selectedProduct!!, subscription)
        }
    }
    companion object {
        /**
         * These fields are shared by every instance, and each create call overwrites them.
         */
        lateinit var billingClient: BillingClient
        var subscription: UserSubscription? = null
        var productDetailsList: List<ProductDetails> = emptyList()
        fun create(
            billingClient: BillingClient,
            productDetailsList: List<ProductDetails>,
            subscription: UserSubscription?,
        ): DialogChangeSubscription {
            this.billingClient = billingClient
            this.productDetailsList = productDetailsList
            this.subscription = subscription

            return DialogChangeSubscription()
        }
    }
}
