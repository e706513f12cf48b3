// Stand-in for an outside interface whose members nothing in this project calls.
package ga;

public interface m_2 {
}
