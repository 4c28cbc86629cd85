/*
 * Abstract binding base for one focus-time list item: a card holding the time, weekday chips, an
 * allowed-apps section with its own list, an on/off switch, a more button, a status block with
 * pending text and a label with a divider. The static inflate methods build the item_focus_time
 * layout, and inflateInternal returns the binding created for that layout, typed as this class. A
 * FocusTime entity is pushed in through the abstract setFocusTime and read back through
 * getFocusTime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvetix.R;
import com.selvetix.data.db.entities.FocusTime;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public abstract class FocusTimeItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView buttonMore;
    @NonNull
    public final MaterialCardView rootCard;
    @NonNull
    public final ChipGroup chipGroupDays;
    @NonNull
    public final ImageView imageArrow;
    @NonNull
    public final MaterialCardView layoutAllowedApps;
    @NonNull
    public final LinearLayoutCompat layoutStatus;
    @NonNull
    public final RecyclerView recyclerViewAllowedApps;
    @NonNull
    public final ConstraintLayout layoutItem;
    @NonNull
    public final SwitchCompat switchOnOrOff;
    @NonNull
    public final TextView textAllowedApps;
    @NonNull
    public final TextView textPendingRequest;
    @NonNull
    public final TextView textTime;
    @NonNull
    public final TextView textLabel;
    @NonNull
    public final View divider;
    /**
     * Last value given to setFocusTime; null until one is set, and read by the subclass when it
     * binds.
     */
    protected FocusTime focusTime;

    /**
     * Two parameters are stored under other names: switchOnOff goes to switchOnOrOff and
     * textPendingStatus goes to textPendingRequest.
     */
    protected FocusTimeItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView buttonMore, MaterialCardView rootCard,
                                       ChipGroup chipGroupDays, ImageView imageArrow,
                                       MaterialCardView layoutAllowedApps,
                                       LinearLayoutCompat layoutStatus,
                                       RecyclerView recyclerViewAllowedApps,
                                       ConstraintLayout layoutItem, SwitchCompat switchOnOff,
                                       TextView textAllowedApps, TextView textPendingStatus,
                                       TextView textTime, TextView textLabel, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonMore = buttonMore;
        this.rootCard = rootCard;
        this.chipGroupDays = chipGroupDays;
        this.imageArrow = imageArrow;
        this.layoutAllowedApps = layoutAllowedApps;
        this.layoutStatus = layoutStatus;
        this.recyclerViewAllowedApps = recyclerViewAllowedApps;
        this.layoutItem = layoutItem;
        this.switchOnOrOff = switchOnOff;
        this.textAllowedApps = textAllowedApps;
        this.textPendingRequest = textPendingStatus;
        this.textTime = textTime;
        this.textLabel = textLabel;
        this.divider = divider;
    }

    /**
     * Delegates to the four-argument overload, supplying the default component obtained through
     * DataBindingUtil.
     */
    @NonNull
    public static FocusTimeItemBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FocusTimeItemBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  Object component) {
        // Inflates item_focus_time under root, attaching only when attachToRoot is true, and lets
        // the library create the binding for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_focus_time, root, attachToRoot,
                component);
    }

    /**
     * FocusTimeItemBinding stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setFocusTime(@Nullable FocusTime focusTime);

    @Nullable
    public FocusTime getFocusTime() {
        return focusTime;
    }
}
