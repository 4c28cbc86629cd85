/*
 * Shows a bottom sheet where the user types a code. Tapping the title text reads the trimmed input
 * and passes it, together with this fragment, to SettingsViewModel.updateSettings. The view model
 * is taken from the fragment's Koin scope on first access and exposed through getViewModel for the
 * base class.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import ui.base.ViewModelBottomSheetFragment;

import com.selvetix.R;

import app.databinding.AbstractTextInputBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import app.ui2.TextViewKt;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * For updating the settings by entering a code.
 */
public final class UpdateSettingsByCodeFragment extends ViewModelBottomSheetFragment<AbstractTextInputBinding, SettingsViewModel> {
    /**
     * Built on first access under a lock, so concurrent first calls share one instance; it comes
     * straight from the Koin scope, not from a ViewModelStore.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, null));
    private final int layoutId;

    public UpdateSettingsByCodeFragment() {
        super(BottomSheetBehavior.STATE_EXPANDED);
        layoutId = R.layout.dialog_update_settings_by_code;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text is read at click time, so the latest input is sent each time.
        getBinding().titleText.setOnClickListener(v -> {
            EditText editText = getBinding().textInputCode.getEditText();
            String code = TextViewKt.getTrimmedText(editText);
            getViewModel().updateSettings(code, this);
        });
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public SettingsViewModel getViewModel() {
        return (SettingsViewModel) viewModel.getValue();
    }
}
