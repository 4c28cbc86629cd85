package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import f4.a_2;
import f4.c_2;

public final class IntentWrapper extends a_2 {
    public static final Parcelable.Creator<IntentWrapper> CREATOR = new IntentWrapperCreator();

    private Intent intent;

    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = c_2.a(dest);
        // Field id 1 must match the id IntentWrapperCreator reads, or the intent comes back null.
        c_2.m(dest, 1, intent, flags, false);
        c_2.b(dest, header);
    }

    public final Intent getIntent() {
        return intent;
    }
}
