package callback;

import android.view.View;

/**
 * A click listener that hands the click to a binding class together with the source id it was
 * created with, so one binding method can serve several views.
 */
public final class ClickHandler implements View.OnClickListener {
   private final Listener listener;
   private final ClickHandlerListener callbackListener;
   private final int sourceId;

   public ClickHandler(Listener listener, int sourceId) {
      this.listener = listener;
      this.callbackListener = null;
      this.sourceId = sourceId;
   }

   public ClickHandler(ClickHandlerListener listener, int sourceId) {
      this.listener = null;
      this.callbackListener = listener;
      this.sourceId = sourceId;
   }

   @Override
   public void onClick(View view) {
      if (listener != null) {
         listener.onClick(sourceId, view);
      } else {
         callbackListener.onCallbackClick(sourceId, view);
      }
   }

   public interface Listener {
      void onClick(int sourceId, View view);
   }

   public interface ClickHandlerListener {
      void onCallbackClick(int sourceId, View view);
   }
}
