/*
 * Text watcher that shows or hides the search field's clear icon depending on whether the field
 * holds any text; the other two callbacks do nothing.
 */
package app.debugapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.databinding.ListSearchBindingBase;

public final class ClearButtonWatcher implements TextWatcher {
    final ListSearchBindingBase binding;

    public ClearButtonWatcher(ListSearchBindingBase binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        View imageViewClearSearch = binding.imageView;
        // A null or empty sequence hides the icon with GONE, so it takes no layout space; any
        // other text shows it.
        imageViewClearSearch.setVisibility(s != null && s.length() != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
