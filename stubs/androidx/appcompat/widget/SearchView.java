/*
 * Stand-in for appcompat's SearchView under its R8 member names (appcompat isn't served): r is the
 * query text view; k() submits the typed query. R0 is the user's query, Q0 whether the voice button is
 * enabled, T whether the view is iconified, x the go button and z the voice button; p(hasText) updates
 * the submit button, l() the close button and o() the submit area.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);
    }

    public final EditText r;
    public OnQueryTextListener queryTextListener;
    public CharSequence R0;
    public boolean Q0;
    public boolean T = true;
    public boolean submitButtonEnabled;
    public final ImageView x;
    public final ImageView z;
    public final ImageView closeButton;
    public final LinearLayout submitArea;

    public SearchView(Context context) {
        super(context);
        this.r = new EditText(context);
        addView(r);
        this.closeButton = new ImageView(context);
        addView(closeButton);
        this.submitArea = new LinearLayout(context);
        this.x = new ImageView(context);
        this.z = new ImageView(context);
        submitArea.addView(x);
        submitArea.addView(z);
        addView(submitArea);
    }

    /** updateSubmitButton(hasText). */
    public void p(boolean hasText) {
        x.setVisibility(submitButtonEnabled && !T && hasFocus() && (hasText || !Q0) ? View.VISIBLE : View.GONE);
    }

    /** updateCloseButton(). */
    public void l() {
        closeButton.setVisibility(!TextUtils.isEmpty(r.getText()) || !T ? View.VISIBLE : View.GONE);
    }

    /** updateSubmitArea(). */
    public void o() {
        submitArea.setVisibility(x.getVisibility() == View.VISIBLE || z.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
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
