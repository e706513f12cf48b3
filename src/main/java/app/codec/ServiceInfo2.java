/*
 * A Parcelable record of five strings (title, subtitle, identifier, summary, notes) and two
 * InfoDetail values. writeToParcel writes them as numbered fields inside one object block, opened
 * by beginObject and closed by finishObject. CREATOR is the Parcelable.Creator that Android uses
 * to rebuild instances from a parcel.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.safeparcel.ParcelableBase;
import app.internal.ParcelWriter;

public final class ServiceInfo2 extends ParcelableBase {
   public static final Parcelable.Creator<ServiceInfo2> CREATOR = new AvailabilityUnregister(17);
   public final String title;
   public final String subtitle;
   public final String identifier;
   public final String summary;
   public final String notes;
   public final InfoDetail primary;
   public final InfoDetail secondary;

   public ServiceInfo2(String title, String subtitle, String identifier, String summary, String notes, InfoDetail primary, InfoDetail secondary) {
      this.title = title;
      this.subtitle = subtitle;
      this.identifier = identifier;
      this.summary = summary;
      this.notes = notes;
      this.primary = primary;
      this.secondary = secondary;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // Keep the returned position for finishObject. Every field write must fall between these two
      // calls.
      int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
      // Field numbers 1 to 7 tag each value in the parcel. Keep each number tied to the same
      // field, so that whatever reads the parcel finds each value under the tag it expects.
      ParcelWriter.writeString(parcel, 1, this.title);
      ParcelWriter.writeString(parcel, 2, this.subtitle);
      ParcelWriter.writeString(parcel, 3, this.identifier);
      ParcelWriter.writeString(parcel, 4, this.summary);
      ParcelWriter.writeString(parcel, 5, this.notes);
      ParcelWriter.writeParcelable(parcel, 6, this.primary, flags);
      ParcelWriter.writeParcelable(parcel, 7, this.secondary, flags);
      ParcelWriter.finishObject(parcel, start);
   }
}
