/*
 * A ViewPager page-change listener that also stores and returns its page data list.
 */
package util.log;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public interface PagedDataHolder<T> extends ViewPager.OnPageChangeListener {

    void setmDatas(List<T> list);


    List<T> getmDatas();

}
