/*
 * String helpers: email and URL checks built on Android's Patterns, locale-independent
 * lowercasing, cutting a string at its first slash, URI building with an https default, lenient
 * int parsing and word counting.
 */
package app.ui2;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.net.URI;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StringUtilsKt {
	public static final boolean isValidEmail(String s) {
		Intrinsics.checkNotNullParameter(s, "<this>");
		// A blank string is rejected before the pattern is tried.
		return !StringsKt.isBlank(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
	}
	
	public static final boolean isValidUrl(String s) {
		Intrinsics.checkNotNullParameter(s, "<this>");
		// The URL must pass both URLUtil's scheme check and the WEB_URL pattern.
		return URLUtil.isValidUrl(s) && Patterns.WEB_URL.matcher(s).matches();
	}
	
	public static final String toLowerCaseRoot(CharSequence s) {
		Intrinsics.checkNotNullParameter(s, "<this>");
		String text = s.toString();
		Locale locale = Locale.ROOT;
		Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
		// Locale.ROOT keeps the result the same on every device language, avoiding rules such as
		// the Turkish dotless i.
		String rval = text.toLowerCase(locale);
		Intrinsics.checkNotNullExpressionValue(rval, "this as java.lang.String).toLowerCase(locale)");
		return rval;
	}
	
	public static final String stripPath(String s) {
		Intrinsics.checkNotNullParameter(s, "<this>");
		// Example: "example.com/a/b" gives "example.com", a string with no slash is returned
		// unchanged, and "/a" gives "".
		if (StringsKt.contains(s, "/", false)) {
			s = s.substring(0, StringsKt.indexOf(s, "/", 0, false));
			Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String…ing(startIndex, endIndex)");
		}
		return s;
	}
	
	public static final URI toUri(String s) {
		URI result = null;
		try {
			result = URI.create(s!=null && StringsKt.startsWith(s, "http", false)? s : "https://"+s);
		} catch (Throwable e) {
			// Input that is not a valid URI yields null.
		}
		return result;
	}
	
	public static final int parseIntOrZero(CharSequence s) {
		// A null input becomes the text "null", which fails to parse like "12a" and so yields 0,
		// while "-5" yields -5.
		Integer parsed = StringsKt.toIntOrNull((String.valueOf(s)));
		return parsed==null? 0 : (int)parsed;
	}
	
	public static final int countWords(CharSequence s) {
		int count = 0;
		if (s!=null) {
			// Leading or trailing whitespace leaves empty pieces, as in "  a b " splitting to ["",
			// "a", "b", ""], and subtracting their frequency gives 2.
			List<String> words = new Regex("\\s+").split(s, 0);
			if (words!=null) count = words.size() - java.util.Collections.frequency(words, "");
		}
		return count;
	}
}
