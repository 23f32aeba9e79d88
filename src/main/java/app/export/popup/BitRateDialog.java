/*
 * Hosts a BitRateAdapter supplied by the caller in a vertical list inside a dialog that closes on
 * an outside touch. The caller keeps the adapter, so it can read selectedIndex after the dialog is
 * gone.
 */
package app.export.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnero.videoedit.R;

import app.recycler.MultiTypeAdapter;
import app.ui.binding.BitChoosePopBinding;
import app.ui.popup.AnimatedDialog;

public class BitRateDialog extends AnimatedDialog<BitChoosePopBinding> {

    public BitRateDialog(Context context, BitRateAdapter adapter) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_bit_choose, null), true);

        binding.listView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is wrapped in MultiTypeAdapter before it is handed to the RecyclerView.
        binding.listView.setAdapter(new MultiTypeAdapter(adapter));
    }

    public void onDismissClick(View view)
    {
        dismissDialog();
    }
}
