/*
 * Turns two calls on a remote binder into blocking methods that return a nullable string and a
 * boolean. Each method obtains request and reply parcels, writes the interface token, transacts,
 * rethrows any remote failure via readException, reads the result, and recycles both parcels in
 * finally even on error.
 */
package app.bridge

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

/**
 * Hand-written binder proxy for the Google Play services advertising id service.
 */
class AdvertisingIdProxy(val remote: IBinder) : IInterface {
    override fun asBinder(): IBinder = remote

    @Throws(RemoteException::class)
    fun getAdvertisingId(): String? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            remote.transact(1, data, reply, 0)
            // This must run before the result is read, because the reply starts with the exception
            // status.
            reply.readException()
            return reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun isLimitAdTrackingEnabled(): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            data.writeInt(1)
            remote.transact(2, data, reply, 0)
            reply.readException()
            // Any nonzero int in the reply means true.
            reply.readInt() != 0
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
