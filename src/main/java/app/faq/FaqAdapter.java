/*
 * Shows FAQ entries as rows of question text. A tap opens an in-app detail page with the question
 * and answer, or follows the entry's route path. Each tap also builds an analytics click event
 * named by the row's position and passes the view to the auto-track helper. Items arrive through
 * addItems, which appends them and refreshes the whole list.
 */
package app.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.permission.model.AppRouter;
import app.permission.model.RouteNavigator;
import app.util3.SensorsTracker;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    public List<FaqData> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        final FaqData data = items.get(position);
        // A null entry returns early, so a recycled row keeps the text and click listener it last
        // had.
        if (data == null) {
            return;
        }

        holder.titleView.setText(data.getQuestion());
        holder.itemView.setOnClickListener(v -> {
            // Detail entries open the detail page. These are type 0, which includes any entry
            // whose type was never set. Other types navigate only when a route path is present;
            // without one the tap still reaches the tracking below.
            if (data.getType() == FaqData.TYPE_DETAIL) {
                AppRouter.openFaqDetail(holder.itemView.getContext(), data.getQuestion(), data.getAnswer());
            } else if (data.getUrl() != null) {
                RouteNavigator.createPostcard(data.getUrl()).navigation(holder.itemView.getContext());
            }
            HdClick hdClick = new HdClick();
            hdClick.setHd_aname("常见问题_问题");
            hdClick.setHd_click_type(HdClickType.Others);
            hdClick.setHd_title("常见问题");
            // Uses the position captured at bind time. Indexes 0 to 2 match the first three
            // entries FaqFragment adds, so reordering that list changes what these events are
            // named.
            switch (position) {
                case 0:
                    hdClick.setHd_name("查找导出视频");
                    break;
                case 1:
                    hdClick.setHd_name("查找导出音频");
                    break;
                case 2:
                    hdClick.setHd_name("草稿丢失");
                    break;
            }
            // Past index 2 no name is set here, and the event is sent only when a non-empty name
            // exists.
            if (hdClick.getHd_name() != null && !hdClick.getHd_name().isEmpty()) {
                SensorsTracker.trackClick(hdClick);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this viewType and inflates the same layout for every type.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false));
    }

    public void addItems(List<FaqData> itemList) {
        items.addAll(itemList);
        // Rebinds every row, which also refreshes the positions captured by the click listeners.
        notifyDataSetChanged();
    }

    public static class FaqViewHolder extends RecyclerView.ViewHolder {
        public ImageView enterIcon;
        public TextView titleView;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            this.enterIcon = itemView.findViewById(R.id.faq_enter);
            this.titleView = itemView.findViewById(R.id.faq_title);
        }
    }
}
