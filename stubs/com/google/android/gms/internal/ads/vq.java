// Stand-in for the ads SDK's class (an interface) of the same name: the adapter creator.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface vq extends IInterface {
}
