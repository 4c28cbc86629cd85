package blocklist

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserBlocklistRepository
import com.selvetix.R
import app.blocker.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BlocklistFragmentTest {
    @get:Rule
    val rule = BackendRule()
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textAppIdOrKw)!!.text.toString() }
    }

    private fun await(check: () -> Boolean) = repeat(250) { if (!check()) { idle(); Thread.sleep(20) } }

    @Test
    fun addedAppAndKeywordAreListedAndSaved() {
        val game = ComponentName("com.example.game", "com.example.game.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = game.packageName
            applicationInfo = ApplicationInfo().apply { packageName = game.packageName; nonLocalizedLabel = "Game" }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        shadowOf(app.packageManager).addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BlocklistFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!

        view.findViewById<View>(R.id.button_add_new)!!.performClick()
        view.findViewById<View>(R.id.button_add_app)!!.performClick()
        idle()
        val apps = fragment.childFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        await { apps.adapter!!.itemCount > 0 }
        apps.measure(0, 0); apps.layout(0, 0, 1000, 2000)
        apps.getChildAt(0).performClick()
        await { rows(list) == listOf("Game") }
        assertEquals(listOf("Game"), rows(list))

        view.findViewById<View>(R.id.button_add_new)!!.performClick()
        view.findViewById<View>(R.id.button_add_keyword)!!.performClick()
        idle()
        val sheet = fragment.childFragmentManager.fragments.last().requireView()
        sheet.findViewById<EditText>(R.id.edit_text_keyword)!!.setText("casino")
        sheet.findViewById<View>(R.id.button_add_keyword)!!.performClick()
        await { rows(list).size == 2 }
        assertEquals(listOf("casino", "Game"), rows(list))

        // A keyword is stored as type 1 without a name.
        assertEquals(null, runBlocking { GlobalContext.get().get<UserBlocklistRepository>().findItem("casino", 1) }!!.name)
    }
}
