package com.dordavia.demo;

import android.os.Bundle;
import android.view.View;

import com.dordavia.VideoEditActivity;

/**
 * The single-function editor: the editor opened straight on one panel of its menu, given by the
 * menu entry's id in "function_menu_id".
 */
public class VideoEditAloneActivity extends VideoEditActivity {
    public static final String EXTRA_FUNCTION = "function_menu_id";

    /** Told when a panel's edit ends; 1 means all changes were cancelled. */
    public interface OnStickerEditListener {
        void onEditFinished(int result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View entry = findViewById(getIntent().getIntExtra(EXTRA_FUNCTION, View.NO_ID));
        if (entry != null) {
            onMenuClick(entry);
        }
    }
}
