/* Stand-in for the ad SDK (not served on any registry): no ad is ever loaded here; only a test may hand one in. */
package d.e.b.a.e.a;

import android.os.RemoteException;

/** Native ad loader builder. */
public class d10 {
    public final String adUnitId;
    public l80 adLoadedListener;
    public a00 adListener;
    public v50 options;

    public d10(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(l80 listener) throws RemoteException {
        adLoadedListener = listener;
    }

    public void a(a00 listener) throws RemoteException {
        adListener = listener;
    }

    public void a(v50 adOptions) throws RemoteException {
        options = adOptions;
    }

    public d10 K0() throws RemoteException {
        return this;
    }
}
