// Stand-in for androidx.savedstate's SavedStateProvider (outside code).
package e5;

public interface d_2 {
}
