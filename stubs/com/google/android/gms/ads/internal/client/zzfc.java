// Stand-in for the ads SDK's class of the same name: the lite SDK's version.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzfc implements Parcelable {
    public static final Parcelable.Creator<zzfc> CREATOR = new Parcelable.Creator<zzfc>() {
        @Override
        public zzfc createFromParcel (Parcel parcel) {
            return new zzfc(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public zzfc[] newArray (int i) {
            return new zzfc[i];
        }
    };

    public final int major;
    public final int minor;
    public final int micro;

    public zzfc (int i, int i2, int i3) {
        this.major = i;
        this.minor = i2;
        this.micro = i3;
    }

    @Override
    public final int describeContents () {
        return 0;
    }

    @Override
    public final void writeToParcel (Parcel parcel, int i) {
        parcel.writeInt(this.major);
        parcel.writeInt(this.minor);
        parcel.writeInt(this.micro);
    }
}
