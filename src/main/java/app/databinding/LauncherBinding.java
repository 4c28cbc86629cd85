/*
 * Abstract data binding for the launcher activity layout, exposing its icon image and label text.
 * Both inflate overloads build activity_launcher with no parent and without attaching it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvetix.R;

public abstract class LauncherBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final TextView textLabel;

    protected LauncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageIcon, TextView textLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.textLabel = textLabel;
    }

    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the library's default component through to the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater,
            Object component) {
        // With a null parent and attach set to false, the returned root has no parent yet and no
        // layout parameters taken from one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_launcher, null, false,
                component);
    }

}
