/*
 * Stand-in for appcompat's SearchView under its R8 member names (appcompat isn't served): r is the
 * query text view; k() submits the typed query.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);
    }

    public final EditText r;
    public OnQueryTextListener queryTextListener;

    public SearchView(Context context) {
        super(context);
        this.r = new EditText(context);
        addView(r);
    }

    /** onSubmitQuery(): a non-blank query goes to the listener; unless it takes it, the keyboard goes. */
    public void k() {
        CharSequence query = r.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            OnQueryTextListener listener = this.queryTextListener;
            if (listener == null || !listener.onQueryTextSubmit(query.toString())) {
                InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        }
    }
}
