package flow.internal

/** Reads an Int system property, [defaultValue] when unset; a value that is not an Int in [minValue]..[maxValue] is an error. */
internal fun systemProp(propertyName: String, defaultValue: Int, minValue: Int, maxValue: Int): Int {
    val value = System.getProperty(propertyName) ?: return defaultValue
    val parsed = value.toIntOrNull() ?: error("System property '$propertyName' has unrecognized value '$value'")
    check(parsed in minValue..maxValue) {
        "System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'"
    }
    return parsed
}
