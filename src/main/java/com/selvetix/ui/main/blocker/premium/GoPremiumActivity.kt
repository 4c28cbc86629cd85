package com.selvetix.ui.main.blocker.premium

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PremiumBinding
import app.premium.DialogChangeSubscription
import app.premium.PlanAdapter
import app.premium.acknowledgePurchase
import app.premium.allProductIds
import app.premium.getAllProductList
import app.premium.launchPurchase
import app.premium.openSubscriptionManagement
import app.repository.InAppPurchaseRepository
import app.subscription.findActiveSubscription
import app.ui2.dialogTag
import app.ui2.showToast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.selvetix.data.db.entities.UserSubscription
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.text.DateFormat
import java.util.Date

/**
 * The premium plans Play offers, buying one, and the active subscription with its management and
 * plan change. A bought purchase is acknowledged and validated by the server, which stores the
 * subscription.
 */
class GoPremiumActivity : AppCompatActivity() {

    private val purchaseRepository: InAppPurchaseRepository by inject()

    private lateinit var binding: PremiumBinding

    private lateinit var billingClient: BillingClient

    private var products: List<ProductDetails> = emptyList()
    private var selectedProduct: ProductDetails? = null
    private var activeSubscription: UserSubscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.buttonClose.setOnClickListener { finish() }
        binding.buttonBuy.setOnClickListener { buy() }
        binding.buttonManageSubscription.setOnClickListener {
            activeSubscription?.productId?.let { openSubscriptionManagement(it) }
        }
        binding.buttonChangeSubscription.setOnClickListener {
            DialogChangeSubscription.create(billingClient, products, activeSubscription)
                .show(supportFragmentManager, dialogTag())
        }
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }.build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) loadPlans()
            }

            override fun onBillingServiceDisconnected() {}
        })
        lifecycleScope.launch {
            purchaseRepository.observeSubscriptions().collect {
                showSubscription(it.findActiveSubscription(productIds = allProductIds))
            }
        }
    }

    private fun loadPlans() = lifecycleScope.launch {
        binding.progressBar.isVisible = true
        products = billingClient.getAllProductList()
        binding.recyclerView.adapter = PlanAdapter(products) { selectedProduct = it }
        binding.progressBar.isVisible = false
    }

    private fun buy() {
        val product = selectedProduct ?: return showToast("Please select a plan")
        billingClient.launchPurchase(this, product)
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            showToast(result.debugMessage.ifBlank { "The purchase was not completed" })
            return
        }
        lifecycleScope.launch {
            try {
                purchases.forEach {
                    acknowledgePurchase(billingClient, it)
                    purchaseRepository.validatePurchase(it, "premium_page")
                }
            } catch (e: Throwable) {
                showToast(e.message.toString())
            }
        }
    }

    private fun showSubscription(subscription: UserSubscription?) = with(binding) {
        activeSubscription = subscription
        layoutActiveSubscriptionDetails.isVisible = subscription != null
        layoutSubscriptionList.isVisible = subscription == null
        buttonBuy.isVisible = subscription == null
        buttonChangeSubscription.isVisible = subscription?.type == BillingClient.ProductType.SUBS
        if (subscription != null) {
            val until = if (subscription.type == BillingClient.ProductType.INAPP) "Lifetime"
            else DateFormat.getDateInstance().format(Date(subscription.expiryTimeMillis))
            textSubsDetails.text = "Plan: ${subscription.productId}\nValid until: $until"
        }
    }
}
