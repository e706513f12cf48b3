// Stand-in for a refresh controller of another library (outside code).
package scheduling;

public class RefreshController {
    public boolean scheduled;
}
