/*
 * TextWatcher whose before-change and on-change callbacks are empty; after a change, it only reads
 * the edited text's length and does not keep the value.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public final class SimpleTextWatcher implements TextWatcher {
   public SimpleTextWatcher() {
   }

   @Override
   public void afterTextChanged(Editable editable) {
      editable.length();
   }

   @Override
   public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
   }
}
