package app.playservices;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult {
   public StatusPendingResult(GoogleApiClient googleApiClient) {
      super(googleApiClient);
   }

   /**
    * A failure result is the Status itself, returned as a Result without wrapping.
    */
   @Override
   protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
      return status;
   }
}
