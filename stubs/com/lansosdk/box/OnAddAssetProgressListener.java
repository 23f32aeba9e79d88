// Stand-in for the LanSo engine SDK (com.lansosdk.box.OnAddAssetProgressListener): asset loading callbacks.
package com.lansosdk.box;

import java.util.List;

public interface OnAddAssetProgressListener {
    void onAddAssetProgress(int percent, int numberIndex, int totalNumber);

    void onAddAssetCompleted(List<LSOLayer> layers, boolean success);
}
