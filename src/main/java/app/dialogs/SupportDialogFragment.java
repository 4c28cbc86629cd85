/*
 * Shows a bottom sheet where the user picks a support subject from chips and then sends an e-mail
 * prefilled with account and device details. The view model comes from the hosting activity's
 * store through a Koin factory and is built on first use. onViewCreated starts watching
 * subscriptions to keep premiumStatus current, then builds the chips and wires the buttons. A
 * checked chip writes its text into subject, and sendSupportEmail reads that field together with
 * premiumStatus when the e-mail button is pressed.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import ui.base.BindingBottomSheetFragment;

import com.selvetix.R;
import com.selvetix.data.db.entities.User;
import com.selvetix.data.db.entities.UserSubscription;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.databinding.ChipGroupLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.keywords.AppInfo;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.preferences.BlockedAppInfo;

import app.repository.SubscriptionKt;

import app.ui2.ChipGroupUtilsKt;
import app.ui2.FragmentExtensionsKt;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;
import org.koin.core.scope.Scope;

/**
 * Lets the user pick a subject and write to support by e-mail, with account and device details attached.
 */
public final class SupportDialogFragment extends BindingBottomSheetFragment<ChipGroupLayoutBinding>
        implements ChipGroup.OnCheckedChangeListener {
    private static final String YT_CHANNEL_URL = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
    private static final String INSTAGRAM_URL = "https://www.instagram.com/example_account/";

    /**
     * Stays null until a chip is checked; sendSupportEmail refuses to send while it is null or
     * empty.
     */
    private String subject;
    /**
     * Set to "ad" for an active manual_subs subscription, "se" for any other active one, or null
     * when none is active; the Premium line is left out of the e-mail when it is null.
     */
    private String premiumStatus;

    private final int layoutId;

    /**
     * Resolved on the first getValue, which calls requireActivity, so it must not be read before
     * the fragment is attached.
     */
    private final Lazy viewModel;

    public SupportDialogFragment() {
        super(BottomSheetBehavior.STATE_EXPANDED);
        layoutId = R.layout.dialog_customer_support;
        // The view model is scoped to the hosting activity
        Function0<FragmentActivity> ownerProducer = () -> requireActivity();
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        Function0<ViewModelProvider.Factory> factoryProducer = () -> new KoinViewModelFactory(
                Reflection.getOrCreateKotlinClass(SettingsViewModel.class), scope, null, null);
        // The factory is only invoked when the activity's store holds no SettingsViewModel yet;
        // otherwise the stored instance is returned.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                () -> ownerProducer.invoke().getViewModelStore(), factoryProducer);
    }

    private SettingsViewModel getViewModel() {
        return (SettingsViewModel) viewModel.getValue();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observation is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with the next view.
        FlowLiveDataConversions.asLiveData(getViewModel().getUserSubscriptions())
                .observe(getViewLifecycleOwner(), subscriptions -> {
                    // Runs on every emission and overwrites premiumStatus each time, so the value
                    // follows the latest subscription list.
                    UserSubscription subscription = SubscriptionKt.findActiveSubscription(subscriptions, 0L);
                    if (subscription == null) {
                        premiumStatus = null;
                    } else if ("manual_subs".equals(subscription.getType())) {
                        premiumStatus = "ad";
                    } else {
                        premiumStatus = "se";
                    }
                });
        // Chips must exist before any click can send, since sending depends on a chosen subject.
        setupSubjectChips();
        setupClickListeners();
    }

    private void setupClickListeners() {
        ChipGroupLayoutBinding binding = getBinding();
        binding.buttonEmailUs.setOnClickListener(v -> sendSupportEmail());
        binding.buttonYtChannel.setOnClickListener(v -> {
            FragmentExtensionsKt.openUrl(this, YT_CHANNEL_URL);
        });

        binding.buttonInstagram.setOnClickListener(v -> {
            FragmentExtensionsKt.openUrl(this, INSTAGRAM_URL);
        });
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        subject = ChipGroupUtilsKt.getCheckedChipText(group);
    }

    private void setupSubjectChips() {
        ChipGroupLayoutBinding binding = getBinding();
        // The listener is registered before the chips are added, so checking any of them updates
        // subject.
        binding.chipGroup.setOnCheckedChangeListener(this);
        // Clears any children from the inflated layout so only the subjects below appear.
        binding.chipGroup.removeAllViews();
        String[] subjects = {"Account related", "Premium related \u2655", "Feedback/Suggestion", "New feature request", "Bug/issue report", "Other"};
        List<Chip> results = new ArrayList<>(subjects.length);
        for (String subject : subjects) {
            Chip chip =
                    (Chip) FragmentExtensionsKt.inflate(this, R.layout.item_chip);
            // ChipGroup tracks the checked chip by view id, so each chip needs its own generated
            // id.
            chip.setId(ViewCompat.generateViewId());
            chip.setText(HtmlCompat.fromHtml(subject, 0, null, null));
            results.add(chip);
        }
        for (Chip chip : results) {
            // MATCH_PARENT width makes every chip take a full row.
            binding.chipGroup.addView(chip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void sendSupportEmail() {
        if (subject == null || subject.isEmpty()) {
            FragmentExtensionsKt.showToast(this, "Please choose a subject");
        } else {
            String accountabilityPartner = BlockedAppInfo.getAccountabilityPartner(getViewModel().getPreferences());
            User currentUser = getViewModel().getCurrentUser();
            StringBuilder message = new StringBuilder();
            // With no current user this writes "Email: null".
            message.append("Email: " + (currentUser == null ? null : currentUser.getEmail()) + "\n");
            message.append("App version: 1.2.62\n");
            // The Language line has no trailing newline, so each optional line below starts with
            // one; with premium "se" and no partner the text reads "...Language: English\nPremium:
            // se\nDevice: ...".
            message.append("Language: " + Locale.getDefault().getDisplayLanguage());
            if (premiumStatus != null) message.append("\nPremium: " + premiumStatus);
            if (accountabilityPartner != null) message.append("\nAccountability Partner: " + accountabilityPartner);
            message.append("\nDevice: " + AppInfo.getDeviceInfo());
            // The body ends with "My Query: " so the user writes the question after the attached
            // details.
            message.append("\n----------------------------\nMy Query: ");
            FragmentExtensionsKt.sendEmail(this, new String[]{"support@helpdesk.example"}, subject, message.toString());
        }
    }
}
