/*
 * Turns raw keyword strings into Keyword objects that pair a regex-ready pattern with a normalized
 * form, and holds the default news list, which is built lazily on first use. toKeywords processes
 * each string, then appends reordered variants for two-group keywords after all the converted
 * originals. Matching in list order therefore tries the originals first.
 */
package app.keywords;

import com.selvetix.data.model.Keyword;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui2.StringUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class KeywordsKt {

    private static final Lazy newsKeywords = LazyKt.lazy(KeywordsInitializer.instance);

    public static final List<Keyword> toKeywords(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList keywords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (String value : list) {
            String originalText = value;
            // Plus signs next to 18 are escaped, triple slashes and double quotes are dropped,
            // dots and stars are escaped where toRegexPattern calls for it, and the result is
            // lowercased; "18+" becomes "18\+".
            String string = StringUtilsKt.stripPath(toRegexPattern(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(originalText, "18+", "18\\+", false), "18 +", "18 \\+", false), "+18", "\\+18", false), "///", "", false), "\"", "", false))).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // Slashes, hyphens, tildes, underscores and colons become spaces and the ends are
            // trimmed, so "a-b" becomes "a b".
            String normalizedKeyword = StringsKt.trim(new Regex("[/\\-~_:]").replace(string, " ")).toString();

            // Three-character keywords, and raw text with a triple slash or a quote, are wrapped
            // so they match only as a whole word: "car" then matches "my car" but not "card".
            keywords.add(new Keyword(string, normalizedKeyword.length() == 3 || new Regex("///|\"").containsMatchIn(originalText)
                    ? wrapWordPattern(normalizedKeyword)
                    : normalizedKeyword));
        }

        ArrayList additionalPermittedKeywords = new ArrayList();
        for (Keyword keyword : (ArrayList<Keyword>) keywords) {
            // For "(a) (b)" the pieces become "(a)" and "(b)", adding "(a)(b)", "(b)(a)" and "(b)
            // (a)"; only the first two pieces are used.
            if (StringsKt.contains(keyword.getOriginalKeyword(), ") (", false)) {
                List oldKeywordsList = StringsKt.split(keyword.getOriginalKeyword(), new String[]{") ("}, false, 0);
                String oldKeyword1 = oldKeywordsList.get(0) + ")";
                String oldKeyword2 = "(" + oldKeywordsList.get(1);
                String bothKeywords = oldKeyword1 + oldKeyword2;
                String bothKeywordsReverse = oldKeyword2 + oldKeyword1;
                String bothKeywordsSpaceReverse = oldKeyword2 + " " + oldKeyword1;

                additionalPermittedKeywords.add(new Keyword(bothKeywords, bothKeywords));
                additionalPermittedKeywords.add(new Keyword(bothKeywordsReverse, bothKeywordsReverse));
                additionalPermittedKeywords.add(new Keyword(bothKeywordsSpaceReverse, bothKeywordsSpaceReverse));
            } else if (StringsKt.contains(keyword.getOriginalKeyword(), ").*(", false)) {
                // For "(a).*(b)" this adds "(b).*(a)".
                List oldKeywordsList = StringsKt.split(keyword.getOriginalKeyword(), new String[]{".*"}, false, 0);
                String bothKeywordsReverse = oldKeywordsList.get(1) + ".*" + oldKeywordsList.get(0);
                additionalPermittedKeywords.add(new Keyword(bothKeywordsReverse, bothKeywordsReverse));
            }
        }

        return CollectionsKt.plus(keywords, additionalPermittedKeywords);
    }

    public static final String toRegexPattern(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // A ".*." gets its final dot escaped, any other ".*" leaves the string as is, and
        // otherwise every "*" and "." is escaped, so "a.b" becomes "a\.b".
        return StringsKt.contains(str, ".*.", false)
                ? StringsKt.replace(str, ".*.", ".*\\.", false)
                : StringsKt.contains(str, ".*", false)
                ? str
                : StringsKt.replace(StringsKt.replace(str, "*", "\\*", false), ".", "\\.", false);
    }

    public static final String wrapWordPattern(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The neighbouring non-word characters become part of the match, since these are groups
        // and not lookarounds.
        return "(?:^|\\W)" + str + "(?:$|\\W)";
    }

}
