package customtabs

import android.app.Application
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomTabsTest {
    @Test
    fun serviceProxySendsEachCallUnderItsTransactionCode() {
        val codes = mutableListOf<Int>()
        var flags = 0L
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags0: Int): Boolean {
                data.enforceInterface("android.support.customtabs.ICustomTabsService")
                codes += code
                if (code == 2) flags = data.readLong()
                reply!!.writeNoException()
                reply.writeInt(if (code == 3) 0 else 1)
                return true
            }
        }
        assertNull(ICustomTabsService.Stub.asInterface(null))
        val service = ICustomTabsService.Stub.asInterface(remote)
        assertTrue(service.warmup(7))
        assertFalse(service.newSession(null))
        assertTrue(service.newSession(null, Bundle()))
        assertTrue(service.mayLaunchUrl(null, Uri.parse("https://a.example"), null, null))
        assertEquals(listOf(2, 3, 10, 4), codes)
        assertEquals(7L, flags)
        assertSame(remote, service.asBinder())
    }

    @Test
    fun callbackStubDispatchesEachTransactionToItsMethod() {
        val descriptor = "android.support.customtabs.ICustomTabsCallback"
        val calls = mutableListOf<String>()
        val stub = object : ICustomTabsCallback.CustomTabsCallbackStub() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) { calls += "nav $navigationEvent ${extras?.getString("k")}" }
            override fun onExtraCallback(callbackName: String?, args: Bundle?) { calls += "extra $callbackName" }
            override fun onMessageChannelReady(extras: Bundle?) { calls += "ready" }
            override fun onPostMessage(message: String?, extras: Bundle?) { calls += "post $message" }
            override fun onRelationshipValidationResult(relation: Int, requestedOrigin: Uri?, result: Boolean, extras: Bundle?) {
                calls += "rel $relation $requestedOrigin $result"
            }
            override fun onExtraCallbackWithResult(callbackName: String?, args: Bundle?) = Bundle().apply { putString("r", callbackName) }
        }
        fun call(code: Int, write: Parcel.() -> Unit): Parcel {
            val data = Parcel.obtain().apply { writeInterfaceToken(descriptor); write() }
            val reply = Parcel.obtain()
            assertTrue(stub.transact(code, data, reply, 0))
            reply.readException()
            return reply
        }
        call(2) { writeInt(5); writeInt(1); Bundle().apply { putString("k", "v") }.writeToParcel(this, 0) }
        call(3) { writeString("cb"); writeInt(0) }
        call(4) { writeInt(0) }
        call(5) { writeString("hi"); writeInt(0) }
        call(6) { writeInt(1); writeInt(1); Uri.parse("https://o.example").writeToParcel(this, 0); writeInt(1); writeInt(0) }
        val reply = call(7) { writeString("name"); writeInt(0) }
        assertEquals(1, reply.readInt())
        assertEquals("name", Bundle.CREATOR.createFromParcel(reply).getString("r"))
        assertEquals(listOf("nav 5 v", "extra cb", "ready", "post hi", "rel 1 https://o.example true"), calls)
        assertSame(stub, stub.queryLocalInterface(descriptor))
    }
}
