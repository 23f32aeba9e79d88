package com.dordavia.hundun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.hundun.adapter.MaterialsSection;
import com.dordavia.hundun.fragment.MaterialsFragment;

import com.rd.AppSdkUtil;
import com.solnero.videoedit.platform.rdsdk.RdIntercept;

import app.net.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.effect.list.GalleryAdapter;
import e.y.editor.timeline.MediaItem2;
import server.AppServer;

/** F4: the material picker lists the server's materials by type and downloads a picked one. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsFragmentTest {

    public static class Host extends AppCompatActivity implements GalleryAdapter.AdapterCallback {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.custom);
            setContentView(root);
        }

        @Override
        public boolean isCutVisible() {
            return true;
        }

        @Override
        public void onItemChecked(int position) {
        }

        @Override
        public void onItemSelected(MediaItem2 item) {
        }

        @Override
        public boolean isSelectionMode() {
            return false;
        }

        @Override
        public boolean isShowCamera() {
            return false;
        }

        @Override
        public boolean isShowSelectBox() {
            return false;
        }

        @Override
        public int getMaxSelectCount() {
            return 1;
        }

        @Override
        public int getPosition() {
            return 0;
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Before
    public void setUp() throws Exception {
        AppServer.shared();
        ApiClient.setServer(AppServer.shared().url());
        // what the SDK init (RdSdk.checkRdInit) registers
        AppSdkUtil.getInstance().setMenuIntercept(new RdIntercept());
    }

    @Test
    public void listsMaterialsAndDownloadsThePickedOne() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MaterialsFragment fragment = new MaterialsFragment();
        final String[] added = new String[1];
        fragment.setCallBack(new MaterialsSection.CallBack() {
            @Override
            public void onAdd(String logoUrl, String path) {
                added[0] = path;
            }

            @Override
            public void onEdit(String logoUrl, String path) {
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();

        waitFor(() -> fragment.materialsAdapter.getItemCount() > 0);
        assertTrue(fragment.materialTypeAdapter.getItemCount() > 0);
        RecyclerView list = fragment.rvMaterials;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // position 0 is the first section's header, 1 its first material
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        assertNotNull(holder);
        holder.itemView.findViewById(R.id.iv_cover).performClick();

        waitFor(() -> added[0] != null);
        assertNotNull(added[0]);
        assertTrue(new File(added[0]).length() > 0);
    }
}
