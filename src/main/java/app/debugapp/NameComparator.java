/*
 * Orders apps by name, ignoring case, so the adapter can sort its list before diffing.
 */
package app.debugapp;

import com.selvetix.data.model.DebugApp;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Lowercasing with Locale.ROOT keeps the order independent of the device locale; "alpha"
        // and "Beta" compare as "alpha" and "beta", so "alpha" comes first.
        Locale locale = Locale.ROOT;
        String name = ((DebugApp) a).getName();
        String lowerName = name.toLowerCase(locale);
        String otherName = ((DebugApp) b).getName();
        otherName = otherName.toLowerCase(locale);
        return ComparisonsKt.compareValues(lowerName, otherName);
    }
}
