// Stand-in for the ads SDK's class of the same name: an ad error's details.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zze implements Parcelable {
    public static final Parcelable.Creator<zze> CREATOR = new Parcelable.Creator<zze>() {
        @Override
        public zze createFromParcel (Parcel parcel) {
            return new zze(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public zze[] newArray (int i) {
            return new zze[i];
        }
    };

    public final int code;
    public final String message;
    public final String domain;

    public zze (int i, String str, String str2) {
        this.code = i;
        this.message = str;
        this.domain = str2;
    }

    @Override
    public final int describeContents () {
        return 0;
    }

    @Override
    public final void writeToParcel (Parcel parcel, int i) {
        parcel.writeInt(this.code);
        parcel.writeString(this.message);
        parcel.writeString(this.domain);
    }
}
