package app.blocker.hardconfirmation

/** The word list of WordListKt in the Kotlin form DialogHardConfirmation calls. */
@Suppress("UNCHECKED_CAST")
internal fun getWords(): List<String> = WordListKt.getWords() as List<String>
