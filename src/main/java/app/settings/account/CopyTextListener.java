/*
 * Dialog button handler used by the channel-name dialog. It copies the given text to the system
 * clipboard as plain text, shows a long toast, and then reports the click to the analytics helper.
 * Both the clipboard service and the toast reach the fragment's host activity through its static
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

public class CopyTextListener implements DialogInterface.OnClickListener {
  public final SettingMenuFragment fragment;
  /**
   * The exact text shown in the dialog message.
   */
  public final String text;

  public CopyTextListener(final SettingMenuFragment fragment, final String text) {
    this.fragment = fragment;
    this.text = text;
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(DialogInterface dialog, int which) {
    ClipboardManager clipboard = (ClipboardManager) SettingMenuFragment.getActivity(fragment).getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("copy from demo", text);
    clipboard.setPrimaryClip(clip);
    Toast.makeText(SettingMenuFragment.getCopyTextActivity(fragment), "已复制", Toast.LENGTH_LONG).show();

    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
  }
}
