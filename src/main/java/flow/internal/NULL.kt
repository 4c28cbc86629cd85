package flow.internal

/** Marks "no value yet" where null is itself a valid value. */
internal object NULL
