/*
 * Shows a list of apps, each with a status icon that is visible only when the app is allowed, and
 * lets a tap on a row toggle that app. A toggle flips the item's allowed flag, animates the icon,
 * and adds or removes the app's package name in the view model's mutable name list, which holds
 * the current selection. The editable flag, set by the owner, decides the rules: while editable
 * any row toggles freely; otherwise allowing an app only shows a toast, and removing one first
 * asks for confirmation in a dialog shown through the given fragment manager. New data arrives
 * through submitList, which sorts it and diffs it against the rows already shown.
 */
package app.blocker.focus;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FocusModeSelectAllowedAppItemBinding;

import app.ui.ConfirmationDialogBuilder;

import app.ui2.ContextHelpersKt;
import app.ui2.ViewVisibilityKt;

import com.selvetix.data.db.entities.FocusModeAllowedApp;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class AllowedAppsAdapter
        extends RecyclerView.Adapter<AllowedAppsAdapter.AppViewHolder> {

    /**
     * The list itself is only reassigned in submitList, after the diff against the previous value
     * has been computed; the items inside it are changed in place by the click handlers.
     */
    private List<FocusModeAllowedApp> allowedApps = CollectionsKt.emptyList();
    private final FocusModeViewModel viewModel;
    private final FragmentManager fragmentManager;

    /**
     * Starts true; when false, a row can only go from allowed to not allowed, and only after the
     * user confirms.
     */
    private boolean editable = true;

    public AllowedAppsAdapter(FocusModeViewModel vm, FragmentManager fragmentManager) {
        this.viewModel = vm;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        return allowedApps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int i) {
        // The click listener below captures this item and this position.
        FocusModeAllowedApp allowedApp = allowedApps.get(i);
        FocusModeSelectAllowedAppItemBinding binding = holder.getBinding();
        binding.appNameText.setText(allowedApp.getName());
        binding.imageViewIcon.setImageDrawable(allowedApp.getIcon());

        // Holders are recycled, so both branches are needed: every bind must put the icon into the
        // state of the current item instead of leaving the state of the row it showed before.
        if (allowedApp.isAllowed()) {
            ImageView imageStatus = binding.statusImage;
            Intrinsics.checkNotNullExpressionValue(imageStatus, "imageStatus");
            ViewVisibilityKt.fadeIn$default(imageStatus, null, 1, null);
        } else {
            ImageView imageStatus = binding.statusImage;
            Intrinsics.checkNotNullExpressionValue(imageStatus, "imageStatus");
            ViewVisibilityKt.fadeOutGone$default(imageStatus, null, 1, null);
        }
        // The listener is replaced on every bind, so a recycled holder acts on its current item.
        binding
                .getRoot()
                .setOnClickListener(
                        v -> {
                            // Not yet allowed: it can only be added while the adapter is editable.
                            if (!allowedApp.isAllowed()) {
                                if (isEditable()) {
                                    // The flag is set before notifyItemChanged so the rebind shows
                                    // the new state; then the package name is appended to the view
                                    // model list, for example [a] plus b gives [a, b]. If the
                                    // current value is null, the value stays null instead of
                                    // starting a new list.
                                    allowedApp.setAllowed(true);
                                    ImageView imageStatus = binding.statusImage;
                                    Intrinsics.checkNotNullExpressionValue(imageStatus, "imageStatus");
                                    ViewVisibilityKt.fadeIn$default(imageStatus, null, 1, null);
                                    notifyItemChanged(i);
                                    // update viewmodel
                                    List<String> appNames = viewModel.getMutableAppNames().getValue();
                                    viewModel
                                            .getMutableAppNames()
                                            .setValue(appNames != null ? CollectionsKt.plus(appNames, allowedApp.getPackage_name()) : null);
                                } else {
                                    // Not editable: adding is refused with a toast and nothing
                                    // changes.
                                    ContextHelpersKt.showToast$default(binding.getRoot().getContext(), "شما فقط می توانید برنامه را پس از برنامه ریزی زمان تمرکز غیر مجاز کنید", null, 2, null);
                                }
                            } else {
                                // Already allowed and editable: it is removed at once, with no
                                // confirmation.
                                if (isEditable()) {
                                    allowedApp.setAllowed(false);
                                    ImageView imageStatus = binding.statusImage;
                                    Intrinsics.checkNotNullExpressionValue(imageStatus, "imageStatus");
                                    ViewVisibilityKt.fadeOutGone$default(imageStatus, null, 1, null);
                                    notifyItemChanged(i);
                                    // minus removes the first occurrence of the package name, for
                                    // example [a, b] minus a gives [b]; a null value stays null.
                                    List<String> appNames = viewModel.getMutableAppNames().getValue();
                                    viewModel
                                            .getMutableAppNames()
                                            .setValue(appNames != null ? CollectionsKt.minus(appNames, allowedApp.getPackage_name()) : null);
                                } else {
                                    // Not editable: removal goes through a confirmation dialog.
                                    // The negative button is given no action, and the positive
                                    // action repeats the removal steps used in the editable
                                    // branch.
                                    ConfirmationDialogBuilder.onNegative$default(
                                            new ConfirmationDialogBuilder(fragmentManager)
                                                    .setTitle("آیا مطمئن هستید که می خواهید این برنامه را حذف کنید؟")
                                                    .setMessage("\u062a\u0648\u062c\u0647: \u067e\u0633 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc \u0632\u0645\u0627\u0646 \u062a\u0645\u0631\u06a9\u0632\u060c \u0641\u0642\u0637 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627\u06cc \u0645\u062c\u0627\u0632 \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f\u060c \u0627\u0645\u0627 \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0647 \u0647\u06cc\u0686 \u0628\u0631\u0646\u0627\u0645\u0647 \u062c\u062f\u06cc\u062f\u06cc \u0627\u062c\u0627\u0632\u0647 \u062f\u0647\u06cc\u062f."),
                                            "لغو", null, 2, null)
                                            .onPositive(
                                                    "حذف",
                                                    () -> {
                                                        allowedApp.setAllowed(false);
                                                        ImageView imageStatus = binding.statusImage;
                                                        Intrinsics.checkNotNullExpressionValue(imageStatus, "imageStatus");
                                                        ViewVisibilityKt.fadeOutGone$default(imageStatus, null, 1, null);
                                                        notifyItemChanged(i);
                                                        List<String> appNames = viewModel.getMutableAppNames().getValue();
                                                        viewModel
                                                                .getMutableAppNames()
                                                                .setValue(appNames != null ? CollectionsKt.minus(appNames, allowedApp.getPackage_name()) : null);
                                                        // The action is a Kotlin function returning Unit, so
                                                        // Unit.INSTANCE is its result.
                                                        return Unit.INSTANCE;
                                                    })
                                            .show();
                                }
                            }
                        });
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        FocusModeSelectAllowedAppItemBinding binding =
                FocusModeSelectAllowedAppItemBinding.inflate(
                        LayoutInflater.from(viewGroup.getContext()),
                        viewGroup,
                        false);
        return new AppViewHolder(binding);
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the row's views directly.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        private final FocusModeSelectAllowedAppItemBinding binding;

        public AppViewHolder(FocusModeSelectAllowedAppItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final FocusModeSelectAllowedAppItemBinding getBinding() { return binding; }
    }

    public final void submitList(List<FocusModeAllowedApp> newList) {
        // Two sorts: first by name lower-cased with Locale.ROOT, then by allowed flag with true
        // first. sortedWith is stable, so the name order survives inside each group. Example: [b
        // allowed, A, c allowed] sorts by name to [A, b, c] and then to [b, c, A].
        List<FocusModeAllowedApp> sorted = CollectionsKt.sortedWith(newList,
                (a, b) -> a.getName().toLowerCase(Locale.ROOT)
                        .compareTo(b.getName().toLowerCase(Locale.ROOT)));
        List<FocusModeAllowedApp> finalList = CollectionsKt.sortedWith(sorted,
                (a, b) -> Boolean.valueOf(b.isAllowed())
                        .compareTo(a.isAllowed()));
        // The diff is computed while allowedApps still holds the old list, and dispatched only
        // after the swap, so the adapter's list already matches the events it sends.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new AllowedAppsDiffCallback(allowedApps, finalList));
        Intrinsics.checkNotNullExpressionValue(diff, "calculateDiff(diffUtil)");
        allowedApps = finalList;
        diff.dispatchUpdatesTo(this);
    }

    public final boolean isEditable() {
        return editable;
    }

    /**
     * The flag is read only when a row is clicked, so a change applies to the next tap without any
     * rebind.
     */
    public final void setEditable(boolean editable) {
        this.editable = editable;
    }
}
