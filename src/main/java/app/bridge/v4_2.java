package app.bridge;

// Client of the token request: Z is the installations service it re-issues requests with.
public class v4_2 {
   public final Object Z;

   public v4_2(Object installations) {
      this.Z = installations;
   }

   // Issues the token request again and returns its task.
   public n7.j i() {
      throw new UnsupportedOperationException("gap");
   }
}
