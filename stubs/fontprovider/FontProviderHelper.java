// Stand-in for the emoji library's font provider helper (outside code).
package fontprovider;

public class FontProviderHelper {
}
