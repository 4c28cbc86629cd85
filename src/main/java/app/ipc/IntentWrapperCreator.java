package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until this end position. A parcel without field 1 yields a wrapper with
        // a null intent.
        int u = SafeParcelReader.validateObjectHeader(parcel);

        Intent intent = null;
        while (parcel.dataPosition() < u) {
            int n = SafeParcelReader.readHeader(parcel);
            int i = SafeParcelReader.getFieldId(n);
            // Only field 1 (the intent) is known; everything else is skipped
            if (i != 1) {
                SafeParcelReader.skipUnknownField(parcel, n);
            } else {
                intent = SafeParcelReader.createParcelable(parcel, n, Intent.CREATOR);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, u);
        return new IntentWrapper(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentWrapper[size];
    }
}
