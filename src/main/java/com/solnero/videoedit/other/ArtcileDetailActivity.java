/*
 * Routed activity for /activity/articleDetail that shows ArticleDetailFragment as its first
 * fragment, passing the launch intent's extras as the fragment's arguments.
 */
package com.solnero.videoedit.other;

import androidx.fragment.app.Fragment;

import com.solnero.videoedit.common.base.CommonActivity;

import app.callback.BaseFragment;
import app.series.ArticleDetailFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/activity/articleDetail")
public class ArtcileDetailActivity extends CommonActivity {
    @Override
    public BaseFragment createFirstFragment() {
        return (BaseFragment) Fragment.instantiate(this, ArticleDetailFragment.class.getName(), getIntent().getExtras());
    }
}
