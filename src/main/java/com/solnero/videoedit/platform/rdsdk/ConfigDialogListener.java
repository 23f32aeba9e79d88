/*
 * Base for a config dialog listener: subclasses must handle the saved ConfigData, while dismiss
 * and cancel are empty hooks that subclasses may override.
 */
package com.solnero.videoedit.platform.rdsdk;

import android.content.DialogInterface;

/**
 * 功 能：对话框 监听类
 */
public abstract class ConfigDialogListener implements DialogInterface.OnDismissListener {


    public abstract void onSaveConfigData(ConfigData configData);

    public ConfigDialogListener() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public void onCancel() {
    }
}
