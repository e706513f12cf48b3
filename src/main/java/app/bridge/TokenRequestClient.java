package app.bridge;

// Client of the token request: installations is the service it re-issues requests with.
public class TokenRequestClient {
   public final Object installations;

   public TokenRequestClient(Object installations) {
      this.installations = installations;
   }

   // Issues the token request again under the installation id that installations hands out (a new
   // one once its cache file is gone) and returns its task.
   public n7.j requestToken() {
      return ((l8.f_2) installations).a();
   }
}
