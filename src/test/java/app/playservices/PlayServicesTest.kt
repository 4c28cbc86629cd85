package app.playservices

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.IBinder
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.AvailabilityException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.common.api.internal.LifecycleFragment
import com.google.android.gms.common.internal.IAccountAccessor
import com.google.android.gms.common.internal.zav
import com.google.android.gms.signin.internal.zak
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import com.google.android.gms.common.api.internal.ApiKey as GmsApiKey

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayServicesTest {
    // Api's constructor has its own type parameter, which Kotlin cannot call directly.
    @Suppress("UNCHECKED_CAST")
    private val api = Api::class.java.constructors.single().newInstance("test.API",
        object : Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, Api.ClientKey<Api.Client>()) as Api<Api.ApiOptions.NoOptions>

    @Test
    fun activityOrFragmentTellsItsHostApart() {
        val fragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val host = ActivityOrFragment(fragmentActivity)
        assertTrue(host.isActivity && host.isFragment)
        assertSame(fragmentActivity, host.fragment)
        val plain = ActivityOrFragment(Robolectric.buildActivity(Activity::class.java).get())
        assertFalse(plain.isFragment)
        assertThrows(ClassCastException::class.java) { plain.fragment }
        assertThrows(NullPointerException::class.java) { ActivityOrFragment(null) }
    }

    @Test
    fun apiKeyEqualsOnApiOptionsAndClientKey() {
        val key = ApiKey.of(api, null, "a")
        assertEquals(key, ApiKey.of(api, null, "a"))
        assertEquals(key.hashCode(), ApiKey.of(api, null, "a").hashCode())
        assertNotEquals(key, ApiKey.of(api, null, "b"))
        assertFalse(key.equals(null))
        assertEquals("test.API", key.apiName)
    }

    @Test
    fun backgroundExecutorIsOneSharedTransformThread() {
        assertSame(BackgroundExecutor.getExecutor(), BackgroundExecutor.getExecutor())
        val name = BackgroundExecutor.getExecutor().submit(Callable { Thread.currentThread().name }).get()
        assertTrue(name, name.startsWith("GAC_Transform"))
    }

    @Test
    fun batchResultCollectorCompletesOnlyWhenEveryKeyReported() {
        val a = GmsApiKey.getSharedApiKey(api, null, "a")
        val b = GmsApiKey.getSharedApiKey(api, null, "b")
        val ok = BatchResultCollector(listOf(a, b))
        assertEquals(setOf(a, b), ok.keys)
        ok.recordResult(a, ConnectionResult.RESULT_SUCCESS, "m1")
        assertFalse(ok.task.isComplete)
        ok.recordResult(b, ConnectionResult.RESULT_SUCCESS, "m2")
        assertEquals(mapOf(a to "m1", b to "m2"), ok.task.result)

        val failing = BatchResultCollector(listOf(a, b))
        failing.recordResult(a, ConnectionResult(ConnectionResult.NETWORK_ERROR), null)
        failing.recordResult(b, ConnectionResult.RESULT_SUCCESS, null)
        assertTrue(failing.task.exception is AvailabilityException)
    }

    @Test
    fun clientConnectionHandlerForwardsToAttachedCallbacks() {
        val handler = ClientConnectionHandler(api, true)
        assertThrows(NullPointerException::class.java) { handler.onConnected(null) }
        val events = mutableListOf<Any?>()
        handler.setCallbacks(object : ClientConnectionCallbacks {
            override fun onConnected(bundle: Bundle?) { events += bundle }
            override fun onConnectionSuspended(cause: Int) { events += cause }
            override fun onConnectionFailure(result: ConnectionResult, clientApi: Api<*>, autoManage: Boolean) {
                events.add(listOf(result, clientApi, autoManage))
            }
        })
        val bundle = Bundle()
        val failed = ConnectionResult(ConnectionResult.TIMEOUT)
        handler.onConnected(bundle)
        handler.onConnectionSuspended(2)
        handler.onConnectionFailed(failed)
        assertEquals(listOf(bundle, 2, listOf(failed, api, true)), events)
    }

    @Test
    fun connectionlessClientRejectsEveryCall() {
        val e = assertThrows(UnsupportedOperationException::class.java) { ConnectionlessClient("x").connect() }
        assertTrue(e.message!!.startsWith("Method is not supported by connectionless client"))
        assertThrows(UnsupportedOperationException::class.java) { ConnectionlessClient("x").isConnected }
    }

    @Test
    fun signInResponsesReachTheApiCallbacks() {
        val results = mutableListOf<ConnectionResult>()
        var scopesAsked: Set<Scope>? = null
        val scopes = setOf(Scope("email"))
        val owner = ConnectionResponseHandler(object : ApiCallbacks {
            override fun onResult(result: ConnectionResult) { results += result }
            override fun requestScopes(account: IAccountAccessor?, scopes: Set<Scope>) { scopesAsked = scopes }
        }, scopes)
        val failed = ConnectionResult(ConnectionResult.SIGN_IN_FAILED)
        DeliverResultRunnable(owner, response(failed, null)).run()
        DeliverResultRunnable(owner, response(ConnectionResult.RESULT_SUCCESS, account(ConnectionResult.RESULT_SUCCESS))).run()
        StatusReportRunnable(owner).run()
        assertEquals(listOf(failed, ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED)), results)
        assertSame(scopes, scopesAsked)
    }

    private fun response(result: ConnectionResult, account: zav?): zak =
        zak::class.java.getDeclaredConstructor(Int::class.java, ConnectionResult::class.java, zav::class.java)
            .apply { isAccessible = true }.newInstance(1, result, account)

    private fun account(result: ConnectionResult): zav =
        zav::class.java.getDeclaredConstructor(Int::class.java, IBinder::class.java, ConnectionResult::class.java,
            Boolean::class.java, Boolean::class.java).apply { isAccessible = true }.newInstance(1, null, result, false, false)

    @Test
    fun lifecycleStateRunnableReplaysTheStepsTheHolderReached() {
        val calls = mutableListOf<String>()
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LifecycleFragment::class.java)) { _, _, _ -> null } as LifecycleFragment
        val callback = object : LifecycleCallback(host) {
            override fun onCreate(savedInstanceState: Bundle?) { calls += "create:" + savedInstanceState?.getString("v") }
            override fun onStart() { calls += "start" }
            override fun onResume() { calls += "resume" }
            override fun onStop() { calls += "stop" }
            override fun onDestroy() { calls += "destroy" }
        }
        val holder = LifecycleHolder()
        LifecycleStateRunnable(holder, callback, "key").run()
        assertEquals(emptyList<String>(), calls)
        holder.state = 3
        holder.savedState = Bundle().apply { putBundle("key", Bundle().apply { putString("v", "saved") }) }
        LifecycleStateRunnable(holder, callback, "key").run()
        assertEquals(listOf("create:saved", "start", "resume"), calls)
        calls.clear()
        holder.state = 5
        holder.savedState = null
        LifecycleStateRunnable(holder, callback, "key").run()
        assertEquals(listOf("create:null", "start", "resume", "stop", "destroy"), calls)
    }

    @Test
    fun statusPendingResultFailsWithTheStatusItself() {
        assertSame(Status.RESULT_CANCELED, StatusPendingResult(null).createFailedResult(Status.RESULT_CANCELED))
    }
}
