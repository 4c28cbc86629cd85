/*
 * Declares an IOException subtype whose message is checked for null after the super call.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ApiException extends IOException {
  public ApiException(String message) {
    super(message);
    Intrinsics.checkNotNullParameter(message, "message");
  }
}
