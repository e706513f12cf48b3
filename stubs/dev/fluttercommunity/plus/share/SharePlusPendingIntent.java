// Stand-in for share_plus's chooser-result holder (outside code).
package dev.fluttercommunity.plus.share;

public class SharePlusPendingIntent {
    /** The result of the last share; reset to "" before each new share. */
    public static String a = "";
}
