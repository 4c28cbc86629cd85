package ui.addapp

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.blocker.BackendRule
import app.blocker.koin
import app.blocker.textsIn
import app.blocker.waitUntil
import app.dao.GlobalBlockedDao
import app.repository.UserBlocklistRepository
import blocklist.BlocklistFragment
import com.selvetix.data.db.entities.UserBlockedItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogAddNewAppTest {
    @get:Rule
    val rule = BackendRule()

    private fun install(pkg: String, label: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val main = ComponentName(pkg, "$pkg.Main")
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun listsInstalledAppsSearchesAndRefusesListedOrGloballyBlockedApps() {
        install("com.example.chess", "Chess"); install("com.example.game", "Game")
        install("com.example.maps", "Maps"); install("com.example.hidden", "Hidden")
        rule.backend.addGlobalBlockedItem("com.example.chess", 6)
        runBlocking {
            koin<UserBlocklistRepository>().replaceAll(listOf(UserBlockedItem(0, "Maps", "com.example.maps", 2),
                UserBlockedItem(0, "Hidden", "com.example.hidden", 12)))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BlocklistFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitUntil { runBlocking { koin<GlobalBlockedDao>().findByKeywordAndType("com.example.chess", 6) } != null }
        fragment.binding.addNewButton.performClick(); fragment.binding.buttonAddApp.performClick()
        waitUntil { fragment.childFragmentManager.fragments.any { it is DialogAddNewApp && it.isResumed } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogAddNewApp>().single()
        val b = dialog.binding
        val list = b.recyclerView
        fun names(): List<String> { list.measure(0, 0); list.layout(0, 0, 1000, 2000); return textsIn(list).filterIndexed { i, _ -> i % 2 == 0 } }
        waitUntil { list.adapter!!.itemCount == 4 }
        assertEquals("جستجو (4 برنامه)", b.editTextSearch.hint.toString())
        assertEquals(listOf("Chess", "Game", "Hidden", "Maps"), names())
        assertTrue(!b.progressBar.isVisible && !b.textViewNoData.isVisible)

        b.editTextSearch.setText("CH"); waitUntil { true }
        assertEquals(listOf("Chess"), names())
        assertTrue(b.imageViewClearSearch.isVisible)
        list.getChildAt(0).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "برنامه قبلاً توسط ما مسدود شده است" }
        b.imageViewClearSearch.performClick(); waitUntil { true }
        assertEquals(4, list.adapter!!.itemCount)
        names(); list.getChildAt(3).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "برنامه از قبل وجود دارد" }
        list.getChildAt(2).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "This app is already exists in your hidden filtered list" }
        assertEquals(listOf("Maps"), runBlocking { koin<UserBlocklistRepository>().observeByTypes(listOf(2)).first() }.map { it.name })
        assertTrue(dialog.isAdded)
    }
}
