/*
 * Defines the client-facing calls of a remote service (warmup, session creation and URL prefetch
 * hints) and the binder plumbing that carries them. Stub.asInterface returns the local object when
 * the service runs in the same process, and otherwise wraps the binder in Proxy. Each Proxy method
 * writes the interface token and its arguments into a pooled Parcel, sends a synchronous
 * transaction, rethrows any remote exception and reads an int result as a boolean. If the
 * transaction returns false and a default implementation is set, the call goes to that
 * implementation instead.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client view of the service. The proxy uses transaction codes warmup 2, newSession 3,
 * mayLaunchUrl 4 and newSession with extras 10, which must match the service's numbering.
 */
public interface ICustomTabsService extends IInterface {
    /**
     * The flags value is passed through to the service unchanged as a long.
     */
    boolean warmup(long flags) throws RemoteException;

    /**
     * Sends the callback's binder so the service can call back into this process, plus optional
     * extras.
     */
    boolean newSession(
            ICustomTabsCallback callback, Bundle extras)
            throws RemoteException;

    /**
     * otherLikelyBundles is written as a typed list after the url and extras.
     */
    boolean mayLaunchUrl(
            ICustomTabsCallback sessionToken,
            Uri url,
            Bundle extras,
            List<Bundle> otherLikelyBundles)
            throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        /**
         * A null binder gives null; a binder from the same process whose local interface is this
         * type is returned as is, and anything else is wrapped in a Proxy.
         */
        public static ICustomTabsService asInterface(IBinder binder) {
            if (binder != null) {
                IInterface iInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                if (iInterface != null && iInterface instanceof ICustomTabsService) {
                    return (ICustomTabsService) iInterface;
                }
                return new Proxy(binder);
            }
            return null;
        }

        /**
         * Returns whatever is stored in Proxy.defaultImpl, which may be null.
         */
        public static ICustomTabsService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Holds the remote binder and marshals each call into a transaction on it; remote is the
         * value handed to the constructor.
         */
        private static class Proxy implements ICustomTabsService {
            public static ICustomTabsService defaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean _result = false;
                // Both parcels come from Parcel's pool and are recycled in the finally block, even
                // when the call throws or delegates.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The interface token must be written first so the receiving side's
                    // enforceInterface accepts the parcel.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // transact returning false with a default implementation set sends the call
                    // there; otherwise the reply is read, and readException rethrows any exception
                    // written by the service.
                    if (!this.remote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().warmup(flags);
                    }
                    _reply.readException();
                    // Any nonzero int in the reply counts as true.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder iBinder = null;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    // A null callback is written as a null binder, so the service receives no
                    // callback object.
                    _data.writeStrongBinder(iBinder);
                    // Extras use the same int-flag scheme as the service expects: 1 followed by
                    // the bundle, or just 0 for null.
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(10, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().newSession(callback, extras);
                    }
                    _reply.readException();
                    int resultValue = _reply.readInt();
                    boolean result = true;
                    if (resultValue == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean mayLaunchUrl(ICustomTabsCallback sessionToken, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder iBinder = null;
                    if (sessionToken != null) {
                        iBinder = sessionToken.asBinder();
                    }
                    _data.writeStrongBinder(iBinder);
                    // The url and extras each get their own presence flag, written in this order,
                    // which the service must read in the same order.
                    if (url != null) {
                        _data.writeInt(1);
                        url.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Parcel writes a null list as a count of -1, so a null otherLikelyBundles is
                    // allowed.
                    _data.writeTypedList(otherLikelyBundles);
                    if (!this.remote.transact(4, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().mayLaunchUrl(sessionToken, url, extras, otherLikelyBundles);
                    }
                    _reply.readException();
                    int resultValue = _reply.readInt();
                    boolean result = true;
                    if (resultValue == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy itself.
                return this.remote;
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Same null-to-null-binder rule as the extras overload, but sent under a
                    // different transaction code with no extras.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.remote.transact(3, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().newSession(callback);
                    }
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
