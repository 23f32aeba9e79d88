/*
 * Gson type token for Data<List<Banner>>; the subclass form keeps the generic type at runtime, and
 * each instance also carries a HomeFragment.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.common.data.Banner;
import com.solnero.videoedit.common.data.Data;

import java.util.List;

public class BannerTypeToken extends TypeToken<Data<List<Banner>>> {
    public final HomeFragment controller;
    public BannerTypeToken(HomeFragment controller) {
        this.controller = controller;
    }
}
