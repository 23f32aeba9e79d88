/*
 * Builds the pages of a ViewPager from a list of TypeBean categories, adds one extra named entry
 * and chooses the page to open first. The constructor inserts that entry into the caller's own
 * list, copies the result into pages and posts a delayed setCurrentItem on the pager. getCount,
 * getItem and getPageTitle all read pages by position. getItem gives entries with an empty id a
 * latest-items fragment and every other entry a template fragment for that id.
 */
package app.ui.ae;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.solnero.videoedit.R;
import com.dordavia.model.bean.TypeBean;

import app.ae.fragment.AeLatestFragment;
import app.ae.fragment.AeTemplateBaseFragment;
import app.ui.kit.ResourceHelper;
import app.util3.ChannelUtils;
import app.util3.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class AePageAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by ViewPager position for the count, the fragment and the title.
     */
    public List<TypeBean> pages = new ArrayList<>();
    public boolean isAeType;

    public AePageAdapter(FragmentManager manager,
                         List<TypeBean> list,
                         ViewPager pager) {
        this(manager, list, false, pager);
    }

    public AePageAdapter(FragmentManager manager,
                         List<TypeBean> list,
                         boolean isAeType,
                         ViewPager pager) {
        super(manager);
        this.isAeType = isAeType;
        // The extra entry gets only a name, read from a string resource. getItem then treats it by
        // its id like any other entry.
        TypeBean typeBean = new TypeBean();
        typeBean.setName(ResourceHelper.getString(R.string.itn_home_ae_new));

        // A null list becomes an empty one, so the extra entry is then the only page.
        if (list == null) {
            list = new ArrayList<>();
        }
        int position = 0;
        boolean isSpecial = ChannelUtils.hasChannelPrefix(DeviceUtils.getUmengChannel());
        // Example: with 8 categories the entry goes to index 5, giving 9 pages, and on a channel
        // with the prefix the pager opens on page 4. With 5 or fewer categories the entry goes
        // first and the pager opens on page 0.
        if (list.size() > 5) {
            list.add(5, typeBean);
            position = isSpecial && list.size() > 4 ? 4 : 0;
        } else {
            list.add(0, typeBean);
        }
        pages.addAll(list);
        Log.d("AePageAdapter", "" + position);

        final int finalPosition = position;
        // Runs 20 ms later on the pager's message queue, after the constructor has returned, so
        // the caller has had the chance to attach this adapter.
        pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(finalPosition);
            }
        }, 20);


    }


    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. In the empty-id case title=false is passed in the
        // fragment's arguments.
        String id = pages.get(position).getId();
        if (TextUtils.isEmpty(id)) {
            Fragment fragment = new AeLatestFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("title", false);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            return AeTemplateBaseFragment.newShopInstance(id, isAeType);
        }

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getName();
    }
}
