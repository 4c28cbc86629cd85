/*
 * Supplies a fixed, ordered list of word tokens, some with punctuation attached, as a
 * zero-argument Kotlin function. Its single shared INSTANCE is what WordListKt passes to
 * LazyKt.lazy, so the list is built on first use.
 */
package app.blocker.hardconfirmation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class WordListInitializer extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {
	public static final WordListInitializer INSTANCE = new WordListInitializer();
	
	WordListInitializer() {
		// Arity 0 matches Function0, so invoke takes no arguments.
		super(0);
	}
	
	@Override
	public final List<String> invoke() {
		// Order and duplicates are kept as written ("to", "is" and "progress" each occur several
		// times), and listOf returns a read-only list.
		return CollectionsKt.listOf("AbatUde", "backward!", "The", "thing", "is", "to", "move", "Whether", "you",
				"Acrasia", "to", "exercise", "more", "often,", "or", "you're", "hoping", "to", "become", "debt-free,",
				"Accsmus", "change", "happens", "in", "stages.", "Slow", "and", "steady", "progress>", "is", "great",
				"If", "you're", "walking", "down", "the", "right", "path", "and", "you're", "willing", "to", "keep",
				"walking,", "eventually", "you'll", "make", "progress", "Without", "deviation=", "from", "the", "norm,",
				"progress", "is", "not %", "possible", "Believe", "in", "yourself", "and", "have", "faith", "in",
				"your", "abilities!", "Without", "humble", "but", "reasonable", "confidence", "in", "your", "own",
				"powers,", "you", "cannot", "be", "successful", "Abligurition!", "happy");
	}
}
