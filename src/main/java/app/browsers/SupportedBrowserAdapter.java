/*
 * Displays a list of SupportedBrowser entries in a RecyclerView, one row each with the entry's
 * name and icon. onCreateViewHolder inflates a row binding and wraps it in a BrowserViewHolder,
 * and onBindViewHolder later fills that held binding from the entry at the row's position. The
 * constructor stores the given list itself, not a copy, and both binding and the item count read
 * it directly.
 */
package app.browsers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SupportedBrowserItemBinding;

import com.selvetix.data.model.SupportedBrowser;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SupportedBrowserAdapter extends RecyclerView.Adapter<SupportedBrowserAdapter.BrowserViewHolder> {

    private final List<SupportedBrowser> browsers;

    public SupportedBrowserAdapter(List<SupportedBrowser> supportedBrowsersList) {
        Intrinsics.checkNotNullParameter(supportedBrowsersList, "supportedBrowsersList");
        this.browsers = supportedBrowsersList;
    }

    @Override
    public void onBindViewHolder(BrowserViewHolder browserViewHolder, int position) {
        Intrinsics.checkNotNullParameter(browserViewHolder, "holder");
        SupportedBrowser supportedBrowser = browsers.get(position);
        SupportedBrowserItemBinding supportedBrowserItemBinding = browserViewHolder.getBinding();
        supportedBrowserItemBinding.appNameText.setText(supportedBrowser.getName());
        try {
            // Any Throwable from setting the icon is swallowed, so one bad icon id cannot stop the
            // row from binding, and the name set just above stays in place.
            supportedBrowserItemBinding.iconImage.setImageResource(supportedBrowser.getIcon());
        } catch (Throwable th) {
        }
    }

    @Override
    public SupportedBrowserAdapter.BrowserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The inflated row is not attached to the parent, since RecyclerView attaches rows itself;
        // the parent only supplies layout params.
        SupportedBrowserItemBinding binding = SupportedBrowserItemBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new BrowserViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return browsers.size();
    }

    public static final class BrowserViewHolder extends RecyclerView.ViewHolder {
        private final SupportedBrowserItemBinding binding;

        public BrowserViewHolder(SupportedBrowserItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final SupportedBrowserItemBinding getBinding() {
            return this.binding;
        }
    }

}
