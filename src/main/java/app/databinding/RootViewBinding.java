/*
 * Wraps an already inflated root view that has no child views to look up; bind rejects only a null
 * view, throwing NullPointerException with the message rootView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class RootViewBinding {
  @NonNull
  private final View rootView;

  private RootViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static RootViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootViewBinding(rootView);
  }
}
