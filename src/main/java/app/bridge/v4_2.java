package app.bridge;

// Client of the token request: Z is the installations service it re-issues requests with.
public class v4_2 {
   public final Object Z;

   public v4_2(Object installations) {
      this.Z = installations;
   }

   // Issues the token request again under the installation id that Z hands out (a new one once
   // its cache file is gone) and returns its task.
   public n7.j i() {
      return ((l8.f_2) Z).a();
   }
}
