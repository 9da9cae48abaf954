/*
 * Declares a Binder interface with one call that sends an optional Bundle to a remote service and
 * returns a Bundle. Stub.asInterface turns an IBinder into this interface, and Proxy2 encodes each
 * call into a Parcel, runs the transaction and decodes the reply.
 */
package g.j.b.a.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A interface of InstallReferrerService to get install referrer information
 */
public interface InstallReferrerService extends IInterface {

    public abstract class Stub extends Binder implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder binder) {
            // A null binder gives a null interface, so callers must check the result before use.
            if (binder == null) {
                return null;
            }
            // If the binder lives in this process and already implements the interface, it is
            // returned directly; otherwise every call goes through a Proxy2 across the process
            // boundary.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof InstallReferrerService)) ? new Proxy2(binder) : (InstallReferrerService) queryLocalInterface;
        }

        public static class Proxy2 implements InstallReferrerService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Bundle getInstallReferrer(Bundle data) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The interface token goes first so the receiving side can check the
                    // descriptor before it reads any arguments.
                    obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    // A presence flag comes before the bundle, 1 when a Bundle follows and 0 when
                    // data is null, so the receiver knows whether to read one.
                    if (data != null) {
                        obtain.writeInt(1);
                        data.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Transaction code 1 selects the single method, and flag 0 makes a blocking
                    // call that fills the reply parcel.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // This rethrows any exception the remote side wrote into the reply before the
                    // result is read.
                    obtain2.readException();
                    // The reply uses the same flag scheme: 0 gives null, and any other value means
                    // a Bundle follows.
                    Bundle rd = obtain2.readInt() != 0 ? Bundle.CREATOR.createFromParcel(obtain2) : null;
                    return rd;
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // the transaction or reading throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    Bundle getInstallReferrer(Bundle data) throws RemoteException;
}
