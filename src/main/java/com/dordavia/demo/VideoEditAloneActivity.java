package com.dordavia.demo;

import android.os.Bundle;
import android.view.View;

import com.dordavia.R;
import com.dordavia.VideoEditActivity;

/**
 * The single-function editor: the editor opened straight on one panel of its menu (or of its clip
 * menu), given by the menu entry's id in "function_menu_id".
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
        int function = getIntent().getIntExtra(EXTRA_FUNCTION, View.NO_ID);
        View entry = findViewById(function);
        if (entry != null) {
            onMenuClick(entry);
        } else if (function != View.NO_ID) {
            // an entry of the clip menu, tapped once the menu is shown
            onMenuClick(findViewById(R.id.menu_clip));
            findViewById(R.id.edit_panel).post(() -> {
                View clipEntry = findViewById(function);
                if (clipEntry != null) {
                    clipEntry.performClick();
                }
            });
        }
    }
}
