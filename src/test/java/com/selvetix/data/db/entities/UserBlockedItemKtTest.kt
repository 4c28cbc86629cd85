package com.selvetix.data.db.entities

import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserBlockedItemKtTest {
    @Test
    fun whitelistTypesAndJsonWithoutIcon() {
        assertTrue(UserBlockedItem(user_id = 1, app_id_or_keyword = "a", type = 3).isWhitelistedItem())
        assertTrue(UserBlockedItem(user_id = 1, app_id_or_keyword = "a", type = 4).isWhitelistedItem())
        assertFalse(UserBlockedItem(user_id = 1, app_id_or_keyword = "a", type = 1).isWhitelistedItem())

        val item = UserBlockedItem(user_id = 1, app_id_or_keyword = "com.game", type = 1).apply { icon = ColorDrawable() }
        val json = toJsonString(item)
        assertTrue(json.contains("\"app_id_or_keyword\":\"com.game\""))
        assertFalse(json.contains("icon"))
        assertNotNull(item.icon) // the caller's item keeps its icon
    }
}
