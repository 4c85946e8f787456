// Stand-in for the Google ads SDK's client interface used at start-up.
package c.d.b.a.e.a;

import android.os.RemoteException;

public interface nh2 {
    void g2(ma m) throws RemoteException;

    void initialize() throws RemoteException;

    void p7(String appId, c.d.b.a.c.b_2<?> wrapper) throws RemoteException;

    void W6(com.google.android.gms.internal.ads.zzzw config) throws RemoteException;
}
