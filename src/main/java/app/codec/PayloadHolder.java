/*
 * Casts a VideoEventChannelHolder's target to Payload, and a target of any other type fails here.
 */
package app.codec;

import app.bridge.VideoEventChannelHolder;

public final class PayloadHolder {
    public final Payload payload;

    public PayloadHolder(VideoEventChannelHolder input) {
        this.payload = (Payload) input.target;
    }
}
