package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import f4.b_2;

public final class IntentWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until this end position. A parcel without field 1 yields a wrapper with
        // a null intent.
        int u = b_2.u(parcel);

        Intent intent = null;
        while (parcel.dataPosition() < u) {
            int n = b_2.n(parcel);
            int i = b_2.i(n);
            // Only field 1 (the intent) is known; everything else is skipped
            if (i != 1) {
                b_2.t(parcel, n);
            } else {
                intent = b_2.c(parcel, n, Intent.CREATOR);
            }
        }

        b_2.h(parcel, u);
        return new IntentWrapper(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentWrapper[size];
    }
}
