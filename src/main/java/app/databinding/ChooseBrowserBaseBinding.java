/*
 * Abstract binding base for a browser-choice layout: it keeps final references to four text
 * buttons, a note label, a list and a divider, plus a BlockingViewModel slot that a subclass fills
 * through its own setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.blocker.BlockingViewModel;

public abstract class ChooseBrowserBaseBinding extends ViewDataBinding {
    public final TextView buttonCancel;
    public final TextView buttonChooseDefaultBrowser;
    public final TextView buttonConfirm;
    public final TextView buttonOk;
    public final View divider;
    public final RecyclerView recyclerView;
    public final TextView textNoteLabel;
    /**
     * Left null until a subclass stores a model; this class never reads it.
     */
    protected BlockingViewModel model;

    /**
     * Argument order differs from field order: recyclerView and textNoteLabel come before divider,
     * which is last, so a subclass must pass views in this sequence.
     */
    protected ChooseBrowserBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buttonCancel,
                                       TextView buttonChooseDefaultBrowser, TextView buttonConfirm,
                                       TextView buttonOk, RecyclerView recyclerView, TextView textNoteLabel,
                                       View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCancel = buttonCancel;
        this.buttonChooseDefaultBrowser = buttonChooseDefaultBrowser;
        this.buttonConfirm = buttonConfirm;
        this.buttonOk = buttonOk;
        this.recyclerView = recyclerView;
        this.textNoteLabel = textNoteLabel;
        this.divider = divider;
    }

}
