/*
 * Horizontal color-swatch picker built on RecyclerView, where each item is a fixed-height cell
 * with a centered color bar and exactly one item is marked selected. A tap goes through the
 * adapter's click listener, which moves the selection and then reports the tapped color to the
 * registered OnColorChangeListener. The selected cell is widened to selectedWidth and its bar is
 * scaled by scaleRatio. Selection changes animate through payload rebinds rather than full
 * rebinds.
 */
package com.solnero.lansongfunc.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansosdk.videoeditor.R;

import recyclerview.adapter.BaseItemAdapter;
import recyclerview.adapter.BaseViewHolder;
import recyclerview.adapter.AdapterGroup;
import recyclerview.adapter.listener.OnItemClickListener;
import app.adapter.list.BaseListAdapter;

import java.util.Arrays;
import java.util.List;

public class ColorView extends RecyclerView {

    /**
     * Palette entries are packed ARGB ints, passed straight to setBackgroundColor; list position
     * in the adapter equals the index here.
     */
    public static final Integer[] COLORS = {
            -1, -5395027, -12829636, -15263466,
            -16777216, -78142, -681588, -1752242,
            -4383435, -4123876, -3127, -663703,
            -283317, -36577, -65514, -3599,
            -74013, -26698, -50022, -65424,
            -9357670, -10018604, -15315858, -6316129};

    public int itemWidth;
    public int dotSize;
    public int selectedWidth;
    public int itemHeight;
    public float scaleRatio;

    public ColorAdapter adapter;
    public OnColorChangeListener listener;

    public ColorView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        itemWidth = getResources().getDimensionPixelOffset(R.dimen.q46);
        dotSize = getResources().getDimensionPixelOffset(R.dimen.q92);
        selectedWidth = getResources().getDimensionPixelOffset(R.dimen.q60);
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.q120);
        // Ratio by which the selected bar grows so its scaled width matches selectedWidth, e.g.
        // itemWidth 40 and selectedWidth 52 give 1.3.
        scaleRatio = selectedWidth * 1.f / itemWidth;
        adapter = new ColorAdapter(itemWidth);

        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new AdapterGroup(new BaseItemAdapter[]{adapter}));
        // The listener fires even when the already-selected item is tapped, because selectPosition
        // returns early but the callback below still runs.
        adapter.setClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer model, int position, int viewType) {
                adapter.selectPosition(position);
                if (listener != null){
                    listener.onColorChanged(model);
                }
            }
        });
    }

    /**
     * Reads the color at the current selection, which starts at index 1 until the user taps
     * another item.
     */
    public int getCheckColor(){
        return adapter.getItemAt(adapter.selectedIndex);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public class ColorAdapter extends BaseListAdapter<Integer> {

        /**
         * Starts at 1, so the second palette entry is shown as selected before any tap;
         * programmatic changes via selectPosition do not notify the outer listener.
         */
        public int selectedIndex = 1;
        public final int itemWidth;

        public ColorAdapter(int itemWidth) {
            this.itemWidth =itemWidth;
            setList(Arrays.asList(COLORS));
        }

        public void selectPosition(int position) {
            // Re-selecting the same item would animate it down and up at once, so nothing is
            // notified.
            if (selectedIndex == position){
                return;
            }
            int lastIndex = selectedIndex;
            selectedIndex = position;

            // Both the newly selected and the previously selected items are refreshed with a
            // payload so each animates in its own direction.
            notifyItemChangedWithPayload(position, 1);
            notifyItemChangedWithPayload(lastIndex, 1);
        }

        @Override
        public BaseViewHolder<Integer> onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout layout = new RelativeLayout(parent.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
            return new ColorViewHolder(layout);
        }

        public class ColorViewHolder extends BaseViewHolder<Integer> {

            public View colorView;
            public ValueAnimator scaleUpAnimator;
            public ValueAnimator scaleDownAnimator;

            public ColorViewHolder(RelativeLayout layout) {
                super(layout);
                colorView = new View(layout.getContext());
                // The bar spans the full normal cell width and is centered, so scaling it around
                // its center widens it evenly on both sides.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, dotSize);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layout.addView(colorView, layoutParams);
            }

            @Override
            public void onBindItem(Integer model, int position, int viewType) {
                colorView.setBackgroundColor(model);
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                float ratio;
                // The selected cell widens its container to selectedWidth and scales the bar by
                // scaleRatio in both axes; others revert to itemWidth and scale 1, undoing any
                // earlier animation.
                if (selectedIndex == position){
                    layoutParams.width = selectedWidth;
                    layoutParams.height = itemHeight;
                    ratio = scaleRatio;
                }else {
                    layoutParams.width = itemWidth;
                    layoutParams.height = itemHeight;
                    ratio = 1f;
                }
                itemView.setLayoutParams(layoutParams);
                colorView.setScaleX(ratio);
                colorView.setScaleY(ratio);
            }

            // Partial rebind: animates the item between normal and selected size
            @Override
            public void onBindItemWithPayload(Integer model, int position, int viewType, @NonNull List<Object> payloadList) {
                boolean isSelected = position == selectedIndex;
                ValueAnimator valueAnimator;
                if (isSelected){
                    // The direction follows the state already stored by selectPosition: growing
                    // for the new selection, shrinking for the old one, over 100 ms.
                    valueAnimator = ValueAnimator.ofFloat(1.f, scaleRatio).setDuration(100);
                }else {
                    valueAnimator = ValueAnimator.ofFloat(scaleRatio, 1.f).setDuration(100);
                }

                // The same LayoutParams object is mutated on every frame and reapplied so the
                // cell's width tracks the bar's scale.
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float ratio = (float) animation.getAnimatedValue();
                        layoutParams.width = (int) (itemWidth * ratio);
                        // Truncating itemWidth * ratio can fall a pixel short, e.g. 40 * 1.3 may
                        // yield 51, so the last frame snaps the width to selectedWidth exactly.
                        if (ratio == scaleRatio){
                            layoutParams.width = selectedWidth;
                        }
                        itemView.setLayoutParams(layoutParams);
                        colorView.setScaleX(ratio);
                        colorView.setScaleY(ratio);
                    }
                });
                valueAnimator.start();
            }
        }
    }


    public interface OnColorChangeListener{
        /**
         * Receives the tapped palette entry as an ARGB int.
         */
        void onColorChanged(int color);
    }
}
