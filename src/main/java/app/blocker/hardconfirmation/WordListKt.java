/*
 * Exposes the word list through a lazily computed static value: WordListInitializer runs on the
 * first getWords call, and later calls return that same list.
 */
package app.blocker.hardconfirmation;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class WordListKt {
	private static final Lazy words = LazyKt.lazy(WordListInitializer.INSTANCE);
	
	public static final List getWords() {
		return WordListKt.readWords();
	}
	
	private static final List<String> readWords() {
		return (List)words.getValue();
	}
}
