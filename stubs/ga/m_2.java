// Stand-in for an outside interface whose members nothing in the tree calls.
package ga;

public interface m_2 {
}
