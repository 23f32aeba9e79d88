/*
 * A square grid for a list of image paths that shows one, three or four ImageViews, plus a white
 * count label for some counts. setData copies the paths, and refreshViews then trims or adds child
 * ImageViews to the number getImageViewSize allows, reusing existing ones. onMeasure sizes the
 * layout as a width-by-width square and gives each child an exact size. onLayout places the
 * children using the first child's measured width as the cell side, with gap between cells.
 * imageViews and countView are the shared state: measuring and layout read them, and only
 * refreshViews and setData change them.
 */
package com.solnero.lansongfunc.common.views.images;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个图片展示布局
 */
public class ImageGridLayout extends ViewGroup {

    /**
     * Spacing in pixels between cells, used both when measuring and when positioning children.
     */
    public int gap = 30;

    /**
     * Copy of the last list passed to setData; its size decides how many ImageViews exist and
     * whether the count label shows.
     */
    public List<String> imagePaths = new ArrayList<>();
    /**
     * ImageViews in child order; refreshViews keeps its length equal to getImageViewSize.
     */
    public List<ImageView> imageViews = new ArrayList<>();

    /**
     * Created the first time a count must be shown, then kept and reused; it stays null until
     * then.
     */
    public TextView countView;

    public ImageGridLayout(Context context) {
        super(context);
    }

    public ImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null for any index outside the list, so refreshViews can use null to mean "no view
     * yet at this slot".
     */
    private ImageView getImageViewAt(int index) {
        if (index >= 0 && index < imageViews.size()) {
            return imageViews.get(index);
        } else {
            return null;
        }
    }

    /**
     * 根据数据源提供的图片数量，应该生成多少个ImageView
     */
    private int getImageViewSize() {
        // Maps path count to view count: 0 gives 0, 1 or 2 give a single full view, 3 gives 3, and
        // any count of 4 or more is capped at 4 (e.g. 7 paths give 4 views).
        int size = imagePaths.size();
        if (size == 1 || size == 2) {
            return 1;
        } else if (size == 3) {
            return 3;
        } else if (size >= 4) {
            //超过4张时只显示4张
            return 4;
        } else {
            //没有图片时不生成ImageView
            return 0;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int imageSize = imageViews.size();
        // Converts the parent-relative bounds into this view's own coordinates: r and b become
        // width and height, and l and t become 0.
        r -= l;
        b -= t;
        l = 0;
        t = 0;
        if (imageSize == 1) {
            //如果是一张图片的话，使用这个大小的全部
            ImageView imageView = imageViews.get(0);
            imageView.layout(l, t, r, b);
        } else if (imageSize == 3) {
            //如果是3张图片的话，布局的规则为：上面两张图片与下面一张通栏展示
            ImageView leftImage = imageViews.get(0);
            // The cell side comes from the first child's measured width. For example, with
            // viewSize 1030 and gap 30 it is 500, so the right cell starts at 530.
            int offsetTop = leftImage.getMeasuredWidth();
            leftImage.layout(l, t, offsetTop, t + offsetTop);
            ImageView rightImage = imageViews.get(1);
            // Right and bottom cells extend to r and b, so any odd pixel left by integer halving
            // goes to them. For example, with width 1001 and gap 30 the left cell is 485 wide and
            // the right cell is 486.
            rightImage.layout(l + offsetTop + gap, t, r, t + offsetTop);

            //最后一张图
            ImageView lastImage = imageViews.get(2);
            // The bottom image spans the full width below the top row, matching the full-width
            // spec onMeasure gave the third child.
            lastImage.layout(l, t + offsetTop + gap, r, b);
        } else if (imageSize == 4) {
            ImageView topLeft = imageViews.get(0);
            int width = topLeft.getMeasuredWidth();
            topLeft.layout(l, t, width, t + width);
            ImageView topRight = imageViews.get(1);
            topRight.layout(l + width + gap, t, r, t + width);
            ImageView bottomLeft = imageViews.get(2);
            // In the 2x2 case the bottom row starts one cell plus one gap down and stretches to
            // the bottom edge.
            bottomLeft.layout(l, t + width + gap, width, b);
            ImageView bottomRight = imageViews.get(3);
            bottomRight.layout(l + width + gap, t + width + gap, r, b);
        }

        if (countView != null) {
            // Pins the label to a 100x100 square at the bottom-right corner, matching the exact
            // 100x100 spec from onMeasure. When there are 2 paths it overlays the single full
            // image.
            countView.layout(r - 100, b - 100, r, b);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is read; the height spec is ignored, so the height follows the
        // width.
        int viewSize = MeasureSpec.getSize(widthMeasureSpec);

        int size = imageViews.size();
        // When there are no paths or no views, the layout takes the full width and zero height,
        // and no child is measured.
        if (size != 0 && imagePaths.size() != 0) {
            setMeasuredDimension(viewSize, viewSize);

            if (countView != null) {
                countView.measure(MeasureSpec
                                .makeMeasureSpec(100, MeasureSpec.EXACTLY),
                        MeasureSpec
                                .makeMeasureSpec(100, MeasureSpec.EXACTLY));
            }

            int imageWidth = 0;
            int imageHeight = 0;
            if (size == 1) {
                //如果只有一个，使用自身大小
                imageWidth = viewSize;
                imageHeight = viewSize;
            } else if (size == 3) {
                //分二份，并预留出间距
                imageWidth = (viewSize - gap) / 2;
                imageHeight = (viewSize - gap) / 2;
            } else if (size == 4) {
                //这时肯定就是4
                imageWidth = (viewSize - gap) / 2;
                imageHeight = imageWidth;
            }

            int imageWidthSpec = MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.EXACTLY);
            int imageHeightSpec = MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.EXACTLY);
            for (int i = 0; i < size; i++) {
                ImageView imageView = imageViews.get(i);
                // The third child of a 3-image grid gets a full-width, half-height spec instead of
                // the square cell spec.
                if (size == 3 && i == 2) {
                    imageWidthSpec = MeasureSpec.makeMeasureSpec(viewSize, MeasureSpec.EXACTLY);
                    imageHeightSpec = MeasureSpec.makeMeasureSpec((viewSize - gap) / 2, MeasureSpec.EXACTLY);

                    imageView.measure(imageWidthSpec, imageHeightSpec);
                } else {
                    imageView.measure(imageWidthSpec, imageHeightSpec);
                }
            }
        } else {
            //空的话，使用0
            setMeasuredDimension(viewSize, 0);
        }
    }

    /**
     * Replaces the paths with a copy of the given list, which must not be null. An empty list
     * removes every child, including the count label, and returns early.
     */
    public void setData(List<String> imagePaths) {
        this.imagePaths.clear();
        this.imagePaths.addAll(imagePaths);

        if (this.imagePaths.size() == 0) {
            //没有图片，清除所有的东西
            imageViews.clear();
            removeAllViews();
            return;
        }
        refreshViews();

        requestLayout();//主动进行重新布局
    }


    /**
     * 根据数据来刷新不同的视图
     */
    private void refreshViews() {
        // Reconciles the child ImageViews with the current paths. It drops surplus views from the
        // end first, then fills any missing slots with new ImageViews.
        int imageSizeCanShow = getImageViewSize();

        // A positive difference is the number of trailing views to remove. For example, going from
        // 4 paths to 1 path removes 3 views.
        int size = imageViews.size() - imageSizeCanShow;
        if (size > 0) {
            //只要大于0，肯定是需要清除掉一部分ImageView
            for (int i = 0; i < size; i++) {
                ImageView lastImage = imageViews.get(imageViews.size() - 1);
                imageViews.remove(lastImage);
                removeView(lastImage);
            }
        }

        // Slots that already hold a view keep it; only indices at or beyond the list size get a
        // new ImageView, which is appended in order.
        for (int i = 0; i < imageSizeCanShow; i++) {
            //已存在的ImageView直接复用，不需要新建
            if (getImageViewAt(i) == null) {
                ImageView imageView = new ImageView(getContext());
                imageViews.add(imageView);
                addView(imageView);
            }
        }

        // The label is shown exactly when the count is 2 or 5 and above, i.e. when fewer views
        // exist than paths. For example, 6 paths give 4 views and the label "6".
        int imageSize = imagePaths.size();

        //图片数量为0、1、3、4时不显示数量，否则额外显示一个TextView
        boolean isFullSelect = imageSize == 0
                || imageSize == 1
                || imageSize == 3
                || imageSize == 4;
        if (isFullSelect) {
            //不需要再次显示，隐藏掉
            if (countView != null) {
                countView.setVisibility(GONE);
            }
        } else {
            if (countView == null) {
                countView = new TextView(getContext());
            }
            // Detaching first lets the label be re-added even if it is still a child, and adding
            // it last puts it after the ImageViews in drawing order, so it draws on top.
            ViewGroup parentView = (ViewGroup) countView.getParent();
            if (parentView != null) {
                parentView.removeView(countView);
            }
            addView(countView);

            countView.setVisibility(VISIBLE);
            countView.setTextColor(Color.WHITE);
            countView.setText(String.valueOf(imageSize));
        }
    }

}
