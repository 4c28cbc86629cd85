/*
 * Runs the blocking options screen. It draws switches and option labels from the user preferences,
 * sends each user switch change through a dialog or a direct save, and keeps the stored premium
 * flag in step with subscriptions and Play Billing. onViewCreated draws the page, subscribes to
 * view model LiveData, opens a billing connection, wires the switches, and runs one-time first-use
 * and push-tag setup. onResume redraws and checks purchases again. refreshPage is the central
 * redraw: it caches the uninstall-protection and premium state in fields, then rebinds listeners,
 * labels and the protection badge. Turning any option off goes through a partner request or a hard
 * confirmation rather than a direct save.
 */
package app.blocker

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.text.parseAsHtml
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.selvetix.R
import com.selvetix.data.db.entities.User
import com.selvetix.data.db.entities.UserSubscription
import com.selvetix.ui.main.blocker.focus_mode.FocusModeActivity
import com.selvetix.ui.main.blocker.notification.NotificationsActivity
import com.selvetix.ui.main.blocker.premium.GoPremiumActivity
import com.selvetix.util.BlockingOption
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.onesignal.OneSignal
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.databinding.FragmentBlockingOptionsBinding
import app.repository.accountabilityPartnerEmail
import app.repository.blockedScreenCountdownSeconds
import app.repository.canValidatePurchase
import app.repository.customMessage
import app.repository.customRedirectUrl
import app.repository.isReturningUser
import app.repository.isUltraBatterySaverBlocked
import app.repository.isUninstallProtectionActive
import app.repository.isUnsupportedBrowsersBlocked
import app.onboarding.isAccessibilityEnabled
import app.onboarding.openAccessibilitySettings
import app.accessibility.detect.supportedBrowserPackages
import auth.signin.SignInFragment
import app.premium.allProductIds as SUBSCRIPTION_PRODUCT_IDS
import app.premium.queryCurrentActivePurchase
import app.subscription.findActiveSubscription
import app.subscription.findValidSubscription
import app.coroutines.coroutineExceptionHandler
import app.countdown.CountdownDialog
import app.customblock.CustomBlockDialog
import background.guide.BackgroundGuideFragment
import app.message.CustomMessageDialog
import app.partner.AccountabilityPartnerDialog
import app.redirect.CustomRedirectDialog
import app.uninstallprotection.UninstallProtectionDialog
import app.uninstallprotection.startUninstallProtection
import app.ui.BatterySaverDialog
import app.ui.ConfirmationDialogBuilder
import app.ui.setMargins
import app.ui.startActivityWithSlide
import app.ui2.TAG
import app.ui2.currentTimeMillis
import app.ui2.dialogTag
import app.ui2.dpToPx
import app.ui2.fadeOnScroll
import app.ui2.getBrowserPackageNames
import app.ui2.getDrawable
import app.ui2.isValidEmail
import app.ui2.millisToDays
import app.ui2.millisToDaysDecimal
import app.ui2.roundDownToOneDecimal
import app.ui2.setDrawables
import app.ui2.showToast
import app.ui2.toTagValue
import app.browsers.UnsupportedBrowsersDialog
import app.blocker.hardconfirmation.DialogHardConfirmation
import ui.base.BaseBindingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class BlockingFragment :
    BaseBindingFragment<BlockingViewModel, FragmentBlockingOptionsBinding>(R.layout.fragment_blocking) {

    /**
     * Obtained with Koin's sharedViewModel, so the instance is scoped to the host activity and is
     * shared with any other fragment of that activity that asks for it the same way. Its
     * userPreferences and refresh flag are therefore shared state.
     */
    override val viewModel: BlockingViewModel by sharedViewModel()
    /**
     * Resolved on first use, which happens only in updateOptionLabels on API 33 and above.
     */
    private val notificationManager by lazy { context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    /**
     * Cached by refreshPage. updateUninstallProtectionView reads this field rather than the
     * preferences, so it is only current right after a refreshPage.
     */
    private var isUninstallProtectionActive = false
    /**
     * Cached by refreshPage from the stored premium flag. setupClickListeners and
     * updateOptionLabels pick their branches from this field, so a premium change shows on screen
     * only after the next refreshPage.
     */
    private var isPremium = false

    /**
     * Stays null until the coroutine in initBillingClient runs. refreshPurchaseBody stops early
     * while it is null.
     */
    private var billingClient: BillingClient? = null

    /**
     * Only an OK setup result triggers a purchase refresh. Any other response code is dropped with
     * no retry.
     */
    private val billingListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                lifecycleScope.launch {
                    refreshPurchase()
                }
            }
        }

        // Only logs. No reconnect is attempted, so billing queries depend on the next fresh
        // connection.
        override fun onBillingServiceDisconnected() {
            Log.d(TAG, "onBillingServiceDisconnected: ")
        }
    }


    // ---------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, so preference changes made while the screen was hidden, for
        // example in the premium or focus mode activities, become visible.
        refreshPage("onResume")
        lifecycleScope.launch {
            // refreshPurchase collects viewModel.subscriptions, so this coroutine keeps running
            // for as long as that flow emits. Each resume launches another collection in
            // lifecycleScope.
            refreshPurchase()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers and toggle listeners are attached, so the first draw comes
        // straight from stored preferences.
        refreshPage("onViewCreated")
        observeViewModel()
        // Builds the client asynchronously. Until that coroutine runs, refreshPurchaseBody returns
        // at its null check.
        initBillingClient()
        // Attached after the first refreshPage. Switch states set from the preferences are
        // programmatic, and handleToggle ignores those because the view is not pressed.
        setupToggleListeners()
        setupFirstTimeUser()
        setupOneSignalTags()
    }

    // ---------------------------------------------------
    // HANDLE TOGGLE
    // ---------------------------------------------------

    private fun handleToggle(
        isChecked: Boolean,
        view: CompoundButton,
        key: String,
        title: CharSequence?
    ) {

        // Reacts only to changes made by touch. Programmatic isChecked writes from data binding,
        // or from the resets later in this method, leave isPressed false. This guard also keeps
        // those resets from re-entering the method.
        if (!view.isPressed) return

        // Read once and used by both the uninstall-protection branch and the turn-off branch.
        val accountabilityPartner = viewModel.userPreferences.accountabilityPartnerEmail()

        // ================= TURN ON =================
        if (isChecked) {

            // Three keys need a dialog before they are enabled. Every other key is saved as true
            // at once in the else branch.
            when (key) {

                "KEY_IS_UNSUPPORTED_BROWSERS_BLOCKED" -> {

                    val isEnabled = viewModel.userPreferences.isUnsupportedBrowsersBlocked()

                    // If the preference is already on, the switch is kept on and the dialog is not
                    // shown again.
                    if (isEnabled) {
                        view.isChecked = true
                        return
                    }

                    // The switch stays checked while the dialog is open. Only its cancel callback
                    // unchecks it here.
                    val unsupportedBrowsersDialog = UnsupportedBrowsersDialog.newInstance(false) {
                        // cancel listener
                        view.isChecked = false
                    }
                    unsupportedBrowsersDialog.show(
                        childFragmentManager,
                        dialogTag()
                    )
                }

                "KEY_IS_ULTRA_BATTERY_SAVER_BLOCKED" -> {

                    // Same pattern as the unsupported browsers branch: an already-stored true
                    // keeps the switch on without a dialog.
                    val isEnabled = viewModel.userPreferences.isUltraBatterySaverBlocked()

                    if (isEnabled) {
                        view.isChecked = true
                        return
                    }

                    // The cancel callback is the only path here that unchecks the switch.
                    BatterySaverDialog.newInstance {
                        // cancel listener
                        view.isChecked = false
                    }.show(
                        childFragmentManager,
                        dialogTag(),
                    )
                }

                "KEY_UNINSTALL_PROTECTION_EXPIRE_AT" -> {

                    // Takes a Context because the active check needs one. requireContext throws if
                    // the fragment is detached, but a pressed switch implies an attached view.
                    val isActive = viewModel.userPreferences.isUninstallProtectionActive(requireContext())

                    if (isActive) {
                        view.isChecked = true
                        return
                    }

                    val accountabilityRepository = viewModel.accountabilityPartnerRepository
                    // Enabling needs both a non-blank partner email and a non-null repository. For
                    // example, an email of "  " counts as blank, so the switch is reset and the
                    // toast is shown.
                    val accountabilityPartnerEmailOff =
                        accountabilityPartner.isNullOrBlank() || accountabilityRepository == null

                    if (accountabilityPartnerEmailOff) {
                        view.isChecked = false
                        showToast("Please add an accountability partner first.")
                        return
                    }

                    // Unlike the two dialogs above, no cancel callback is passed. The switch is
                    // left checked while the dialog is up.
                    UninstallProtectionDialog().show(
                        childFragmentManager,
                        dialogTag()
                    )
                }

                else -> {
                    // Generic keys need no confirmation to turn on and are saved as true
                    // immediately.
                    viewModel.saveUserValue(key, true)
                }
            }

            // ================= TURN OFF =================
        } else {

            // Stays on until the change is confirmed
            view.isChecked = true

            // This uses a stricter test than the turn-on branch's blank check. A non-blank but
            // invalid address, for example "abc", counts as no partner and leads to the hard
            // confirmation.
            val partnerEmailOn = accountabilityPartner != null && accountabilityPartner.isValidEmail()

            if (partnerEmailOn) {

                // The request dialog gets a title built from the switch label and the preference
                // key. Nothing is saved here.
                viewModel.showRequestDialog(
                    childFragmentManager,
                    "Turn OFF - $title",
                    key
                )

            } else {

                // Confirming writes the off value through saveTurnOffValue. Cancelling re-asserts
                // the checked state that was set just above.
                val confirmOff = DialogHardConfirmation.newInstance(
                    onCancelClick = {
                        view.isChecked = true
                    },
                    onCheckConfirm = {
                        saveTurnOffValue(key)
                    }
                )

                confirmOff.show(
                    childFragmentManager,
                    dialogTag()
                )
            }
        }
    }

    /**
     * The uninstall protection key holds an expiry timestamp (read with getLong in
     * updateUninstallProtectionView), so turning it off stores 0L. Every other key is a boolean
     * and stores false. The match is exact and case-sensitive.
     */
    private fun saveTurnOffValue(key: String) {
        if (key.equals("KEY_UNINSTALL_PROTECTION_EXPIRE_AT")) {
            viewModel.saveUserValue(key, 0L)
        } else {
            viewModel.saveUserValue(key, false)
        }
    }

    // ---------------------------------------------------
    // ACCOUNTABILITY PARTNER
    // ---------------------------------------------------

    private fun showAccountabilityPartnerDialog() {

        val accountabilityPartner = viewModel.userPreferences.accountabilityPartnerEmail()

        // Branch order matters. A valid email sends a removal request and returns early, because
        // that call shows its own dialog. A non-blank invalid email gets a hard confirmation that
        // clears the partner. With no partner, signed-out users get `SignInFragment` and
        // signed-in users get `AccountabilityPartnerDialog`.
        val dialog: DialogFragment = if (!accountabilityPartner.isNullOrBlank()) {

            val emailOk = accountabilityPartner.isValidEmail()

            if (emailOk) {

                viewModel.showRequestDialog(
                    childFragmentManager,
                    "Remove Accountability Partner",
                    "KEY_ACCOUNTABILITY_PARTNER"
                )

                return

            } else {

                // Confirming passes null for both arguments of updateAccountabilityPartner, which
                // is how the stored partner is cleared.
                DialogHardConfirmation.newInstance(
                    onCheckConfirm = {
                        viewModel.updateAccountabilityPartner(null, null)
                    }
                )
            }

        } else if (viewModel.userPreferences.isLoggedIn().not()) {

            SignInFragment()

        } else {

            AccountabilityPartnerDialog()
        }

        // Only reached by the three branches that return a dialog. The valid-email branch has
        // already returned after its request dialog.
        dialog.show(
            childFragmentManager,
            dialogTag()
        )
    }

    // ---------------------------------------------------
    // COUNTDOWN
    // ---------------------------------------------------

    private fun showCountdownDialog() {

        val accountabilityPartner = viewModel.userPreferences.accountabilityPartnerEmail()

        // Reads the raw stored integer, whereas the label in updateOptionLabels uses
        // blockedScreenCountdownSeconds().
        val current = viewModel.userPreferences.getInt("KEY_BLOCKED_SCREEN_COUNTDOWN_SECONDS")

        // A countdown of 3 seconds or less can be edited freely. For example, 3 opens
        // CountdownDialog directly, while 10 needs a partner request or a hard confirmation first.
        val allowReset = current <= 3

        val dialog: DialogFragment = if (allowReset) {

            CountdownDialog()

        } else {

            // The same valid-email test as the turn-off branch of handleToggle. A non-null invalid
            // email falls through to the hard confirmation.
            val emailOk = accountabilityPartner != null && accountabilityPartner.isValidEmail()

            if (emailOk) {

                viewModel.showRequestDialog(
                    childFragmentManager,
                    "Reset Blocked screen countdown",
                    "KEY_BLOCKED_SCREEN_COUNTDOWN_SECONDS"
                )

                return

            } else {

                // Two dialogs run in sequence. The editor opens only from the confirmation's
                // confirm callback, not when this dialog is shown.
                DialogHardConfirmation.newInstance(
                    onCheckConfirm = {
                        CountdownDialog()
                            .show(
                                childFragmentManager,
                                dialogTag()
                            )
                    }
                )
            }
        }

        // Shows either the editor (countdown of 3 or less) or the hard confirmation. The
        // request-dialog path has already returned.
        dialog.show(
            childFragmentManager,
            dialogTag()
        )
    }

    /**
     * Returns the launched Job. The purchases-updated listener is empty, so this screen learns
     * about purchases only through queryCurrentActivePurchase in refreshPurchaseBody. Pending
     * purchases are enabled on the builder.
     */
    private fun initBillingClient() = lifecycleScope.launch {
        billingClient =
            BillingClient.newBuilder(requireContext()).enablePendingPurchases()
                .setListener { _, _ -> }.build()
        // The field was assigned just above in the same coroutine. The connection result arrives
        // in billingListener, which starts refreshPurchase on success.
        billingClient!!.startConnection(billingListener)
    }

    /**
     * Runs once per user. Both preference writes happen synchronously before the coroutine starts,
     * so the defaults are stored even if the coroutine later fails.
     */
    private fun setupFirstTimeUser() {

        // Skip if user already configured
        if (viewModel.userPreferences.isReturningUser()) return

        // Persist first-time state
        with(viewModel.userPreferences) {
            putBoolean("IS_FIRST_TIME_USER", false)
            // New users start with the adult content blocker enabled. This is the same key that
            // onPornBlockerToggled saves.
            putBoolean("KEY_IS_PORN_BLOCKER_ENABLED", true)
        }

        lifecycleScope.launch(coroutineExceptionHandler) {

            // True only when getBrowserPackageNames returns a non-null list with at least one
            // package outside supportedBrowserPackages(). A null or empty list gives false.
            val hasUnsupportedBrowser = getBrowserPackageNames()
                ?.any { it !in supportedBrowserPackages() } == true

            if (hasUnsupportedBrowser) {

                // Delay UI interaction
                delay(500)

                // This instance is created with true and without a cancel callback, unlike the one
                // shown from the switch in handleToggle.
                UnsupportedBrowsersDialog
                    .newInstance(true)
                    .show(
                        childFragmentManager, dialogTag()
                    )
            }

            // Set once, on the first run only. It comes after the optional dialog in the same
            // coroutine, so an exception earlier in the block, caught by
            // coroutineExceptionHandler, skips it.
            Firebase.crashlytics.setUserId(viewModel.userPreferences.getUserId().toString())
        }
    }

    /**
     * Guarded by a stored flag, so the tag update runs once per install unless it fails before the
     * flag is written.
     */
    private fun setupOneSignalTags() {

        // already done → skip
        val alreadyUpdated =
            viewModel.userPreferences.getBoolean("IS_ONESIGNAL_TAGS_UPDATED1")

        if (alreadyUpdated) return

        // heavy work → background
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {

            // Removes the name and email tags and then sets a device tag built from the
            // manufacturer string through toTagValue.
            OneSignal.deleteTags(
                listOf("name", "email")
            )
            OneSignal.sendTags(
                JSONObject().apply {
                    this.put("device", Build.MANUFACTURER.toTagValue())
                }
            )

            // Written only after both OneSignal calls return. If either throws, the flag stays
            // false and the update is retried on the next onViewCreated.
            viewModel.userPreferences.putBoolean("IS_ONESIGNAL_TAGS_UPDATED1", true)
        }
    }

    // ---------------------------------------------------
    // BILLING
    // ---------------------------------------------------

    private fun openGoPremium() {

        // Does nothing when the fragment has no context.
        context?.startActivityWithSlide(
            GoPremiumActivity::class.java
        )
    }

    private suspend fun refreshPurchase() {

        // Skips the work when there is no view, because refreshPage and the binding need one.
        if (view == null) return

        // distinctUntilChanged drops a list equal to the previous one. collectLatest cancels a
        // body still suspended in the billing query when a new list arrives, so only the newest
        // list finishes.
        viewModel.subscriptions.distinctUntilChanged().collectLatest { subscriptions ->
            refreshPurchaseBody(subscriptions)
        }
    }

    private suspend fun refreshPurchaseBody(
        subscriptions: List<UserSubscription>
    ) {

        // A logged-out user gets no change at all, and the stored premium flag is not touched.
        if (viewModel.userPreferences.getBoolean("IS_LOGGED_OUT")) return

        // Premium means a subscription that findActiveSubscription accepts for one of the
        // configured product ids. The local isPremium shadows the field, which refreshPage then
        // reloads from the stored value.
        val activeSubscription = subscriptions.findActiveSubscription(
            productIds = SUBSCRIPTION_PRODUCT_IDS
        )

        val isPremium = activeSubscription != null

        // Save premium status
        viewModel.userPreferences.setPremium(isPremium)

        // The page is redrawn only when premium is found. When it is not, the stored flag is
        // cleared but the screen keeps its old state until the next refreshPage.
        if (isPremium) {
            Log.d(TAG, "refreshPurchase: has subscription $activeSubscription")
            refreshPage("has premium")
        }

        // Any subscription that findValidSubscription accepts, with no product id filter, ends the
        // work here, so the store is not queried.
        val hasActivePurchase = subscriptions.findValidSubscription() != null

        if (hasActivePurchase) return

        // Continues to the store query only while canValidatePurchase() returns true.
        val alreadySynced = viewModel.userPreferences.canValidatePurchase()
        if (!alreadySynced) return
        val loginRequired = viewModel.userPreferences.canValidatePurchase()
        if (!loginRequired) return

        // Billing is not set up yet. The OK callback in billingListener will start another refresh
        // later.
        if (billingClient == null) return

        // Stops when the store reports no current active purchase.
        val activePurchase =
            billingClient!!.queryCurrentActivePurchase() ?: return

        // A purchase counts as already known only when both its purchase token and its order id
        // match a stored subscription.
        val alreadyExists = subscriptions.any {
            it.purchaseToken == activePurchase.purchaseToken
                    && it.orderId == activePurchase.orderId
        }

        // A purchase already present in `subscriptions` with the same token and order id is
        // revalidated only when it renews automatically. Otherwise it is skipped.
        if (alreadyExists && !activePurchase.isAutoRenewing) return

        Log.d(TAG, "refreshPurchase: purchase validating $activePurchase")

        // Failures of the validation are ignored
        runCatching {
            // Sends the store purchase to the view model for validation. The result is not read
            // here, and any new subscription list is expected to arrive through the collected
            // flow.
            viewModel.validateSubscriptionPurchase(
                activePurchase
            )
        }
    }

    private fun refreshPage(reason: String) {
        Log.d("BlockingFragment", "refreshThisPage: $reason")
        // Any exception in the redraw, including from binding access, is recorded to Crashlytics
        // instead of propagating. The remaining steps of that redraw are then skipped.
        try {
            val context = context
            // With no context, protection is treated as inactive and the badge is hidden.
            isUninstallProtectionActive =
                context != null && viewModel.userPreferences.isUninstallProtectionActive(context)
            // Both fields are set before the binding steps because those steps read them.
            isPremium = viewModel.userPreferences.isPremium()
            binding.run {
                // Any checked-state changes the layout makes from these preferences are
                // programmatic and are ignored by handleToggle's isPressed check.
                setUserPreferences(viewModel.userPreferences)
                // Re-run on every refresh because the listener for each option depends on
                // isPremium. Each call replaces the previous listeners.
                setupClickListeners()
                updateOptionLabels()
                updateUninstallProtectionView()
            }
        } catch (exception: Throwable) {
            Firebase.crashlytics.recordException(exception)
        }
    }

    // ---------------------------------------------------
    // UNINSTALL PROTECTION
    // ---------------------------------------------------

    private fun showRestartProtectionDialog() {

        // The message is rendered with an HTML bold tag by the dialog builder.
        ConfirmationDialogBuilder(childFragmentManager)
            .setMessage("\u0622\u06cc\u0627 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u06a9\u0647 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f <b>\u0631\u0648\u0632\u0647\u0627\u06cc \u062a\u06a9\u0645\u06cc\u0644 \u0634\u062f\u0647</b> \u0631\u0627 \u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f \u0648 \u0627\u0632 0 \u0634\u0631\u0648\u0639 \u06a9\u0646\u06cc\u062f\u061f")
            .setConfirmButton("\u0631\u0627\u0647\u200c\u0627\u0646\u062f\u0627\u0632\u06cc \u0645\u062c\u062f\u062f") {

                val start = viewModel.userPreferences.getLong(
                    "KEY_UNINSTALL_PROTECTION_STARTED_AT"
                )

                val end = viewModel.userPreferences.getLong(
                    "KEY_UNINSTALL_PROTECTION_EXPIRE_AT"
                )

                // Rebuilds the original length from the stored start and expiry, so a period
                // stored as 7 days in milliseconds restarts as 7 days.
                val total = (end - start).millisToDays()

                startUninstallProtection(viewModel.userPreferences, total)

                // Redraws so the completed-days badge reflects the restarted period.
                refreshPage("restart protection")
            }
            .setCancelButton()
            .show()
    }

    // ---------------------------------------------------
    // CLICKS
    // ---------------------------------------------------

    private fun setupClickListeners() {

        binding.apply {

            turnOnAccessibilityButton.setOnClickListener {
                onAccessibilityButtonClicked(it)
            }
            allowPushButton.setOnClickListener {
                onPushTestClicked(it)
            }
            premiumButton.setOnClickListener {
                onPremiumClicked(this@BlockingFragment, it)
            }
            userGuideButton.setOnClickListener {
                onNotificationsClicked(this@BlockingFragment, it)
            }
            // Looked up by id in the root view. requireViewById throws if the layout has no view
            // with that id.
            ViewCompat.requireViewById<View>(root, R.id.button_background_guide).setOnClickListener {
                BackgroundGuideFragment().show(childFragmentManager, dialogTag())
            }

            countLayout.setOnClickListener {
                onCustomBlockClicked(this@BlockingFragment, it)
            }

            // Tapping the completed-days text offers a restart. updateUninstallProtectionView
            // makes this text clickable only once some progress exists.
            uninstallProtectionOption.subText.setOnClickListener {
                onRestartProtectionClicked(this@BlockingFragment, it)
            }

            buttonFocusMode.setOnClickListener {
                onFocusModeClicked(this@BlockingFragment, it)
            }

            addButton.setOnClickListener {
                onAccountabilityClicked(this@BlockingFragment, it)
            }
            // These eight options are premium features. Options missing from this list keep only
            // their switch behaviour.
            val listOfOptions = listOf<BlockingOption>(
                batterySaverOption,
                rebootOption,
                recentAppsOption,
                countdownOption,
                newlyInstalledOption,
                notificationPanelOption,
                customRedirectOption,
                customMessageOption
            )

            // Premium users get editors for countdown, redirect and message, and the other five
            // are made non-clickable so only their switches act. Non-premium users get Go Premium
            // on all eight.
            listOfOptions.forEach { option ->
                when {
                    isPremium -> {
                        when (option) {
                            countdownOption -> option.setOnClickListener {
                                onCountdownClicked(this@BlockingFragment, it)
                            }

                            customRedirectOption -> option.setOnClickListener {
                                onCustomRedirectClicked(this@BlockingFragment, it)
                            }

                            customMessageOption -> option.setOnClickListener {
                                onCustomMessageClicked(this@BlockingFragment, it)
                            }

                            else -> {
                                option.isClickable = false
                            }
                        }
                    }

                    else -> {
                        option.setOnClickListener {
                            onUpgradeClicked(this@BlockingFragment, it)
                        }
                    }
                }

            }

        }
    }

    private fun onAccessibilityButtonClicked(it: View) {
        // Opens the system accessibility settings. Nothing happens when the fragment is detached.
        context?.openAccessibilitySettings()
    }

    private fun onPushTestClicked(it: View) {
        // Shows the OneSignal push permission prompt.
        OneSignal.promptForPushNotifications()
    }

    private fun onPremiumClicked(blockingFragment: BlockingFragment, it: View) {
        this.openGoPremium()
    }

    private fun onNotificationsClicked(blockingFragment: BlockingFragment, it: View) {
        context?.startActivityWithSlide(
            NotificationsActivity::class.java
        )
    }

    private fun onCustomBlockClicked(blockingFragment: BlockingFragment, it: View) {
        // Shown on the child fragment manager of the passed fragment, which is this fragment at
        // every call site.
        CustomBlockDialog().show(
            blockingFragment.childFragmentManager,
            dialogTag()
        )
    }

    private fun onRestartProtectionClicked(blockingFragment: BlockingFragment, it: View) {
        // Same dialog that opens when the completed-days text is tapped; its confirm callback
        // redraws the page.
        this.showRestartProtectionDialog()
    }

    private fun onFocusModeClicked(blockingFragment: BlockingFragment, it: View) {
        context?.startActivityWithSlide(
            FocusModeActivity::class.java
        )
    }

    private fun onAccountabilityClicked(blockingFragment: BlockingFragment, it: View) {
        // Which dialog opens depends on the stored partner email and the login state.
        this.showAccountabilityPartnerDialog()
    }

    private fun onCountdownClicked(blockingFragment: BlockingFragment, it: View) {
        // Whether the editor opens directly depends on the stored countdown value.
        this.showCountdownDialog()
    }

    private fun onCustomRedirectClicked(blockingFragment: BlockingFragment, it: View) {
        CustomRedirectDialog().show(
            blockingFragment.childFragmentManager,
            dialogTag()
        )
    }

    private fun onCustomMessageClicked(blockingFragment: BlockingFragment, it: View) {
        CustomMessageDialog().show(
            blockingFragment.childFragmentManager,
            dialogTag()
        )
    }

    private fun onUpgradeClicked(blockingFragment: BlockingFragment, it: View) {
        // Same destination as the premium button.
        this.openGoPremium()
    }

    // ---------------------------------------------------
    // OBSERVERS
    // ---------------------------------------------------

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and attached again with a new view.
        viewModel.refreshRequested.observe(viewLifecycleOwner) { refresh ->
            onRefreshRequested(this, refresh)
        }

        // Redraws only for a positive count.
        viewModel.notificationCount.observe(viewLifecycleOwner) { count ->
            onNotificationCountChanged(this, count)
        }

        // Copies each emitted user, including null, into viewModel.currentUser.
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            onUserChanged(this, user)
        }
    }

    private fun onRefreshRequested(
        blockingFragment: BlockingFragment,
        refresh: Boolean?
    ) {
        // Only a true value refreshes the page, and `refreshRequestedMutable` is reset to false
        // after that refresh.
        if (refresh == true) {
            blockingFragment.refreshPage("refresh BlockerPage")
            blockingFragment.viewModel.refreshRequestedMutable.value = false
        }
    }

    private fun onNotificationCountChanged(blockingFragment: BlockingFragment, count: Int?) {
        // Null and zero counts are ignored. Every positive emission triggers a full redraw.
        if (count != null && count > 0) {
            blockingFragment.refreshPage("notification count")
        }
    }

    private fun onUserChanged(blockingFragment: BlockingFragment, user: User?) {
        // Kept on the shared view model, so other screens using the same instance see the latest
        // user.
        blockingFragment.viewModel.currentUser = user
    }

    // ---------------------------------------------------
    // TOGGLES
    // ---------------------------------------------------

    private fun setupToggleListeners() {
        // Fourteen switches, each tied to one preference key through a small forwarder. Every
        // change goes through handleToggle. The keys must match the strings that handleToggle and
        // saveTurnOffValue compare against.
        binding.apply {

            uninstallProtectionOption.setOnCheckedChangeListener { button, checked ->
                onUninstallProtectionToggled(this@BlockingFragment, this@apply, button, checked)
            }

            batterySaverOption.setOnCheckedChangeListener { button, checked ->
                onBatteryToggled(this@BlockingFragment, this@apply, button, checked)
            }

            adultContentOption.setOnCheckedChangeListener { button, checked ->
                onPornBlockerToggled(this@BlockingFragment, this@apply, button, checked)
            }

            imageVideoSearchOption.setOnCheckedChangeListener { button, checked ->
                onImgVidSearchToggled(this@BlockingFragment, this@apply, button, checked)
            }

            newlyInstalledOption.setOnCheckedChangeListener { button, checked ->
                onNewAppsToggled(this@BlockingFragment, this@apply, button, checked)
            }

            rebootOption.setOnCheckedChangeListener { button, checked ->
                onRebootToggled(this@BlockingFragment, this@apply, button, checked)
            }

            recentAppsOption.setOnCheckedChangeListener { button, checked ->
                onRecentAppsToggled(this@BlockingFragment, this@apply, button, checked)
            }

            instagramReelsOption.setOnCheckedChangeListener { button, checked ->
                onInstagramReelsToggled(this@BlockingFragment, this@apply, button, checked)
            }

            instagramSearchOption.setOnCheckedChangeListener { button, checked ->
                onInstagramSearchToggled(this@BlockingFragment, this@apply, button, checked)
            }

            youtubeShortsOption.setOnCheckedChangeListener { button, checked ->
                onShortsToggled(this@BlockingFragment, this@apply, button, checked)
            }

            telegramOption.setOnCheckedChangeListener { button, checked ->
                onTelegramSearchToggled(this@BlockingFragment, this@apply, button, checked)
            }

            snapchatOption.setOnCheckedChangeListener { button, checked ->
                onSnapchatToggled(this@BlockingFragment, this@apply, button, checked)
            }

            notificationPanelOption.setOnCheckedChangeListener { button, checked ->
                onNotificationPanelToggled(this@BlockingFragment, this@apply, button, checked)
            }

            unsupportedBrowsersOption.setOnCheckedChangeListener { button, checked ->
                onUnsupportedBrowsersToggled(this@BlockingFragment, this@apply, button, checked)
            }
        }
    }

    private fun onUninstallProtectionToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        // This key stores an expiry timestamp, so turning it off saves 0L, and turning it on needs
        // a partner and UninstallProtectionDialog. The option text is used only in the request
        // dialog title.
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_UNINSTALL_PROTECTION_EXPIRE_AT",
            title = fragmentBlockingOptionsBinding.uninstallProtectionOption.text
        )
    }

    private fun onBatteryToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        // Turning this on goes through BatterySaverDialog, not a direct save.
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_ULTRA_BATTERY_SAVER_BLOCKED",
            title = fragmentBlockingOptionsBinding.batterySaverOption.text
        )
    }

    private fun onPornBlockerToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        // The same key that setupFirstTimeUser enables by default.
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_PORN_BLOCKER_ENABLED",
            title = fragmentBlockingOptionsBinding.adultContentOption.text
        )
    }

    private fun onImgVidSearchToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        // A generic key: turning it on saves true immediately, while turning it off still needs a
        // request or a confirmation.
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_IMG_VID_SEARCH_BLOCKED",
            title = fragmentBlockingOptionsBinding.imageVideoSearchOption.text
        )
    }

    private fun onNewAppsToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_NEWLY_INSTALLED_APPS_BLOCKED",
            title = fragmentBlockingOptionsBinding.newlyInstalledOption.text
        )
    }

    private fun onRebootToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        // For non-premium users this switch is hidden by setVisibleSwitch in updateOptionLabels.
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_PHONE_REBOOT_BLOCKED",
            title = fragmentBlockingOptionsBinding.rebootOption.text
        )
    }

    private fun onRecentAppsToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_RECENT_APPS_SCREEN_BLOCKED",
            title = fragmentBlockingOptionsBinding.recentAppsOption.text
        )
    }

    private fun onInstagramReelsToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_INSTAGRAM_REELS_BLOCKED",
            title = fragmentBlockingOptionsBinding.instagramReelsOption.text
        )
    }

    private fun onInstagramSearchToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_INSTAGRAM_SEARCH_BLOCKED",
            title = fragmentBlockingOptionsBinding.instagramSearchOption.text
        )
    }

    private fun onShortsToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_YOUTUBE_SHORTS_BLOCKED",
            title = fragmentBlockingOptionsBinding.youtubeShortsOption.text
        )
    }

    private fun onTelegramSearchToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_TELEGRAM_SEARCH_BLOCKED",
            title = fragmentBlockingOptionsBinding.telegramOption.text
        )
    }

    private fun onSnapchatToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_SNAPCHAT_STORIES_BLOCKED",
            title = fragmentBlockingOptionsBinding.snapchatOption.text
        )
    }

    private fun onNotificationPanelToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        // For non-premium users this switch is hidden by setVisibleSwitch in updateOptionLabels.
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_NOTIFICATION_PANEL_BLOCKED",
            title = fragmentBlockingOptionsBinding.notificationPanelOption.text
        )
    }

    private fun onUnsupportedBrowsersToggled(
        blockingFragment: BlockingFragment,
        fragmentBlockingOptionsBinding: FragmentBlockingOptionsBinding,
        button: CompoundButton,
        checked: Boolean
    ) {
        // Turning this on goes through UnsupportedBrowsersDialog unless the preference is already
        // true.
        blockingFragment.handleToggle(
            isChecked = checked,
            view = button,
            key = "KEY_IS_UNSUPPORTED_BROWSERS_BLOCKED",
            title = fragmentBlockingOptionsBinding.unsupportedBrowsersOption.text
        )
    }

    // ---------------------------------------------------
    // DROPDOWN LABELS
    // ---------------------------------------------------

    private fun updateOptionLabels() {
        binding.apply {

            val seconds = viewModel.userPreferences.blockedScreenCountdownSeconds()
            // Shows the stored seconds followed by a fixed suffix string.
            countdownOption.subText.text = "$seconds \u062b\u0627\u0646\u06cc\u0647"
            countdownOption.subText.isVisible = true

            val message = viewModel.userPreferences.customMessage()

            // Texts longer than 30 characters are cut. For example, a 45-character message shows
            // its first 30 characters plus "...", while a message of exactly 30 shows whole.
            customMessageOption.subText.text =
                if (message.length > 30) "${message.take(30)}..." else message

            customMessageOption.subText.isVisible = true

            val redirectUrl = viewModel.userPreferences.customRedirectUrl()

            // A null URL counts as length 0 and is shown as an empty string.
            customRedirectOption.subText.text =
                if ((redirectUrl?.length ?: 0) > 30) "${redirectUrl?.take(30)}..." else redirectUrl.orEmpty()

            customRedirectOption.subText.isVisible = true

            // Called on every redraw, with the focus mode button as the view tied to scrolling.
            scrollView2.fadeOnScroll(
                buttonFocusMode
            )

            // Premium users see no end icon on these switch options. Others see the premium badge.
            val premiumIcon =
                if (isPremium) null else getDrawable(R.drawable.ic_premium)


            listOf(
                batterySaverOption,
                rebootOption,
                recentAppsOption,
                newlyInstalledOption,
                notificationPanelOption
            ).forEach {
                it.setDrawableEnd(premiumIcon)
                // The switches are visible only to premium users.
                it.setVisibleSwitch(isPremium)
            }

            // Editable options show an edit icon for premium users and the premium badge
            // otherwise.
            val editIcon = getDrawable(if (isPremium) R.drawable.ic_edit else R.drawable.ic_premium)
            listOf(
                countdownOption,
                customRedirectOption,
                customMessageOption
            ).forEach {
                it.setDrawableEnd(editIcon)
            }

            // Visible only when a context exists and the service is reported off. A null context
            // compares unequal to false and hides the banner.
            layoutAccessibilityOffLayout.isVisible =
                context?.isAccessibilityEnabled() == false

            // Shown only on API 33 and above when notifications are disabled. The &&
            // short-circuits, so notificationManager is not touched on older versions.
            layoutPushNotification.isVisible =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        notificationManager.areNotificationsEnabled().not()
        }
    }

    // ---------------------------------------------------
    // PROTECTION VIEW
    // ---------------------------------------------------

    private fun updateUninstallProtectionView() {

        // When protection is off, a push tag says so, the badge is hidden, and nothing else is
        // drawn.
        if (!isUninstallProtectionActive) {

            OneSignal.sendTag("uninstall_protection", "off")

            binding.uninstallProtectionOption.setSubTextVisibility(false)
            return
        }

        val start = viewModel.userPreferences.getLong(
            "KEY_UNINSTALL_PROTECTION_STARTED_AT"
        )

        val end = viewModel.userPreferences.getLong(
            "KEY_UNINSTALL_PROTECTION_EXPIRE_AT"
        )

        // Total days come from the stored start and expiry, and remaining days are a decimal. For
        // example, a 30-day period with 12.35 days left gives done = 17.65, rounded down to 17.6.
        val totalDays = (end - start).millisToDays()
        val remaining = (end - currentTimeMillis()).millisToDaysDecimal()
        val done = (totalDays.toDouble() - remaining).roundDownToOneDecimal()

        // A negative count, or one equal to the total (for example, 7.0 of 7), restarts protection
        // with 0 days and skips drawing the badge.
        if (done < 0 || done == totalDays.toDouble()) {
            startUninstallProtection(viewModel.userPreferences, 0)
            return
        }

        // The reset icon and click target appear only after some progress, which keeps the restart
        // action consistent with the listener set in setupClickListeners.
        if (done > 0) {
            binding.uninstallProtectionOption.subText.setDrawables(
                end = R.drawable.ic_reset
            )
        }

        binding.uninstallProtectionOption.subText.isClickable = done > 0

        // Parsed as HTML so the fraction is shown in bold.
        binding.uninstallProtectionOption.subText.text =
            "Completed days: <b>$done/$totalDays</b>".parseAsHtml()

        binding.uninstallProtectionOption.setSubTextVisibility(true)

        // The badge styling below is reapplied on every redraw: background, 5 dp horizontal and 1
        // dp vertical padding, a 3 dp top margin, white text and a wrap-content width.
        binding.uninstallProtectionOption.subText
            .setBackgroundResource(R.drawable.drawable_uninstall_protection_completed_days)

        binding.uninstallProtectionOption.subText.setPadding(
            5.dpToPx,
            1.dpToPx,
            5.dpToPx,
            1.dpToPx
        )

        binding.uninstallProtectionOption.subText.alpha = 1f
        binding.uninstallProtectionOption.subText.setMargins(
            top = 3.dpToPx
        )
        binding.uninstallProtectionOption.subText.letterSpacing = 0.05f
        binding.uninstallProtectionOption.subText.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.uninstallProtectionOption.subText.setTextColor(Color.WHITE)
    }
}
