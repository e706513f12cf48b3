/*
 * A Parcelable message record holding a header, a caption and subcaption, and arrays of sections,
 * notice items, tags and links. writeToParcel writes these as numbered fields inside one object
 * block, opened by beginObject and closed by finishObject. CREATOR is the Parcelable.Creator that
 * Android uses to rebuild instances from a parcel.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import app.safeparcel.ParcelableBase;
import app.internal.ParcelWriter;

public final class MessageData extends ParcelableBase {
   public static final Parcelable.Creator<MessageData> CREATOR = new AvailabilityUnregister(18);
   public final MessageHeader header;
   public final String caption;
   public final String subcaption;
   public final MessageSection[] sections;
   public final NoticeInfo[] items;
   public final String[] tags;
   public final MessageLink[] links;

   public MessageData(MessageHeader header, String caption, String subcaption, MessageSection[] sections, NoticeInfo[] items, String[] tags, MessageLink[] links) {
      this.header = header;
      this.caption = caption;
      this.subcaption = subcaption;
      this.sections = sections;
      this.items = items;
      this.tags = tags;
      this.links = links;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // Keep the returned position for finishObject. Every field write must fall between these two
      // calls.
      int start = ParcelWriter.beginObject(parcel, ParcelWriter.OBJECT_HEADER);
      // Field numbers 1 to 7 tag each value in the parcel. Keep each number tied to the same
      // field, so that whatever reads the parcel finds each value under the tag it expects.
      ParcelWriter.writeParcelable(parcel, 1, this.header, flags);
      ParcelWriter.writeString(parcel, 2, this.caption);
      ParcelWriter.writeString(parcel, 3, this.subcaption);
      ParcelWriter.writeTypedArray(parcel, 4, this.sections, flags);
      ParcelWriter.writeTypedArray(parcel, 5, this.items, flags);
      ParcelWriter.writeStringArray(parcel, 6, this.tags);
      ParcelWriter.writeTypedArray(parcel, 7, this.links, flags);
      ParcelWriter.finishObject(parcel, start);
   }
}
