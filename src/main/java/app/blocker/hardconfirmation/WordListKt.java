package app.blocker.hardconfirmation;

import java.util.List;

import v8.Lazy;
import v8.LazyKt;

public final class WordListKt {
	/**
	 * The list is built on the first getWords call and reused afterwards.
	 */
	private static final Lazy words = LazyKt.lazy(WordListInitializer.INSTANCE);
	
	public static final List getWords() {
		return WordListKt.readWords();
	}
	
	private static final List<String> readWords() {
		return (List)words.getValue();
	}
}
