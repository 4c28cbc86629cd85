package app.keywords

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The keyword rules the blocker matches page texts and URLs with. */
@RunWith(RobolectricTestRunner::class)
class KeywordRulesTest {

    @Test
    fun keywordsMatchAsTheListWritesThem() {
        val keywords = listOf("sex", "teen 18+", "(hot) (girls)", "free*spins").toKeywords()
        // Three letters match only as a whole word.
        assertNull("essex county".findKeyword(keywords))
        assertEquals("sex", " sex video".findKeyword(keywords)?.trim())
        // The plus of 18+ stays literal.
        assertEquals("teen 18+", "Teen 18+ clips".normalizeText().findKeyword(keywords))
        // Two groups also match in the other order.
        assertEquals("girls hot", "girls hot today".findKeyword(keywords))
        // * and . are literal unless the entry says .*
        assertNull("free lots of spins".findKeyword(keywords))
        assertEquals("free*spins", "free*spins".findKeyword(keywords))
        assertEquals("a.*b", "a.*b".toRegexPattern())
        // Too short a text matches nothing.
        assertNull("se".findKeyword(keywords))
    }

    @Test
    fun textIsNormalizedAndBadPatternsMatchNothing() {
        assertEquals("free casino now", "Free%20CASINO, now!!".normalizeText())
        assertEquals("", "".normalizeText())
        assertTrue("www.casino.net".matchesAny(listOf("nothing", "casino\\.net")))
        // An invalid pattern and a text under three characters are no match.
        assertFalse("casino".matchesAny(listOf("(casino")))
        assertFalse("ca".matchesAny(listOf("ca")))
    }
}
