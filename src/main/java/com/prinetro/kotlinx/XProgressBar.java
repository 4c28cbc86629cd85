/*
 * Custom ConstraintLayout that inflates a loading layout into itself and uses its title TextView
 * as a loading message. The three-argument constructor reads optional XML attributes once, for
 * text, visibility and color. The public getters and setters then read and change that same
 * TextView directly, so later calls override what XML set.
 */
package com.prinetro.kotlinx;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.LoadingViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.ColorResIds;
import app.ui2.StyleableIndices;

public final class XProgressBar extends ConstraintLayout {
    private LoadingViewBinding binding;
    private TypedArray typedArray;

    /**
     * XML constructor: mask 4 selects the default defStyleAttr of 0, while attrs is passed through
     * unchanged.
     */
    public XProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public XProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The binding is created with this view as parent and must exist before the attribute
        // block, because that block writes through binding.titleView.
        LoadingViewBinding inflated = LoadingViewBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this)");
        this.binding = inflated;
        // With null attrs no TypedArray is obtained, so the title keeps the text, visibility and
        // color from the inflated layout.
        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableIndices.attrIds);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026R.styleable.XProgressBar)");
            this.typedArray = obtainStyledAttributes;
            TypedArray typedArray2 = null;
            try {
                TextView titleView = this.binding.titleView;
                TypedArray typedArray = this.typedArray;
                // These checks cannot fire here because typedArray was just assigned a non-null
                // value; the same pattern repeats before each read.
                if (typedArray == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("typedArray");
                    typedArray = null;
                }
                // A missing loading text attribute yields null, which falls back to the literal
                // Loading...
                String string = typedArray.getString(StyleableIndices.loadingTextIndex);
                if (string == null) {
                    string = "Loading...";
                }
                titleView.setText(string);
                TextView textLoading = this.binding.titleView;
                Intrinsics.checkNotNullExpressionValue(textLoading, "binding.textLoading");
                TypedArray typedArray3 = this.typedArray;
                if (typedArray3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("typedArray");
                    typedArray3 = null;
                }
                // The attribute defaults to true; hidden text is GONE, so it gives up its space.
                textLoading.setVisibility(typedArray3.getBoolean(StyleableIndices.isVisibleLoadingTextIndex, true) ? View.VISIBLE : View.GONE);
                TextView textView = this.binding.titleView;
                TypedArray typedArray4 = this.typedArray;
                if (typedArray4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("typedArray");
                    typedArray4 = null;
                }
                // Without the color attribute, the color resource ColorResIds.loadingTextColorId from the
                // context is used.
                textView.setTextColor(typedArray4.getColor(StyleableIndices.loadingTextColorIndex, context.getColor(ColorResIds.loadingTextColorId)));
            } finally {
                // The finally block recycles the TypedArray even if a read or setter throws. After
                // recycle the array must not be read again, yet the field still refers to it.
                TypedArray typedArray5 = this.typedArray;
                if (typedArray5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("typedArray");
                } else {
                    typedArray2 = typedArray5;
                }
                typedArray2.recycle();
            }
        }
    }

    // Default-argument constructor: set bits in mask select the default for attrs (2) and defStyleAttr (4).
    public XProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Reads the text currently displayed, so it reflects setLoadingText or the XML value rather
     * than a stored copy.
     */
    public final String getLoadingText() {
        return this.binding.titleView.getText().toString();
    }

    /**
     * getCurrentTextColor reports the color for the current drawable state, which matches the
     * value set by setLoadingTextColor or by the constructor.
     */
    public final int getLoadingTextColor() {
        return this.binding.titleView.getCurrentTextColor();
    }

    /**
     * A null text is handed straight to TextView.setText, which shows it as empty.
     */
    public final void setLoadingText(String text) {
        this.binding.titleView.setText(text);
    }

    public final void setLoadingTextColor(int color) {
        this.binding.titleView.setTextColor(color);
    }

    /**
     * Same mapping as the constructor: false gives GONE, not INVISIBLE.
     */
    public final void setVisibleLoadingText(boolean visible) {
        TextView textLoading = this.binding.titleView;
        Intrinsics.checkNotNullExpressionValue(textLoading, "binding.textLoading");
        textLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
