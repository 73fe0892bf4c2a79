/*
 * Listens to the checkbox of one DownloadFile. Each change stores the new checked state on the
 * file first. It then sends a new Message with what = 1 to the adapter's handler, so the handler
 * runs after the model is already updated.
 */
package app.ui.adapter;

import android.os.Message;
import android.widget.CompoundButton;

import browser.fast.light.models.DownloadFile;

public final class DownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final DownloadAdapter adapter;
  public final DownloadFile file;

  public DownloadCheckListener(DownloadAdapter adapter, DownloadFile file) {
    this.adapter = adapter;
    this.file = file;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    file.setChecked(isChecked);
    Message msg = new Message();
    msg.what = 1;
    adapter.handler.sendMessage(msg);
  }
}
