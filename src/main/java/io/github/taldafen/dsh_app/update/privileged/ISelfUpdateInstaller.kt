/*
 * The binder interface of the installer service: one call, exchange, takes a request bundle and
 * an optional APK descriptor and returns a reply bundle. Stub is the service side; remote gives
 * the caller side for a binder, the local object itself when the service runs in this process.
 */
package io.github.taldafen.dsh_app.update.privileged

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable

interface ISelfUpdateInstaller : IInterface {
    fun exchange(request: Bundle, apk: ParcelFileDescriptor? = null): Bundle

    abstract class Stub : Binder(), ISelfUpdateInstaller {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != TRANSACTION_EXCHANGE) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            val request = data.readBundle(javaClass.classLoader) ?: Bundle()
            val apk = if (data.readInt() != 0) ParcelFileDescriptor.CREATOR.createFromParcel(data) else null
            val result = exchange(request, apk)
            reply?.writeNoException()
            reply?.writeBundle(result)
            return true
        }
    }

    private class Proxy(private val remote: IBinder) : ISelfUpdateInstaller {
        override fun asBinder(): IBinder = remote

        override fun exchange(request: Bundle, apk: ParcelFileDescriptor?): Bundle {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                data.writeBundle(request)
                data.writeInt(if (apk != null) 1 else 0)
                // The descriptor sent is the callee's own; the caller's is closed once written.
                apk?.writeToParcel(data, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                remote.transact(TRANSACTION_EXCHANGE, data, reply, 0)
                reply.readException()
                return reply.readBundle(javaClass.classLoader) ?: Bundle()
            } finally {
                reply.recycle()
                data.recycle()
            }
        }
    }

    companion object {
        const val DESCRIPTOR = "io.github.taldafen.dsh_app.update.privileged.ISelfUpdateInstaller"
        private const val TRANSACTION_EXCHANGE = IBinder.FIRST_CALL_TRANSACTION

        fun remote(binder: IBinder): ISelfUpdateInstaller =
            binder.queryLocalInterface(DESCRIPTOR) as? ISelfUpdateInstaller ?: Proxy(binder)
    }
}
