/*
 * One text watcher class serves three editors, and the kind value picks the behaviour. Kind 0
 * stores an EditorHolder's ask draft. Kind 1 refreshes a CapsuleOverlay's send state after each
 * edit. Any other kind updates an appcompat SearchView's query and its button visibility as the
 * text changes. beforeTextChanged does nothing for any kind.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

public final class ActionTextWatcher implements TextWatcher {

	public final int kind;
	public final Object target;

	public ActionTextWatcher(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	private final void ignoreChangeA(CharSequence charSequence, int i, int i2,
		int i3) {
	}

	private final void ignoreBeforeChange(CharSequence s, int start, int count,
		int after) {
	}

	private final void ignoreEdit(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int i, int i2,
		int i3) {
		switch (this.kind) {
			case 0:
				break;
			case 1:
				break;
			default:
				break;
		}
	}

	private final void ignoreChangeB(CharSequence charSequence, int i, int i2,
		int i3) {
	}

	private final void ignoreChangeC(CharSequence charSequence, int i, int i2,
		int i3) {
	}

	private final void ignoreChangeD(CharSequence charSequence, int i, int i2,
		int i3) {
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		switch (this.kind) {
			case 0:
				EditorHolder editorHolder = (EditorHolder) this.target;
				editorHolder.onTextEdited();
				DockCallbacks dockCallbacks = editorHolder.callbacks;
				// A null Editable is treated as an empty string, so the stored draft is never
				// null.
				String obj = editable != null ? editable.toString() : null;
				if (obj == null) {
					obj = "";
				}
				dockCallbacks.getClass();
				// The draft is kept only while the callbacks' slot is active; otherwise the edit
				// stops after onTextEdited.
				if (PetOverlayController.isSlotActive(dockCallbacks.owner)) {
					// The in-memory draft is updated first. The ask_draft preference is then
					// written with apply, which saves to disk asynchronously.
					PetOverlayController.askDraft.setValue(obj);
					SharedPreferences sharedPreferences = PetOverlayController.prefs;
					// If prefs is null, the method ends in Intrinsics.throwUninitializedPropertyAccessException with the name and a thrown null,
					// so prefs must be set before a kind-0 editor gets any text.
					if (sharedPreferences == null) {
						Intrinsics.throwUninitializedPropertyAccessException("prefs");
						throw null;
					}
					sharedPreferences
						.edit().putString("ask_draft", obj).apply();
					break;
				}
				break;
			case 1:
				((CapsuleOverlay) this.target).updateSendState();
				break;
			default:
				break;
		}
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int i, int i2,
		int i3) {
		switch (this.kind) {
			case 0:
				break;
			case 1:
				break;
			default:
				SearchView searchView = (SearchView) this.target;
				// The current text is read from searchView.searchSrcTextView instead of from the callback
				// argument.
				CharSequence text = searchView.searchSrcTextView.getText();
				searchView.userQuery = text;
				boolean empty = TextUtils.isEmpty(text);
				searchView.updateSubmitButton(!empty);
				// When the voice button is enabled, the view is not iconified and the text is empty,
				// the go button is hidden and the voice button is shown; in every other case the
				// voice button is hidden.
				int visibility = View.GONE;
				if (searchView.voiceButtonEnabled && !searchView.iconified && empty) {
					searchView.goButton.setVisibility(View.GONE);
					visibility = View.VISIBLE;
				}
				searchView.voiceButton.setVisibility(visibility);
				searchView.updateCloseButton();
				searchView.updateSubmitArea();
				charSequence.toString();
				return;
		}
	}

}
