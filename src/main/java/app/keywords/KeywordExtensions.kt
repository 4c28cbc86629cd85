package app.keywords

import com.selvetix.data.model.Keyword
import kotlinx.coroutines.CoroutineExceptionHandler

// Kotlin forms of the Java facades KeywordMatchKt, KeywordsKt and AppInfo, as the Kotlin callers use them.

/** The app-wide coroutine handler (AppInfo.getExceptionHandler()). */
val exceptionHandler: CoroutineExceptionHandler get() = AppInfo.getExceptionHandler()

/** The same handler, under the name the rule observers use. */
val handler: CoroutineExceptionHandler get() = AppInfo.getExceptionHandler()

fun String.findKeyword(keywords: List<Keyword>): String? = KeywordMatchKt.findKeyword(this, keywords)

fun String.matchesAny(keywords: List<String>): Boolean = KeywordMatchKt.matchesAnyKeyword(this, keywords)

fun String.normalizeText(): String = KeywordMatchKt.normalizeText(this)

fun List<String>.toKeywords(): List<Keyword> = KeywordsKt.toKeywords(this)

fun String.toRegexPattern(): String = KeywordsKt.toRegexPattern(this)
