package app.ui2

import android.view.ContextThemeWrapper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.selvetix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChipGroupUtilsKtTest {
    @Test
    fun checkedChipText() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Selvetix)
        val group = ChipGroup(context).apply { isSingleSelection = true }
        listOf("Bug", "Feature").forEachIndexed { index, subject ->
            group.addView(Chip(context).apply { id = index + 1; text = subject; isCheckable = true })
        }
        assertNull(ChipGroupUtilsKt.getCheckedChipText(group))
        group.check(2)
        assertEquals("Feature", ChipGroupUtilsKt.getCheckedChipText(group))
    }
}
