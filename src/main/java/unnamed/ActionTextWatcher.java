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
					PetOverlayController.askDraft.d(obj);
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
				// The current text is read from searchView.r instead of from the callback
				// argument.
				CharSequence text = searchView.r.getText();
				searchView.R0 = text;
				boolean empty = TextUtils.isEmpty(text);
				searchView.p(!empty);
				// 8 is View.GONE and 0 is View.VISIBLE. When Q0 is true, T is false and the text
				// is empty, x is hidden and z is shown; in every other case z is hidden.
				int visibility = 8;
				if (searchView.Q0 && !searchView.T && empty) {
					searchView.x.setVisibility(8);
					visibility = 0;
				}
				searchView.z.setVisibility(visibility);
				searchView.l();
				searchView.o();
				charSequence.toString();
				return;
		}
	}

}
