/*
 * Carries one Intent in the safe-parcel format. writeToParcel stores it as field 1 inside an
 * object header, and IntentWrapperCreator reads it back by that same field id.
 */
package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntentWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentWrapper> CREATOR = new IntentWrapperCreator();

    private Intent intent;

    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is needed by finishObjectHeader to write the total size after the
        // fields.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // Because the last argument is false, a null intent writes no field, and the reader then
        // leaves its intent null.
        SafeParcelWriter.writeParcelable(dest, 1, intent, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    public final Intent getIntent() {
        return intent;
    }
}
