/*
 * Declares the two queries, adapter creator and lite SDK version, served over an ILiteSdkInfo
 * binder.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzfc;
import com.google.android.gms.internal.ads.vq;

public interface LiteSdkInfoInterface extends IInterface {
    vq getAdapterCreator();

    zzfc getLiteSdkVersion();
}
