/*
 * Dialog button handler that puts the device-info text onto the system clipboard as plain text,
 * shows a long toast, and then reports the click to the analytics helper. The clipboard service
 * and the toast both get their context from the fragment's host activity through its static
 * accessors.
 */
package app.settings.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CopyDeviceInfoListener implements DialogInterface.OnClickListener {
  public final SettingMenuFragment fragment;
  /**
   * The exact device-info string shown in the dialog that builds this listener.
   */
  public final String text;

  public CopyDeviceInfoListener(final SettingMenuFragment fragment, final String text) {
    this.fragment = fragment;
    this.text = text;
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(DialogInterface dialog, int which) {
    ClipboardManager clipboard = (ClipboardManager) SettingMenuFragment.getCopyDeviceActivity(fragment).getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("copy from demo", text);
    clipboard.setPrimaryClip(clip);
    Toast.makeText(SettingMenuFragment.getCopyDeviceToastActivity(fragment), "已复制", Toast.LENGTH_LONG).show();

    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
  }
}
