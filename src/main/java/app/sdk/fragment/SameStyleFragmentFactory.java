package app.sdk.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dordavia.model.ISortApi;

/**
 * 同款模板列表页: the templates of one sort, opened in same-style mode (record with the template).
 */
public class SameStyleFragmentFactory {
    public static Fragment create(ISortApi sort, String url) {
        Bundle args = new Bundle();
        args.putString("category", sort.getId());
        args.putString("url", url);
        args.putBoolean("same_style", true);
        AeFragmentFactory.TemplateGridFragment fragment = new AeFragmentFactory.TemplateGridFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
