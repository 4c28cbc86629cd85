/*
 * Supplies the default news keyword list as a no-argument function: each invoke converts the
 * single pattern "(news)(.)" through toKeywords, and KeywordsKt's lazy holder calls the shared
 * instance once.
 */
package app.keywords;

import com.selvetix.data.model.Keyword;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class KeywordsInitializer extends Lambda<List<? extends Keyword>> implements Function0<List<? extends Keyword>> {

    public static final KeywordsInitializer instance = new KeywordsInitializer();

    KeywordsInitializer() {
        super(0);
    }

    @Override
    public final List<Keyword> invoke() {
        return KeywordsKt.toKeywords(CollectionsKt.listOf("(news)(.)"));
    }
}
