/*
 * Stand-in for ML Kit's ITextRecognizerCreator AIDL interface: makes a text recognizer, with or
 * without options, and returns it as a binder interface.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface TextRecognizerCreator extends IInterface {
    IInterface newTextRecognizer(ObjectHandle context) throws RemoteException;

    IInterface newTextRecognizerWithOptions(ObjectHandle context, SafeParcelRecord options) throws RemoteException;
}
