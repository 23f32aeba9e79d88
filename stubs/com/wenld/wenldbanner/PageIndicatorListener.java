// Stand-in for the wenld banner library (com.wenld.wenldbanner.PageIndicatorListener): an indicator told of the pages.
package com.wenld.wenldbanner;

public interface PageIndicatorListener {
    void onDataChanged(int count);

    void onPageSelected(int position);
}
