/*
 * Defines the callback side of a binder interface that receives navigation, message-channel,
 * post-message, relationship-validation and extra-callback events. CustomTabsCallbackStub turns
 * incoming parcels into calls on those methods by transaction code, reading arguments in the exact
 * order the sender wrote them. Nullable objects travel behind an int flag, and only
 * onExtraCallbackWithResult sends data back.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ICustomTabsCallback extends IInterface {
    void onMessageChannelReady(Bundle extras);

    void onExtraCallback(String callbackName, Bundle args);

    void onNavigationEvent(int navigationEvent, Bundle extras);

    void onPostMessage(String message, Bundle extras);

    void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras);

    Bundle onExtraCallbackWithResult(String callbackName, Bundle args);

    /**
     * Subclasses implement the callback methods; this base class only decodes the incoming
     * transactions and dispatches them.
     */
    abstract class CustomTabsCallbackStub extends Binder implements ICustomTabsCallback {
        public CustomTabsCallbackStub() {
            // Attaching the descriptor lets queryLocalInterface hand back this object directly to
            // callers in the same process.
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only the relationship-validation case fills this in; the other cases build their
            // bundle inline.
            Bundle extras = null;
            switch (code) {
                // Replying with the descriptor lets a caller check which interface the binder implements.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("android.support.customtabs.ICustomTabsCallback");
                    return true;
                }
                case 2: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    // Each nullable Parcelable is preceded by an int: nonzero means the object
                    // follows, zero means null and nothing follows.
                    this.onNavigationEvent(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    this.onExtraCallback(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    this.onMessageChannelReady(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    this.onPostMessage(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    int relation = data.readInt();
                    // Four values are read in sequence (relation, origin flag and Uri, result as
                    // an int, extras flag and Bundle), and reordering them would misalign the
                    // parcel.
                    Uri requestedOrigin = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                    boolean result = data.readInt() != 0;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.onRelationshipValidationResult(relation, requestedOrigin, result, extras);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    // The returned bundle is written after writeNoException as a 1 followed by the
                    // bundle, or just a 0 when it is null, matching the flag scheme used for
                    // arguments.
                    Bundle bundle = this.onExtraCallbackWithResult(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    if (bundle != null) {
                        reply.writeInt(1);
                        bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                }
            }
            // Codes not handled here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
