/*
 * Lists audio files and handles each row's buttons for sharing, deleting, playing and renaming.
 * bindItem gives every row a new AudioClickListener that holds the Media and the row's bound
 * position. That listener filters rapid clicks through ClickThrottle, acts on the file, and keeps
 * the list in step with removeItem or refreshItem. When a deletion leaves the list empty, the
 * DeleteListener passed to the constructor is told.
 */
package app.home.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.works.Media;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.export.popup.DeleteConfirmDialog;
import app.export.popup.RenameAudioPopup;
import app.permission.model.AppRouter;
import app.ui.binding.VmAudioBinding;
import app.ui.kit.ClickThrottle;
import app.ui.kit.ResourceHelper;
import app.ui.kit.ToastUtils;
import app.util3.FileUtils2;
import app.util3.ShareHelper;
import widget.adapter.BindingAdapter;

import java.io.File;

/**
 * 音频列表
 */
public class AudioVm extends BindingAdapter<Media, VmAudioBinding> {

    /**
     * May be null; it is checked before use.
     */
    public final DeleteListener deleteListener;

    public AudioVm(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_audio;
    }

    @Override
    public void bindItem(VmAudioBinding binding, Media item, int position, int viewType) {
        binding.setMedia(item);
        // Only the last row is bound as selected; every other row gets false.
        binding.setSelected(position == getItemCount() - 1);
        binding.titleText.setText(item.getName());   //支持动态改名
        binding.setClick(new AudioClickListener(item, position));
    }

    public class AudioClickListener implements View.OnClickListener{
        public Media media;
        /**
         * Captured at bind time; delete and rename use it to update the adapter row.
         */
        public final int position;

        public AudioClickListener(Media media, int position) {
            this.media = media;
            this.position = position;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            // Throttled clicks are still reported to the Sensors auto-tracker before returning, so
            // every path through onClick ends with trackViewOnClick.
            if (!ClickThrottle.isClickAllowed()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            switch (view.getId()) {
                case R.id.btn_share:
                    NewRdSdk.checkRdInit((Activity) view.getContext(), () -> toShareList());
                    break;
                case R.id.btn_delete:
                    // The file is deleted only after the dialog confirms. The empty-list check
                    // runs even when deleteFile fails, so the listener fires whenever the list is
                    // empty at that point.
                    NewRdSdk.checkRdInit((Activity) view.getContext(), () -> new DeleteConfirmDialog(context, () -> {
                        if (FileUtils2.deleteFile(media.getPath())) {
                            removeItem(position);
                            ToastUtils.showToast(ResourceHelper.getString(R.string.delete_success));
                        }
                        if (getItemCount() == 0 && deleteListener != null) {
                            deleteListener.onListEmpty();
                        }
                    }).showCenter());
                    break;
                // Both the cover and the row itself open the player for this file.
                case R.id.iv_cover:
                case R.id.iv_parent:
                    AppRouter.openMp3PlayerHideTitle(context, media.getPath(), true);
                    break;
                case R.id.btn_edit:
                    RenameAudioPopup popup = new RenameAudioPopup(context, null, null);
                    popup.addListener(new RenameAudioPopup.RenameListener() {
                        @Override
                        public void onRenamed(String targetName) {
                            String srcName = media.getPath();
                            Log.i("AudioVm", "path " + srcName);
                            // The renamed file stays in the same folder: /sdcard/Music/a.mp3
                            // renamed to b targets /sdcard/Music/b.mp3, which then goes through
                            // getUniqueFilePath. A path with no slash, or with only a leading one,
                            // is left unrenamed.
                            int fileSepIndex = srcName.lastIndexOf("/");
                            if (fileSepIndex > 0) {
                                String renamedString = srcName.substring(0, fileSepIndex) + "/" + targetName + ".mp3";
                                renamedString = FileUtils2.getUniqueFilePath(renamedString);
                                Log.i("AudioVm", "renamedString " + renamedString);
                                File result = FileUtils2.renameFile(media.getPath(), renamedString);
                                // A null result leaves the Media untouched, so the row keeps
                                // showing the old name.
                                if (result != null) {
                                    media.setName(result.getName());  //同一文件，修应该同时修改名字和路径
                                    // The stored path is renamedString, while the name comes from
                                    // the File that renameFile returned.
                                    media.setPath(renamedString);
                                    refreshItem(position);    //音频重命名，同步列表
                                } else {
                                    Log.v("AudioVm", "result = null !!!!");
                                }
                            }
                        }
                    });
                    popup.showCenter();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void toShareList() {
            ShareHelper.shareFile(context, new File(media.getPath()));
        }
    }

    public interface DeleteListener {
        void onListEmpty();
    }
}
