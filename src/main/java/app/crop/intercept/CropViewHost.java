/*
 * View contract for the crop screen: the current time and slider value, the time range text, and
 * the CropView itself.
 */
package app.crop.intercept;

import com.solnero.lansongfunc.view.CropView;

import app.export.presenter.PresenterView;

public interface CropViewHost extends PresenterView {

    void setCropValue(String currentTime,float value);
    void setCropText(String from,String to);
    CropView getCropView();
}
