package app.util

import app.accessibility.detect.BatterySaverFinder

object AppStateUtil {
    /** The ultra battery saver's label on this device, or null (BatterySaverFinder). */
    fun getSuperSaverLabel(): String? = BatterySaverFinder.getSuperSaverLabel()
}
