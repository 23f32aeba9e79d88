/*
 * Popup listing text options in a RecyclerView, with a localized cancel entry appended whenever
 * items are set. Tapping the last row dismisses the popup, and tapping any other row reports its
 * position to the listener. The setters return this, so calls can be chained.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolin.frame.R;

import app.ui.kit.ResourceHelper;
import app.recycler.BaseViewHolder;
import app.recycler.MultiTypeAdapter;
import app.recycler.OnItemClickListener;
import app.recycler.TypedItemProvider;

import java.util.ArrayList;
import java.util.List;

public class OptionPopup extends BasePopup
{
    public OptionAdapter adapter;
    public RecyclerView recyclerView;
    public OptionPopup(Context context) {
        // Uses BasePopup(View), so the list is full width, wraps its height and closes on outside
        // touches.
        super(new RecyclerView(context));
        recyclerView = (RecyclerView) getContentView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OptionAdapter();
        recyclerView.setAdapter(new MultiTypeAdapter(adapter));
        // Replaces the transparent background that BasePopup set.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D3D3D3")));
    }

    // 末尾追加“取消”项后交给适配器
    private void populate(List<? super Option> items)
    {
        // The cancel entry is added to the passed list itself, so the caller's list changes too.
        items.add(new CancelOption());
        adapter.addItems(items);
    }

    public OptionPopup setStringItems(List<String> items)
    {
        if(items == null){
            return this;
        }
        List<Option> optionList = new ArrayList<>();
        for (String item : items) {
            // Wraps each string in an Option that returns it unchanged.
            optionList.add(new Option() {
                @Override
                public String getData() {
                    return item;
                }
            });
        }
        populate(optionList);
        return this;
    }

    public OptionPopup setStringArray(String[] items){
        if(items == null){
            return this;
        }
        List<Option> optionList = new ArrayList<>();
        for (String item : items) {
            optionList.add(new Option() {
                @Override
                public String getData() {
                    return item;
                }
            });
        }
        populate(optionList);
        return this;
    }

    /**
     * Accepting a supertype list means a List<Object> also works, since populate must add a
     * CancelOption to it.
     */
    public OptionPopup setItems(List<? super Option> items)
    {
        if(items == null){
            return this;
        }
        populate(items);
        return this;
    }

    public OptionPopup setListener(OptionSelectListener listener)
    {
        this.listener = listener;
        return this;
    }

    public OptionSelectListener listener;
    public interface OptionSelectListener{
        void onOptionSelected(OptionPopup popup, int index);
    }

    public class OptionAdapter<T extends Option> extends TypedItemProvider<T>{
        public OptionAdapter() {
            setOnItemClickListener(new OnItemClickListener<T>() {
                @Override
                public void onItemClick(T data, int adapterPosition, int layoutPosition) {
                    // 最后一项是“取消”
                    if(adapterPosition == OptionAdapter.this.getItemCount()-1){
                        OptionPopup.this.dismiss();
                    }else if(listener != null){
                        listener.onOptionSelected(OptionPopup.this, adapterPosition);
                    }
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            // Every row uses the same layout, and its text view shows getData.
            return R.layout.model_string;
        }

        @Override
        public void bindItem(BaseViewHolder<T> holder, T item, int viewType, int position) {
            holder.setText(R.id.text, item.getData());
        }
    }

    public interface Option{String getData();}
    public static class CancelOption implements Option{
        @Override
        public String getData() {
            // Read when bound, so the current string resource is used.
            return ResourceHelper.getString(R.string.string_cancel);
        }
    }
}
