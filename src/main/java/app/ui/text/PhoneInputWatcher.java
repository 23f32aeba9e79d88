/*
 * TextWatcher that shows the clear icon whenever the field has text. It also regroups the digits
 * as three, four and the rest, separated by spaces, then rewrites the field and keeps the cursor
 * near where the user was typing.
 */
package app.ui.text;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.telrolin.frame.widget.ClearEditTextView;

public class PhoneInputWatcher implements TextWatcher
{
    public ClearEditTextView editText;
    public PhoneInputWatcher(ClearEditTextView editText){
        this.editText = editText;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.setClearIcon(s.length() > 0);
        if (s != null && s.length() != 0) {
            String newPhone = formatPhone(s.toString());
            // setText fires this callback again, but the text is then already formatted, so the
            // second pass stops here.
            if (!TextUtils.equals(newPhone, s.toString())) {
                int selectionIndex = editText.getSelectionStart();
                // Formatting added spaces before the cursor, so the cursor moves right by as many places.
                // The index is then clamped to 0..length.
                if (newPhone.length() > s.length()) {
                    selectionIndex += newPhone.length() - s.length();
                }
                if (selectionIndex >= newPhone.length()) {
                    selectionIndex = newPhone.length();
                }
                if (selectionIndex < 0) {
                    selectionIndex = 0;
                }
                editText.setText(newPhone);
                editText.setSelection(selectionIndex);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }



    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        // Removing spaces first lets already formatted input be regrouped from scratch.
        phone = phone.replaceAll(" ", "");
        // Up to three characters are returned without spaces, so "13 8" becomes "138".
        if (phone.length() <= 3) {
            return phone;
        }

        if (phone.length() <= 7) {
            // Example: "1381234" becomes "138 1234".
            return phone.substring(0, 3) + " " + phone.substring(3);
        }

        // Example: "13812345678" becomes "138 1234 5678".
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
