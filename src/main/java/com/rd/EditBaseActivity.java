package com.rd;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import e.y.editor.TimeFormatter;

/**
 * Base of the single-function edit screens: view look-up, messages, leaving with confirmation, and
 * the export entry (IExport).
 */
public abstract class EditBaseActivity extends FragmentActivity implements IExport {
    protected String TAG = getClass().getSimpleName();

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    public void onToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** ms as mm:ss.S */
    public String getTime(int ms) {
        return TimeFormatter.format(ms, true, true);
    }

    /** Asks before leaving the edit; confirming runs onLeave. */
    public void goBack(Runnable onLeave) {
        new ExitEditPop(this, onLeave).show();
    }

    @Override
    public Activity getExportActivity() {
        return this;
    }
}
