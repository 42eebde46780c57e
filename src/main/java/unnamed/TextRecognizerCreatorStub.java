package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class TextRecognizerCreatorStub extends BinderStub implements TextRecognizerCreator {
    public TextRecognizerCreatorStub(String str) {
        super(str);
    }

    public static TextRecognizerCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizerCreator");
        if (queryLocalInterface instanceof TextRecognizerCreator) {
            return (TextRecognizerCreator) queryLocalInterface;
        }
        return new RemoteServiceProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                ObjectHandle wrapper = ObjectHandles.asInterface(parcel.readStrongBinder());
                SafeParcelHelper.skipHeader(parcel);
                IInterface newTextRecognizer = newTextRecognizer(wrapper);
                reply.writeNoException();
                if (newTextRecognizer == null) {
                    reply.writeStrongBinder((IBinder) null);
                } else {
                    reply.writeStrongBinder(newTextRecognizer.asBinder());
                }
                return true;
            case 2:
                ObjectHandle wrapperWithOptions = ObjectHandles.asInterface(parcel.readStrongBinder());
                Parcelable.Creator<SafeParcelRecord> creator = SafeParcelRecord.CREATOR;
                int marker = SafeParcelHelper.marker;
                // A leading zero int marks an absent options parcelable.
                SafeParcelRecord safeParcelRecord = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
                SafeParcelHelper.skipHeader(parcel);
                IInterface newTextRecognizerWithOptions = newTextRecognizerWithOptions(wrapperWithOptions, safeParcelRecord);
                reply.writeNoException();
                if (newTextRecognizerWithOptions == null) {
                    reply.writeStrongBinder((IBinder) null);
                } else {
                    reply.writeStrongBinder(newTextRecognizerWithOptions.asBinder());
                }
                return true;
            default:
                return false;
        }
    }
}
