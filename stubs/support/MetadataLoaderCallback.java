// Stand-in for the emoji library's metadata loader callback (outside code).
package support;

public interface MetadataLoaderCallback {
    void onLoaded(model.EmojiMetadata metadata);

    void onFailed(Throwable error);
}
