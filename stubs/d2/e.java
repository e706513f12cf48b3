// Stand-in for emoji2's EditText text watcher (outside code); this plain stand-in processes no emoji.
package d2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class e implements TextWatcher {
    public final EditText a;

    public e(EditText editText) {
        this.a = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
