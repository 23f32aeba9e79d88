/*
 * Popup with a text field for renaming audio. Input is filtered and capped as it is typed. On
 * confirm, the current text goes to each registered RenameListener before the onConfirm Runnable
 * runs. Any click dismisses the popup, and dismissal empties the listener list, so listeners must
 * be added again for each use.
 */
package app.export.popup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.PopRenameAudioBinding;
import app.ui.popup.BindingPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class RenameAudioPopup
        extends BindingPopup<PopRenameAudioBinding>
        implements View.OnClickListener {

    public List<RenameListener> listeners = new ArrayList<>();
    public Runnable onConfirm;
    public Runnable onCancel;

    public RenameAudioPopup(Context context, Runnable onConfirm, Runnable onCancel) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_rename_audio, null));
        mDataBinding.setClick(RenameAudioPopup.this);
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects the whole inserted chunk if it holds a slash, backslash, <, >, ?, :, *,
                // |, double quote or }. Pasting "a/b" inserts nothing, while "ab" passes;
                // returning null keeps the input as typed.
                if (Pattern.compile("[/\\\\<>?:*|\\\"}]").matcher(source.toString()).find()) {

                    return "";
                }
                return null;
            }
        };

        InputFilter specialCharacterFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {

                    return "";
                } else {
                    return null;
                }
            }
        };
        // Filters run in order, so text with a forbidden character is dropped before LengthFilter
        // trims the rest to at most 10 characters.
        mDataBinding.inputView.setFilters(new InputFilter[] {inputFilter, new InputFilter.LengthFilter(10) });
        mDataBinding.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon and the hint's enabled state follow whether the field holds any
                // text.
                boolean enable = s.length() > 0;
                mDataBinding.inputView.setClearIcon(enable);
                mDataBinding.hintView.setEnabled(enable);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (onCancel != null) {
                    onCancel.run();
                }
                break;
            case R.id.btn_confirm:
                // Listeners get the text before onConfirm runs; an empty field is passed on as an
                // empty string.
                for (RenameListener listener : listeners) {
                    listener.onRenamed(mDataBinding.inputView.getEditableText().toString());
                }
                if (onConfirm != null) {
                    onConfirm.run();
                }
                break;
        }

        // Every id, matched or not, dismisses the popup.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDissmiss() {
        super.onDissmiss();

        // Listeners are dropped on each dismissal, so addListener must be called again before the
        // popup is shown again.
        listeners.clear();
    }

    public void addListener(RenameListener l) {
        listeners.add(l);
    }

    public interface RenameListener {
        void onRenamed(String text);
    }
}
