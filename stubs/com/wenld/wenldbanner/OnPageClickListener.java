// Stand-in for the wenld banner library (com.wenld.wenldbanner.OnPageClickListener): a tap on a banner page.
package com.wenld.wenldbanner;

public interface OnPageClickListener {
    void onItemClick(int position);
}
