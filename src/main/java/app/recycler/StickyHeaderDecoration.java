/*
 * Leaves bottomOffset pixels under each item and floats a header for the current section above the
 * RecyclerView. On the first onDrawOver an overlay FrameLayout holding headerContainer is added to
 * rootView, shifted to the list's position in the window. On every pass the first attached child's
 * adapter position is mapped to a sticky position through the registry; -1 hides the container,
 * and a new position rebinds the header shown in it. The first attached child whose own position
 * is sticky then pushes the header up as it nears the top. The lazily built overlay and
 * currentHeaderPosition are the state kept between passes.
 */
package app.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 粘黏列表标题装饰器
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Registry that answers the sticky position lookups and creates and binds the header views.
     */
    public ItemRegistry headerAdapter;

    /**
     * 背景画笔
     */
    public Paint backgroundPaint;

    /**
     * 背景偏移量
     */
    public int bottomOffset=2;

    /**
     * Host of the overlay; if null at the first draw, the RecyclerView's root view, cast to
     * ViewGroup, is used.
     */
    public  ViewGroup rootView;


    /**
     * Without rootView, the overlay goes into the RecyclerView's root view.
     */
    @Deprecated
    public StickyHeaderDecoration(ItemRegistry headerAdapter) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setStyle(Paint.Style.FILL);
        this.headerAdapter = headerAdapter;
    }

    public StickyHeaderDecoration(ItemRegistry headerAdapter, ViewGroup rootView ) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setStyle(Paint.Style.FILL);
        this.headerAdapter = headerAdapter;
        this.rootView=rootView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 每个item底部留出bottomOffset的间隔
        outRect.set(0,0,0,bottomOffset);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }


    /**
     * Scans attached children in layout order and returns the first whose adapter position the
     * registry marks sticky, or null; that child is the one that pushes the header up.
     */
    private View findStickyChild(RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (headerAdapter.isStickyPosition(pos)) {
                return child;
            }
        }
        return null;
    }
    /**
     * 根据位置pos，找到对应的View
     * 如果View为null，则为该位置创建一个并添加到容器中
     * 最后将所有其他View隐藏，把pos位置对应的View显示
     */
    private View bindHeader( final int position ) {
        // Headers are found by a tag equal to the position as a string, e.g. "12" for position 12;
        // a miss creates and adds a new header, a hit rebinds the existing view.
        View headerView = headerContainer.findViewWithTag("" + position);
        if (headerView == null) {
            headerView = headerAdapter.createHeaderView(headerContainer, position);
            if (headerView != null) {
                headerContainer.addView(headerView);
            }
        } else {
            headerAdapter.bindHeaderView(headerView, position);
        }
        // Earlier headers stay in the container set to GONE, so only the one for this position is
        // visible; if creation returned null, every child ends up hidden.
        for (int i = 0; i < headerContainer.getChildCount(); i++) {
            View child = headerContainer.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child == headerView) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
        return headerView;
    }
    /**
     * 显示headerView，移除容器中除childItem和headerView以外的子View；
     * 容器中没有headerView时将其添加进去
     */
    private void updateHeaderChildren(final ViewGroup headerContainer, final View childItem, final View headerView) {
        boolean contains = false;
        for (int i = 0; i < headerContainer.getChildCount(); i++) {
            View child = headerContainer.getChildAt(i);
            if (child == childItem) {
                continue;
            }
            if (child == headerView) {
                child.setVisibility(View.VISIBLE);
                contains = true;
            } else {
                headerContainer.removeView(child);
            }
        }
        if (!contains) {
            headerContainer.addView(headerView);
        }
    }

    /**
     * 在每个item下方画背景
     */
    private void drawHeaderBackground(final Canvas c, final RecyclerView parent) {
        // Paints a black band bottomOffset tall across the padded width, filling the gap
        // getItemOffsets leaves under each child when bottom margins are 0.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + bottomOffset;

            if(backgroundPaint != null) {
                c.drawRect(left, top, right, bottom, backgroundPaint);
            }
        }
    }



    /**
     * Created on the first onDrawOver; bindHeader reads it, so it can only run after that.
     */
    public FrameLayout headerContainer ;

    /**
     * 标题浮栏布局
     */
    public FrameLayout overlayLayout;

    /** RecyclerView在Window中的坐标 */
    public  int[] viewLocation =new int[2];
    /** 根布局在Window中的坐标 */
    public  int[] rootLocation =new int[2];

    /**
     * NO_POSITION means no header is bound; it is reset whenever no sticky position applies, so
     * the next one is rebound even if it equals the old one.
     */
    public int currentHeaderPosition = RecyclerView.NO_POSITION;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // 1. 寻找屏幕上第一个可见的Item
        // 2. 找到第一个可见的Item上面的header,并刷新显示内容
        // 3. 找到下一个item(Sticky)的位置所对应距离当前Item的顶部距离
        // 4. 如果该距离小于header高度，则将header上移
        if (overlayLayout == null){
            // Built once, on the first draw, because the context and root view are taken from
            // parent here.
            overlayLayout = new FrameLayout(parent.getContext());
            headerContainer = new FrameLayout(parent.getContext());
            overlayLayout.addView(headerContainer);

            parent.getLocationInWindow(viewLocation);
            // 把浮层添加到根视图中，显示在所有View的上面
            if (rootView==null){
                rootView = (ViewGroup) parent.getRootView();
            }
            rootView.getLocationInWindow(rootLocation);
            // Offset of the list from the root's top in window coordinates, e.g. a list at y = 300
            // and a root at y = 0 give a 300 px shift, so the overlay starts at the list's top
            // edge.
            int dy = viewLocation[1]-rootLocation[1];
            overlayLayout.setTranslationY(dy);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.addView(overlayLayout, params);
        }

            final View child = parent.getChildAt(0) ;

            //获取当前可见item所属列表列表项的位置pos,然后找到当前子View位置
            int pos = parent.getChildAdapterPosition(child);
            //获得position位置可能所属灯悬浮显示的条目位置
            int position = headerAdapter.getStickyPosition(pos);


            Log.d("TestItemDecoration","pos:"+pos+"   currentSticyPosition:"+position);
            // -1 means the first child belongs to no sticky section: the header is hidden and the
            // cached position cleared.
            if (position == -1) {
                headerContainer.setVisibility(View.GONE);
                currentHeaderPosition = RecyclerView.NO_POSITION;
                return;
            }
            headerContainer.setVisibility(View.VISIBLE);

            // Rebinding only on a change leaves the header views untouched while scrolling inside
            // one section.
            if (currentHeaderPosition != position) {
                currentHeaderPosition = position;
                bindHeader(position);
            }

            // 寻找下一个Item的Header的位置
            View next = findStickyChild(parent);
            // With no sticky child attached, the header keeps its previous translation.
            if (next ==null) return;
            int top = next.getTop();
            // Push-up: with a 60 px header and the next sticky item's top at 40, the translation
            // is -20, so the header's bottom meets that item; a top at or above 0, or lower than
            // the header's height, leaves it at 0.
            int height = headerContainer.getMeasuredHeight();
            if (top <= 0){
                headerContainer.setTranslationY(0);
            }else if ((top > 0) && (top <= height)) {
                headerContainer.setTranslationY(-height + top);
            } else {
                headerContainer.setTranslationY(0);
            }
    }

}
