package app.playservices;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult {
   public StatusPendingResult(GoogleApiClient googleApiClient) {
      super(googleApiClient);
   }

   /**
    * A failure result is the Status itself, returned as c4.g_2 without wrapping.
    */
   @Override
   protected final c4.g_2 d(Status status) {
      return status;
   }
}
