/*
 * Rebuilds an IntentWrapper from a parcel written by IntentWrapper.writeToParcel. It walks each
 * field up to the end given by the object header and keeps only field 1. If that field is absent,
 * the wrapper holds a null intent.
 */
package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object ends, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Only field 1 (the intent) is known; everything else is skipped
            if (fieldId != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // If field 1 appears more than once, the last one read wins.
                intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            }
        }

        // Fails if the reading overshot the end recorded in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntentWrapper(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentWrapper[size];
    }
}
