/*
 * Fills ARouter's route map for this module from a table of path, class name and optional extras.
 * loadInto resolves each class by name at run time and skips rows whose class cannot be loaded. It
 * chooses the activity or fragment route type from the class, and takes the group from the path's
 * first segment. ARouter$$Root$$app points the activity, fragment and dialog groups at this one
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The app's route table, as arouter-compiler writes it from the @Route annotations: path, page
 * class and extras. Pages that are not in the build are left out.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    /**
     * Each row is {path, fully qualified class name, optional extras as a decimal string}, and
     * only "/fragment/web" carries extras ("100"). A path must start with "/" and then a group
     * name that ARouter$$Root$$app registers.
     */
    public static final String[][] ROUTES = {
            {"/activity/articleDetail", "com.solnero.videoedit.other.ArtcileDetailActivity"},
            {"/activity/common", "com.solnero.videoedit.common.base.CommonActivity"},
            {"/activity/home", "com.solnero.videoedit.page.HomeActivity"},
            {"/activity/player", "com.solnero.videoedit.player.VideoPlayActivity"},
            {"/dialog/common", "com.solnero.videoedit.common.base.CommonDialogActivity"},
            {"/dialog/vip", "app.cashier.VipPayDialogFragment"},
            {"/fragment/aboutUs", "app.settings.account.AboutUsFragment"},
            {"/fragment/advanceConfig", "app.settings.account.AdvanceConfigFragment"},
            {"/fragment/ae_server_export", "app.fennotix.AeServerExportFragment"},
            {"/fragment/ae_server_progressing", "app.fennotix.AeServerProgressingFragment"},
            {"/fragment/articleDetail2", "app.series.ArticleDetailFragment2"},
            {"/fragment/articleList", "app.series.ArticleTypeListFragment"},
            {"/fragment/audioguide", "app.home2.AudioGuideFragment"},
            {"/fragment/audiolib", "app.fennotix.AudioLibFragment"},
            {"/fragment/draft", "app.fennotix.DraftFragment"},
            {"/fragment/effectData", "app.shop.sticker.EffectDataFragment"},
            {"/fragment/effectType", "app.shop.sticker.EffectTypeFragment"},
            {"/fragment/error", "app.ui.base.ErrorFragment"},
            {"/fragment/faq", "app.faq.FaqFragment"},
            {"/fragment/faqdetail", "app.faq.FaqDetailFragment"},
            {"/fragment/favorite", "app.home.FavoriteFragment"},
            {"/fragment/feedBack", "app.settings.account.FeedBackFragment"},
            {"/fragment/fennotix", "app.fennotix.FennoTixFragment"},
            {"/fragment/filterData", "app.shop.sticker.FilterDataFragment"},
            {"/fragment/filterType", "app.shop.sticker.FilterTypeFragment"},
            {"/fragment/gifPlayer", "app.player.fragment.GifPlayerFragment"},
            {"/fragment/lastAeList", "app.ae.fragment.AeLatestFragment"},
            {"/fragment/likeAe", "app.ae.fragment.AeFavoriteFragment"},
            {"/fragment/logDetail", "app.settings.account.LogDetailFragment"},
            {"/fragment/logList", "app.settings.account.LogListFragment"},
            {"/fragment/login", "app.login.LoginFragment"},
            {"/fragment/loginTransparent", "app.login.TransparentLoginFragment"},
            {"/fragment/loginguide", "app.login.LoginGuideFragment"},
            {"/fragment/logoutZhuxiao", "app.settings.account.LogoutAccountFragment"},
            {"/fragment/mp3Player", "app.player.fragment.Mp3PlayFragment"},
            {"/fragment/newweb", "app.ui.base.NewWebFragment"},
            {"/fragment/pageData", "app.shop.sticker.PageDataFragment"},
            {"/fragment/pageType", "app.shop.sticker.PageTypeFragment"},
            {"/fragment/parentAe", "app.ae.fragment.AeParentFragment"},
            {"/fragment/playArticle", "app.player.fragment.ArticlePlayerFragment"},
            {"/fragment/playerShare", "app.player.fragment.SharePlayFragment"},
            {"/fragment/seriesList", "app.series.SeriesListFragment"},
            {"/fragment/setting", "app.settings.account.SettingFragment"},
            {"/fragment/setting450", "app.settings.account.SettingMenuFragment"},
            {"/fragment/shop", "app.shop.sticker.ShopFragment"},
            {"/fragment/testList", "app.home.series.SeriesArticleDetailFragment"},
            {"/fragment/textData", "app.shop.sticker.TextDataFragment"},
            {"/fragment/textType", "app.shop.sticker.TextStyleTypeFragment"},
            {"/fragment/videoTool", "app.home.VideoToolsFragment"},
            {"/fragment/web", "app.ui.base.WebFragment", "100"},
            {"/fragment/work", "app.fennotix.WorksFragment"},
            {"/fragment/workGuide", "app.home2.WorkGuideFragment"},
            {"/fragment/workRoom", "app.fennotix.WorkRoomFragment"},
            {"/fragment/zcData", "app.shop.sticker.StickerTransitionFragment"},
            {"/fragment/zcType", "app.shop.sticker.StickerTypeFragment"},
    };

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        for (String[] route : ROUTES) {
            Class<?> page;
            try {
                // Class.forName loads and initializes the class. A ClassNotFoundException skips
                // just that row, so the other rows still load.
                page = Class.forName(route[1]);
            } catch (ClassNotFoundException e) {
                continue;
            }
            // Any class that is not an android.app.Activity subclass is registered as FRAGMENT,
            // whatever its path says.
            RouteType type = android.app.Activity.class.isAssignableFrom(page) ? RouteType.ACTIVITY : RouteType.FRAGMENT;
            // split("/") on "/fragment/web" gives ["", "fragment", "web"], so index 1 is the group
            // "fragment".
            String group = route[0].split("/")[1];
            // Rows without a third entry get Integer.MIN_VALUE as extras, and "100" parses to 100.
            // A third entry that is not a number throws NumberFormatException and stops the loop.
            int extras = route.length > 2 ? Integer.parseInt(route[2]) : Integer.MIN_VALUE;
            // Every route gets priority -1. A later row with the same path would replace an
            // earlier one in the atlas.
            atlas.put(route[0], RouteMeta.build(type, page, route[0], group, -1, extras));
        }
    }
}
