/*
 * Stand-in for appcompat's SearchView (appcompat isn't served): searchSrcTextView is the query text
 * view; onSubmitQuery() submits the typed query. userQuery is the user's query, voiceButtonEnabled
 * whether the voice button is enabled, iconified whether the view is iconified, goButton the go
 * button and voiceButton the voice button; updateSubmitButton(hasText) updates the submit button,
 * updateCloseButton() the close button and updateSubmitArea() the submit area.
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

    public final EditText searchSrcTextView;
    public OnQueryTextListener queryTextListener;
    public CharSequence userQuery;
    public boolean voiceButtonEnabled;
    public boolean iconified = true;
    public boolean submitButtonEnabled;
    public final ImageView goButton;
    public final ImageView voiceButton;
    public final ImageView closeButton;
    public final LinearLayout submitArea;

    public SearchView(Context context) {
        super(context);
        this.searchSrcTextView = new EditText(context);
        addView(searchSrcTextView);
        this.closeButton = new ImageView(context);
        addView(closeButton);
        this.submitArea = new LinearLayout(context);
        this.goButton = new ImageView(context);
        this.voiceButton = new ImageView(context);
        submitArea.addView(goButton);
        submitArea.addView(voiceButton);
        addView(submitArea);
    }

    public void updateSubmitButton(boolean hasText) {
        goButton.setVisibility(submitButtonEnabled && !iconified && hasFocus() && (hasText || !voiceButtonEnabled) ? View.VISIBLE : View.GONE);
    }

    public void updateCloseButton() {
        closeButton.setVisibility(!TextUtils.isEmpty(searchSrcTextView.getText()) || !iconified ? View.VISIBLE : View.GONE);
    }

    public void updateSubmitArea() {
        submitArea.setVisibility(goButton.getVisibility() == View.VISIBLE || voiceButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /** A non-blank query goes to the listener; unless it takes it, the keyboard goes. */
    public void onSubmitQuery() {
        CharSequence query = searchSrcTextView.getText();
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
