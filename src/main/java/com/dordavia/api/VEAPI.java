package com.dordavia.api;

import android.content.Context;

import java.io.File;

import app.util3.AppContext;

/**
 * The editor's unfinished edit: kept as drafts/editing.json (the draft format of SdkEntry) until it
 * is continued or cleared.
 */
public class VEAPI {
    private static final VEAPI INSTANCE = new VEAPI();

    public static VEAPI getInstance() {
        return INSTANCE;
    }

    public File editingFile() {
        return new File(new File(AppContext.getContext().getFilesDir(), "drafts"), "editing.json");
    }

    public boolean existsEditingShortVideo() {
        return editingFile().isFile();
    }

    public void continueShortVideoEdit(Context context, int requestCode) {
        SdkEntry.Draft draft = SdkEntry.Draft.read(editingFile());
        if (draft != null) {
            SdkEntry.onEditDraft(context, draft, requestCode);
        }
    }

    public void clearEditingShortVideo() {
        editingFile().delete();
    }
}
