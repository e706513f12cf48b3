// Stand-in for the Flutter embedding's view visitor (outside code).
package eb;

import android.view.View;

public interface c_2 {
    boolean c(View view);
}
