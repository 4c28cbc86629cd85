/*
 * Shows a bottom sheet, opened fully expanded, that lists device settings which keep the app alive
 * in the background, and shows only the buttons that fit the device maker. Each click handler does
 * one of three things: it launches a settings screen by explicit component or action, hands off to
 * BatteryOptimizationHelper, or opens a web guide chosen from the maker name. Launch failures in
 * the hand-built intents become toasts instead of crashes. The BlockingViewModel is resolved
 * lazily from Koin through the three provider classes, all of which are tied to the host activity.
 */
package background.guide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.blocker.BlockingStrings;
import app.blocker.BlockingViewModel;
import app.databinding.CardsLayoutBinding;
import app.onboarding.BatteryOptimizationHelper;
import app.ui2.FragmentExtensionsKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ui.base.ViewModelBottomSheetFragment;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

/**
 * Dialog that guides the user through the device settings which keep the app running in the background.
 */
public final class BackgroundGuideFragment
extends ViewModelBottomSheetFragment<CardsLayoutBinding, BlockingViewModel> {
    /**
     * Resource id handed to the base class through getLayoutId; it is fixed per instance and never
     * changes.
     */
    private final int layoutId=com.selvetix.R.layout.dialog_user_guide;
    /**
     * Holds the lazily created BlockingViewModel. Nothing is resolved until getViewModel first
     * reads it, and that first read needs the fragment attached because the owner producer calls
     * requireActivity.
     */
    private final Lazy viewModel;
    public BackgroundGuideFragment() {
        super(BottomSheetBehavior.STATE_EXPANDED);
        // One owner producer feeds both the store and the factory lambdas, so the view model lives
        // in the host activity's store rather than the fragment's and survives this dialog being
        // dismissed.
        final FragmentActivityProvider ownerProducer=new FragmentActivityProvider(this);
        // Koin scope of this fragment, from which the factory later builds the view model.
        final Scope scope=AndroidKoinScopeExtKt.getKoinScope(this);
        // A null qualifier and null parameters make Koin use the unqualified BlockingViewModel
        // definition with no injected arguments.
        final ViewModelFactoryProvider factoryProducer=new ViewModelFactoryProvider(ownerProducer,
        null,
        null,
        scope);
        this.viewModel=
        FragmentViewModelLazyKt.createViewModelLazy(this,
        Reflection.getOrCreateKotlinClass(BlockingViewModel.class),
        new ViewModelStoreProvider(ownerProducer),
        factoryProducer);
    }
    @Override public int getLayoutId() {
        return this.layoutId;
    }
    @Override public BlockingViewModel getViewModel() {
        // The first call runs the store and factory producers; later calls return the instance the
        // lazy already holds.
        return ((BlockingViewModel)this.viewModel.getValue());
    }
    @Override public void onViewCreated(View view,
    Bundle savedInstanceState) {
        // Autostart is shown only when autostart settings exist
        // and the maker is not Samsung, the recent-apps button only on MIUI, and the Vivo button
        // only on Vivo. Locale.ROOT keeps the lowercasing the same whatever the device locale.
        super.onViewCreated(view,
        savedInstanceState);
        // The null check guards Build.MANUFACTURER before lowercasing, and areEqual accepts the
        // resulting null, so an absent maker string counts as not matching in both visibility
        // tests.
        this.getBinding().buttonAutostart.setVisibility(
        (BatteryOptimizationHelper.INSTANCE
        .hasAutostartSettings(requireContext())
        && !Intrinsics.areEqual(
        Build.MANUFACTURER==null ? null : Build.MANUFACTURER.toLowerCase(Locale.ROOT),"samsung")) ? View.VISIBLE:View.GONE);
        this.getBinding().buttonRecentAppsScreen.setVisibility(
        (BlockingStrings.isMiui()) ? View.VISIBLE:View.GONE);
        this.getBinding().buttonVivoHighBackgroundConsumption.setVisibility(
        (Intrinsics.areEqual(
        Build.MANUFACTURER==null ? null : Build.MANUFACTURER.toLowerCase(Locale.ROOT),"vivo")) ? View.VISIBLE:View.GONE);
        // Captured so the lambdas can pass the fragment to the static handlers; each handler
        // receives the clicked view but does not use it.
        final BackgroundGuideFragment fragment=this;
        this.getBinding().buttonVivoHighBackgroundConsumption.setOnClickListener(
        clicked->openPowerSavingManager(fragment,clicked));
        this.getBinding().buttonRecentAppsScreen.setOnClickListener(clicked->openAppLockManager(fragment,clicked));
        this.getBinding().buttonAutostart.setOnClickListener(clicked->openAutostartSettings(fragment,clicked));
        this.getBinding().cardIgnoreBattery.setOnClickListener(clicked->openBatteryOptimizationSettings(fragment,clicked));
        this.getBinding().cardOtherIssues.setOnClickListener(clicked->openDontKillMyAppGuide(fragment,clicked));
    }
    /**
     * Launches a fixed activity in another package by explicit component. When that component is
     * missing, startActivity throws, the throwable is caught and its message is shown as a toast,
     * and String.valueOf turns a null message into the text null. A detached fragment has no
     * context, so the click then does nothing.
     */
    private static final void openPowerSavingManager(BackgroundGuideFragment fragment,
    View view) {
        Throwable failure=null;
        try {
            Intent intent=new Intent().setComponent(new ComponentName("com.iqoo.powersaving",
            "com.iqoo.powersaving.PowerSavingManagerActivity"));
            Context context=fragment.getContext();
            if(context!=null) {
                context.startActivity(intent);
            }
        }
        catch(Throwable e) {
            failure=e;
        }

        if(failure!=null) {
            FragmentExtensionsKt.showToast(fragment,String.valueOf(failure.getMessage()));
        }
    }
    /**
     * Same launch-and-toast pattern as openPowerSavingManager, aimed at a different fixed
     * component in another package.
     */
    private static final void openAppLockManager(BackgroundGuideFragment fragment,
    View view) {
        Throwable failure=null;
        try {
            Intent intent=new Intent().setComponent(new ComponentName("com.miui.securitycenter",
            "com.miui.optimizemanage.memoryclean.LockAppManageActivity"));
            Context context=fragment.getContext();
            if(context!=null) {
                context.startActivity(intent);
            }
        }
        catch(Throwable e) {
            failure=e;
        }

        if(failure!=null) {
            FragmentExtensionsKt.showToast(fragment,String.valueOf(failure.getMessage()));
        }
    }
    /**
     * Unlike its siblings this handler has no try block, so requireContext throws if the fragment
     * is detached, and anything thrown here reaches the click dispatcher.
     */
    private static final void openAutostartSettings(BackgroundGuideFragment fragment,
    View view) {
        BatteryOptimizationHelper.INSTANCE.openAutostartSettings(fragment.requireContext());
    }
    /**
     * Opens the system battery optimization list through the fragment, then toasts instructions;
     * the toast only appears if startActivity returned normally.
     */
    private static final void openBatteryOptimizationSettings(BackgroundGuideFragment fragment,
    View view) {
        Throwable failure=null;
        try {
            Intent intent=new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            fragment.startActivity(intent);
            String message;
            // Picks one of two fixed instruction texts, one reserved for the maker compared here
            // and the other for every other maker.
            if(Intrinsics.areEqual(Build.MANUFACTURER.toLowerCase(Locale.ROOT),
            "samsung")) {
                message="\u0627\u0632 \u0628\u0627\u0644\u0627 \u0628\u0647 '\u0647\u0645\u0647' \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f > BlockerHero \u0631\u0627 \u067e\u06cc\u062f\u0627 \u06a9\u0646\u06cc\u062f > \u0622\u0646 \u0631\u0627 \u062e\u0627\u0645\u0648\u0634 \u06a9\u0646\u06cc\u062f";
            }
            else {
                message="\u0627\u0632 \u0628\u0627\u0644\u0627 \u0628\u0647 '\u0647\u0645\u0647' \u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f > BlockerHero \u0631\u0627 \u067e\u06cc\u062f\u0627 \u06a9\u0646\u06cc\u062f > \u0628\u0647\u06cc\u0646\u0647 \u0633\u0627\u0632\u06cc \u0646\u0634\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f";
            }

            FragmentExtensionsKt.showToast(fragment,message);
        }
        catch(Throwable e) {
            failure=e;
        }

        if(failure!=null) {
            // Uses toString rather than getMessage, so the toast names the exception class as well
            // as its message.
            FragmentExtensionsKt.showToast(fragment,failure.toString());
        }
    }
    private static final void openDontKillMyAppGuide(BackgroundGuideFragment fragment,
    View view) {
        // Maps the manufacturer to its page on dontkillmyapp.com.
        String manufacturer=Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // A case ending in a bare break keeps the lowercased maker as the path, while a case with
        // an assignment redirects that maker to a shared page. Any unlisted value falls to the
        // default, so a maker such as xyz becomes general.
        switch(manufacturer) {
            case "oneplus": {
                break;
            }
            case "google": {
                break;
            }
            case "huawei": {
                manufacturer="huawei";
                break;
            }
            case "lenovo": {
                break;
            }
            case "realme": {
                break;
            }
            case "xiaomi": {
                manufacturer="xiaomi";
                break;
            }
            case "htc": {
                break;
            }
            case "asus": {
                break;
            }
            case "oppo": {
                break;
            }
            case "poco": {
                manufacturer="xiaomi";
                break;
            }
            case "sony": {
                break;
            }
            case "vivo": {
                break;
            }
            case "wiko": {
                break;
            }
            case "honor": {
                manufacturer="huawei";
                break;
            }
            case "meizu": {
                break;
            }
            case "nokia": {
                manufacturer="hmd-global";
                break;
            }
            case "redmi": {
                manufacturer="xiaomi";
                break;
            }
            case "tecno": {
                manufacturer="huawei";
                break;
            }
            case "blackview": {
                break;
            }
            case "samsung": {
                break;
            }
            case "infinix": {
                manufacturer="huawei";
                break;
            }
            default: {
                manufacturer="general";
                break;
            }
        }

        // Appends the mapped path to the guide site's base address; the trailing null argument is
        // left to openUrl's own default.
        FragmentExtensionsKt.openUrl$default(fragment,Intrinsics.stringPlus("https://dontkillmyapp.com/",manufacturer),null,2,null);
    }
}
