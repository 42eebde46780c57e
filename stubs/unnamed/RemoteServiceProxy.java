/*
 * Stand-in for ML Kit's ITextRecognizerCreator.Stub.Proxy: calls a remote TextRecognizerCreator
 * through its binder, with the transaction codes TextRecognizerCreatorStub answers (1 and 2).
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements TextRecognizerCreator {
    private static final String DESCRIPTOR = "com.google.mlkit.vision.text.aidls.ITextRecognizerCreator";
    public final IBinder remote;

    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public IInterface newTextRecognizer(ObjectHandle context) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeStrongBinder(context == null ? null : context.asBinder());
        return call(1, data);
    }

    @Override
    public IInterface newTextRecognizerWithOptions(ObjectHandle context, SafeParcelRecord options) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeStrongBinder(context == null ? null : context.asBinder());
        if (options == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            options.writeToParcel(data, 0);
        }
        return call(2, data);
    }

    // Sends the call and returns the recognizer binder of the reply as an interface.
    private IInterface call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            IBinder recognizer = reply.readStrongBinder();
            // The reply binder comes back as a bare IInterface whose asBinder returns it, whereas
            // the real proxy wraps it with the recognizer interface's Stub.asInterface.
            return recognizer == null ? null : () -> recognizer;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
