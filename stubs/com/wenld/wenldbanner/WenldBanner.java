// Stand-in for the wenld banner library (com.wenld.wenldbanner.WenldBanner): pages the data through a
// ViewPager built by a HolderCreator, optionally looping and turning by itself every 3 s, with an
// indicator placed by RelativeLayout rules and a click listener given the data position.
package com.wenld.wenldbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wenld.wenldbanner.helper.HolderCreator;
import com.wenld.wenldbanner.helper.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WenldBanner<T> extends RelativeLayout {
    private static final int LOOP_FACTOR = 1000;
    private static final long TURN_MS = 3000;
    private final ViewPager pager;
    private HolderCreator<T> creator;
    private final List<T> data = new ArrayList<>();
    private boolean canLoop;
    private boolean autoTurning;
    private PageIndicatorListener indicatorListener;
    private View indicatorView;
    private OnPageClickListener clickListener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!autoTurning || data.size() < 2) return;
            int next = pager.getCurrentItem() + 1;
            pager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            postDelayed(this, TURN_MS);
        }
    };
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return canLoop && data.size() > 1 ? data.size() * LOOP_FACTOR : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % data.size();
            ViewHolder holder = creator.createViewHolder(getContext(), container, index, creator.getViewType(index));
            creator.onBind(getContext(), holder, index, data.get(index));
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(index);
            });
            container.addView(holder.itemView);
            return holder.itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public WenldBanner(Context context) {
        this(context, null);
    }

    public WenldBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorListener != null && !data.isEmpty()) indicatorListener.onPageSelected(position % data.size());
            }
        });
    }

    public WenldBanner<T> setPages(HolderCreator<T> creator, List<T> list) {
        this.creator = creator;
        data.clear();
        data.addAll(list);
        pager.setAdapter(adapter);
        if (indicatorListener != null) indicatorListener.onDataChanged(data.size());
        return this;
    }

    public WenldBanner<T> setPageIndicatorListener(PageIndicatorListener listener) {
        indicatorListener = listener;
        listener.onDataChanged(data.size());
        return this;
    }

    public WenldBanner<T> setIndicatorView(View view) {
        if (indicatorView != null) removeView(indicatorView);
        indicatorView = view;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** RelativeLayout rules for the indicator, e.g. ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL */
    public WenldBanner<T> setIndicatorAlign(int[] rules) {
        if (indicatorView != null) {
            LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
            for (int rule : rules) lp.addRule(rule);
            indicatorView.setLayoutParams(lp);
        }
        return this;
    }

    public WenldBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        int real = data.isEmpty() ? 0 : pager.getCurrentItem() % data.size();
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(canLoop && data.size() > 1 ? data.size() * (LOOP_FACTOR / 2) + real : real, false);
        return this;
    }

    public WenldBanner<T> setAutoTurning(boolean autoTurning) {
        this.autoTurning = autoTurning;
        removeCallbacks(turn);
        if (autoTurning) postDelayed(turn, TURN_MS);
        return this;
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void setOnItemClickListener(OnPageClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
