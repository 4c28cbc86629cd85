/*
 * Matches text against keyword patterns and prepares raw text for that matching. findKeyword tries
 * each Keyword in list order through matchKeyword and returns the first label found, while
 * matchesAnyKeyword only reports whether any plain regex string occurs. Both give no match for
 * text under three characters. normalizeText cleans raw text before it is matched.
 */
package app.keywords;

import com.selvetix.data.model.Keyword;

import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class KeywordMatchKt {

    public static final String findKeyword(String str, List<Keyword> keywords) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(keywords, "keywords");
        if (str.length() < 3 || keywords.isEmpty()) {
            return null;
        }
        Iterator<Keyword> it = keywords.iterator();
        while (it.hasNext()) {
            String match = matchKeyword(str, it.next());
            if (match != null) {
                return match;
            }
        }
        return null;
    }

    public static final boolean matchesAnyKeyword(String str, List<String> keywords) {
        Intrinsics.checkNotNullParameter(keywords, "keywords");
        if (str == null || str.length() < 3) {
            return false;
        }
        Object result;
        try {
            String matchedKeyword = null;
            for (String keyword : keywords) {
                try {
                    if (new Regex(keyword).containsMatchIn(str)) {
                        matchedKeyword = keyword;
                        break;
                    }
                } catch (PatternSyntaxException th) {
                    // An invalid pattern matches nothing; the keywords after it are still tried
                }
            }
            result = matchedKeyword != null;
        } catch (Throwable th) {
            // Any other failure while matching also yields false instead of propagating.
            result = Boolean.FALSE;
        }
        // An invalid keyword pattern counts as no match
        return (Boolean) result;
    }

    public static final String matchKeyword(String str, Keyword keyword) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        try {
            Pattern compile = Pattern.compile(keyword.getModifiedKeyword(), 0);
            Intrinsics.checkNotNullExpressionValue(compile, "compile(this, flags)");
            Matcher matcher = compile.matcher(str);
            if (matcher.find()) {
                String joinedGroups = "";
                // With no capture groups there are two cases. If the original keyword has a "|",
                // the matched text is returned unless it is shorter than two characters. Otherwise
                // the original keyword is returned with ".*" turned to spaces and backslashes
                // removed, so "free.*games" gives "free games" whatever text matched.
                if (matcher.groupCount() == 0) {
                    return StringsKt.contains(keyword.getOriginalKeyword(), "|", false)
                            ? matcher.group().length() < 2
                            ? null : matcher.group().toString()
                            : StringsKt.trim(StringsKt.replace(StringsKt.replace(keyword.getOriginalKeyword(), ".*", " ", false), "\\", "", false)).toString();
                }

                // With groups, groups 1 to n are joined with single spaces and then trimmed; for
                // "(news)(.)" on "news!" the groups are "news" and "!", giving "news !".
                IntProgression intRange = new IntRange(1, matcher.groupCount());
                int i = intRange.getFirst();
                int lastGroup = intRange.getLast();
                if (i <= lastGroup) {
                    while (true) {
                        int nextGroup = i + 1;
                        // The space is left off only for the last group, where last + 1 - i equals
                        // 1.
                        String group = (intRange.getLast() + 1) - i == 1
                                ? matcher.group(i)
                                : matcher.group(i) + " ";
                        joinedGroups = joinedGroups + group;
                        if (i == lastGroup) {
                            break;
                        }
                        i = nextGroup;
                    }
                }
                return StringsKt.trim(joinedGroups).toString();
            }
            return null;
        } catch (Throwable th) {
            // Any error, including an invalid pattern, is sent to Crashlytics and counts as no
            // match, so findKeyword moves on to the next keyword.
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(th);
            return null;
        }
    }

    public static final String normalizeText(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.length() == 0) {
            return "";
        }

        // Only the %20 and %23 escapes are decoded; any other percent sequence keeps its %, which
        // the next step replaces with a space.
        String decodedEncodedString = StringsKt.replace(StringsKt.replace(str, "%20", " ", false), "%23", "#", false);

        // The plus sign is kept only when the text contains "18" not preceded by a digit, so an
        // 18+ marker survives. "Rated 18+!" becomes "rated 18+", while "2018+", or text without
        // 18, loses its plus signs.
        Regex regex = new Regex("[0-9]18+").containsMatchIn(decodedEncodedString) ||
                !new Regex("18 +|18+|\\+18").containsMatchIn(decodedEncodedString)
                ? new Regex("[+=\"\\[\\]$%\\-\\\\,_~`\u2019';:!?/|^<>\u203a&{}()]")
                : new Regex("[=\"\\[\\]$%\\-\\\\,_~`\u2019';:!?/|^<>\u203a&{}()]");
        String replace = StringsKt.replace(regex.replace(decodedEncodedString, " "), "  ", " ", false);

        Locale locale = Locale.ROOT;
        String lowerCase = replace.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return StringsKt.trim(lowerCase).toString();
    }

}
