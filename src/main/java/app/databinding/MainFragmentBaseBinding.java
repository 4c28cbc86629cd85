/*
 * Abstract binding base for the focus-mode main screen: an add button, an included toolbar
 * binding, an auto-sync info icon, switch and syncing block, a progress bar, the focus-time list
 * and a no-data text. It also holds a Boolean loading flag and a FocusModeViewModel, which
 * subclasses set through the abstract setters and callers read back through the getters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.blocker.focus.FocusModeViewModel;

public abstract class MainFragmentBaseBinding extends ViewDataBinding {
    @NonNull
    public final ExtendedFloatingActionButton buttonAdd;
    @NonNull
    public final ToolbarBinding headerLayout;
    @NonNull
    public final ImageView syncInfoButton;
    @NonNull
    public final ConstraintLayout syncingLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwitchCompat autoSyncSwitch;
    @NonNull
    public final TextView textViewNoData;
    /**
     * Only stored by setLoading in MainFragmentBinding; that class draws the progress bar from the
     * view model's loading LiveData instead.
     */
    protected Boolean loading;
    /**
     * Source of the LiveData a subclass observes; null until setViewModel is called.
     */
    protected FocusModeViewModel viewModel;

    /**
     * Some constructor names differ from the fields: addButton is stored as buttonAdd,
     * infoAutoSyncing as syncInfoButton and noDataText as textViewNoData.
     */
    protected MainFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ExtendedFloatingActionButton addButton,
                                      ToolbarBinding headerLayout, ImageView infoAutoSyncing,
                                      ConstraintLayout syncingLayout, ProgressBar progressBar,
                                      RecyclerView recyclerView, SwitchCompat autoSyncSwitch,
                                      TextView noDataText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAdd = addButton;
        this.headerLayout = headerLayout;
        this.syncInfoButton = infoAutoSyncing;
        this.syncingLayout = syncingLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.autoSyncSwitch = autoSyncSwitch;
        this.textViewNoData = noDataText;
    }

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setViewModel(@Nullable FocusModeViewModel viewModel);

    @Nullable
    public Boolean getLoading() {
        return loading;
    }

    @Nullable
    public FocusModeViewModel getViewModel() {
        return viewModel;
    }
}
