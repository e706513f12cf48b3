// Stand-in for androidx lifecycle's LiveData Observer (outside code: lifecycle-livedata is not served).
package androidx.lifecycle;

public interface c0_2 {
}
