/*
 * Page fragment that adds nothing to its base; initData only defers to the superclass.
 */
package app.ui.base;

import app.callback.BasePageFragment;

public class PlainPageFragment extends BasePageFragment {

    @Override
    public void initData() {
        super.initData();
    }
}
