/*
 * Value key that identifies a Play services API by its Api, options and client key. Equality
 * compares all three fields, and the hash is computed once from the same three, so equal keys
 * always hash alike. The cached hash stays correct only while the options object is not changed
 * after construction.
 */
package app.playservices;

import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends com.google.android.gms.common.api.Api.ApiOptions> {

   private final com.google.android.gms.common.api.Api<O> api;
   private final O options;
   private final String clientKey;
   private final int hash;

   /**
    * The constructor is private, so instances are created only through of.
    */
   private ApiKey(com.google.android.gms.common.api.Api<O> api, O options, String clientKey) {
      this.api = api;
      this.options = options;
      this.clientKey = clientKey;
      this.hash = Objects.hashCode(this.api, this.options, this.clientKey);
   }

   public static <O extends com.google.android.gms.common.api.Api.ApiOptions> ApiKey<O> of(com.google.android.gms.common.api.Api<O> api, O options, String clientKey) {
      return new ApiKey<>(api, options, clientKey);
   }

   public final String getApiName() {
      return this.api.zad();
   }

   @Override
   public final boolean equals(Object that) {
      // The instanceof check ignores the generic parameter, so keys are compared only by their
      // three fields.
      if (that == null) {
         return false;
      } else if (this == that) {
         return true;
      } else if (!(that instanceof ApiKey)) {
         return false;
      } else {
         ApiKey apiKey = (ApiKey)that;
         return Objects.equal(this.api, apiKey.api) && Objects.equal(this.options, apiKey.options) && Objects.equal(this.clientKey, apiKey.clientKey);
      }
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }
}
