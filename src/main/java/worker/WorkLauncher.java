/*
 * Declares one operation that starts work for a context, an id and input data.
 */
package worker;

import android.content.Context;

import androidx.work.Data;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public interface WorkLauncher {

    ListenableFuture<Void> launch(Context context, UUID id, Data params);

}
