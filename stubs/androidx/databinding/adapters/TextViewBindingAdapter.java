// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not served): the two
// TextView adapters the binding classes call (android:text and android:maxLength).
package androidx.databinding.adapters;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextViewBindingAdapter {
    /** Sets the text unless the view already shows it; null shows no text. */
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    /** Limits the input to {@code value} characters, in place of any earlier length limit. */
    public static void setMaxLength(TextView view, int value) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : view.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(value));
        view.setFilters(filters.toArray(new InputFilter[0]));
    }
}
