/*
 * Robolectric tests that drive the invalidation service's binder with raw Parcel transactions,
 * where codes 1, 2 and 3 register a client, unregister it and broadcast changed table names. A
 * broadcast must reach only the other clients registered under the same database name. A local
 * Client stub records what it hears, and it also checks the asInterface and proxy paths of
 * InvalidationCallback.Stub.
 */
package invalidation.ipc

import android.content.Intent
import android.os.IBinder
import android.os.Parcel
import androidx.room.MultiInstanceInvalidationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InvalidationServiceTest {
    private val descriptor = "androidx.room.IMultiInstanceInvalidationService"
    /**
     * The binder comes from the stub service's onBind. Each test gets a new instance and service,
     * so client ids start over.
     */
    private val service: IBinder =
        Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get().onBind(Intent())

    private class Client : InvalidationCallback.Stub() {
        val heard = mutableListOf<List<String>>()
        override fun onInvalidated(tables: Array<String>) {
            heard += tables.toList()
        }
        override fun asBinder(): IBinder = this
    }

    private fun call(code: Int, write: Parcel.() -> Unit): Parcel {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        // The descriptor goes first as the interface token, ahead of the caller's arguments, in
        // the layout AIDL stubs read.
        data.writeInterfaceToken(descriptor)
        data.write()
        service.transact(code, data, reply, 0)
        // Rewinds the reply, so reads start at its first value.
        reply.setDataPosition(0)
        return reply
    }

    /**
     * The reply holds the exception header and then the new client id. readException rethrows a
     * failure reported by the service.
     */
    private fun register(client: Client, name: String): Int =
        call(1) { writeStrongBinder(client); writeString(name) }.run { readException(); readInt() }

    @Test
    fun broadcastsReachOnlyTheOtherClientsOfTheSameName() {
        val sender = Client()
        val sameName = Client()
        val otherName = Client()
        val gone = Client()
        val senderId = register(sender, "app.db")
        register(sameName, "app.db")
        register(otherName, "other.db")
        val goneId = register(gone, "app.db")
        // Unregistering gone before the broadcast checks that a removed client is no longer
        // reached.
        call(2) { writeStrongBinder(gone); writeInt(goneId) }.readException()

        // Of the clients named app.db, sender is excluded as the origin and gone is unregistered,
        // so only sameName should hear users and songs.
        call(3) { writeInt(senderId); writeStringArray(arrayOf("users", "songs")) }

        assertEquals(listOf(listOf("users", "songs")), sameName.heard)
        assertEquals(emptyList<List<String>>(), sender.heard)
        assertEquals(emptyList<List<String>>(), otherName.heard)
        assertEquals(emptyList<List<String>>(), gone.heard)
    }

    @Test
    fun invalidationsReachTheStubLocallyAndThroughItsBinder() {
        val client = Client()
        // asInterface returns the local object itself, not a proxy, for an in-process binder.
        assertSame(client, InvalidationCallback.Stub.asInterface(client))
        InvalidationCallback.Stub.Proxy(client).onInvalidated(arrayOf("users"))
        assertEquals(listOf(listOf("users")), client.heard)
    }

    @Test
    fun interfaceTransactionAnswersTheDescriptor() {
        val reply = Parcel.obtain()
        service.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0)
        reply.setDataPosition(0)
        assertEquals(descriptor, reply.readString())
    }
}
