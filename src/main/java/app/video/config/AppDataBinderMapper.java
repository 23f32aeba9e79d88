/*
 * Resolves Android data-binding objects for this app's own layouts: given a layout resource id and
 * an inflated root view, it returns the matching ViewDataBinding subclass. It also answers two
 * reverse lookups, from a root tag string to a layout id and from a numeric binding-variable id to
 * its name. Each R.layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a dense
 * local id from 1 to 130, and getDataBinder sends that id by range to one of three helper methods.
 * The helper checks the view's tag against the exact string "layout/<name>_0" before constructing
 * the binding, while unknown layout ids yield null and collectDependencies names four further
 * mappers to consult. Adding a layout means keeping five places in step: the constant,
 * INTERNAL_LAYOUT_ID_LOOKUP, a helper case, the dispatch case list in getDataBinder and
 * InnerLayoutIdLookup.
 */
package app.video.config;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnero.videoedit.R;

import app.ui.binding.ClickToolbarBinding;
import app.ui.binding.FrameLayoutBinding;
import app.ui.binding.MessageTextBinding;
import app.ui.binding.ImageTextMenuBinding;
import app.ui.binding.TemplateCardBinding;
import app.ui.binding.ClickLinearBinding;
import app.ui.binding.ImageFrameBinding;
import app.ui.binding.SquareImageTextBinding;
import app.ui.binding.WebViewBinding2;
import app.ui.binding.SimpleLinearBinding;
import app.ui.binding.ScrollImagesBinding;
import app.ui.binding.DialogBinding;
import app.ui.binding.ClickBinding;
import app.ui.binding.TemplateItemBinding;
import app.ui.binding.HomeItemBinding;
import app.ui.binding.MediaItemBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.VipPayBinding;
import app.ui.binding.FaqListBinding;
import app.ui.binding.WebViewBinding3;
import app.ui.binding.MainMenuBinding;
import app.ui.binding.SwitchItemBinding;
import app.ui.binding.ToolbarButtonsBinding;
import app.ui.binding.LookMoreBinding;
import app.ui.binding.RecyclerBinding2;
import app.ui.binding.TitleContentBinding;
import app.ui.binding.HomeItemBinding2;
import app.ui.binding.VersionBinding;
import app.ui.binding.ContentBinding;
import app.ui.binding.MineFragmentBinding;
import app.ui.binding.TextLabelBinding;
import app.ui.binding.ToggleItemBinding;
import app.ui.binding.DualActionBinding;
import app.ui.binding.ArticleItemBinding2;
import app.ui.binding.UserHeadItemBinding;
import app.ui.binding.DividerBinding;
import app.ui.binding.SubtitleBinding;
import app.ui.binding.ExportSettingsBinding;
import app.ui.binding.FavoriteTabBindingImpl;
import app.ui.binding.FragmentMp3PlayerBindingImpl;
import app.ui.binding.BottomShareBinding;
import app.ui.binding.PopMenuBinding;
import app.ui.binding.TaskItemBinding;
import app.ui.binding.ArticleSeriesItemBinding;
import app.ui.binding.VideoInfoItemBinding;
import app.ui.binding.SpacerBinding;
import app.ui.binding.TitleTextBinding;
import app.ui.binding.FrameBindingImpl;
import app.ui.binding.ProgressWebBindingImpl;
import app.ui.binding.AeItemBindingImpl;
import app.ui.binding.PopFucFirstBindingImpl;
import app.ui.binding.TestVmHeadBindingImpl;
import app.ui.binding.VmAudioBinding2;
import app.ui.binding.VmHomeItemBinding2;
import app.ui.binding.VmSeriesItemBinding2;
import app.ui.binding.VmToolItemBinding2;
import app.ui.binding.ImageNextBinding;
import app.ui.binding.VipPayBinding2;
import app.ui.binding.ClickItemsBinding;
import app.ui.binding.ShanghuaBinding;
import app.ui.binding.TopBottomBinding;
import app.ui.binding.WenldBannerBinding;
import app.ui.binding.HomeItemCardBinding;
import app.ui.binding.LinearLayoutBinding;
import app.ui.binding.HomeItemConstraintBinding;
import app.ui.binding.ShareBottomBinding;
import app.ui.binding.MainContentBinding;
import app.ui.binding.RecyclerBinding3;
import app.ui.binding.ShareOptionsBinding;
import app.ui.binding.ActionButtonBinding;
import app.ui.binding.SpeedBinding;
import app.ui.binding.HomeItemBinding3;
import app.ui.binding.SettingMenuBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.HomeFragmentBinding2;
import app.ui.binding.LanguageBinding;
import app.ui.binding.MessageClickBindingImpl;
import app.ui.binding.ToggleClickBindingImpl;
import app.ui.binding.TitleBarBindingImpl;
import app.ui.binding.UserProfileBindingImpl;
import app.ui.binding.ArticleBindingImpl;
import app.ui.binding.SettingMenuBindingImpl;
import app.ui.binding.TutorialBindingImpl;
import app.ui.binding.CollageFragmentBinding;
import app.ui.binding.VideoPlayBinding;
import app.ui.binding.ShareMenuBinding;
import app.ui.binding.PayMethodBinding;
import app.ui.binding.SpaceBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.ArticleCardBinding;
import app.ui.binding.ShopBannerBinding;
import app.ui.binding.UserInfoBinding;
import app.ui.binding.HomeMainBindingImpl;
import app.ui.binding.TestLayoutBindingImpl;
import app.ui.binding.PopDeleteWorkBindingImpl;
import app.ui.binding.ClickButtonsBinding;
import app.ui.binding.ItemIconTitleBinding;
import app.ui.binding.RootViewBinding;
import app.ui.binding.TemplateItemBinding2;
import app.ui.binding.ShopItemBinding;
import app.ui.binding.CardListBinding;
import app.ui.binding.VipProfileBinding;
import app.ui.binding.ScrollTextBinding;
import app.ui.binding.VipPayBinding3;
import app.ui.binding.DiscountBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.AeTemplateItemBinding;
import app.ui.binding.TitleItemBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.LinearItemBinding;
import app.ui.binding.PtItemBinding;
import app.ui.binding.RecyclerBinding4;
import app.ui.binding.LoginBinding2;
import app.ui.binding.VideoGuideBinding;
import app.ui.binding.DownloadProgressBinding;
import app.ui.binding.LottieBinding;
import app.ui.binding.AeTemplateBinding2;
import app.ui.binding.ShortVideoBinding;
import app.ui.binding.RelativeLayoutBinding;
import app.ui.binding.SquareImageCardBinding;
import app.ui.binding.LinearLayoutBinding2;
import app.ui.binding.LoginButtonBinding;
import app.ui.binding.WebViewBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.FragmentFennoTixBinding2;
import app.ui.binding.ProTabBinding;
import app.ui.binding.ArticleDownloadBinding;
import app.ui.binding.RecyclerAnimBinding;
import app.ui.binding.ArticlePlayerBinding;
import app.ui.binding.LinearBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, so its overridden methods are the entry
 * points the library calls when inflating or binding a layout. The int constants, the
 * SparseIntArray and both nested tables are static and filled by static initializers, so they are
 * complete as soon as the class is initialized and are shared by every instance.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of this mapper's layouts"; a constant of 0 would make its
   * layout unreachable. The ids are compile-time constants because they serve as switch case
   * labels, and two equal values would fail to compile as duplicate labels.
   */
  public static final int LAYOUT_DIALOG_HW_BIND_LOGIN = 1;

  public static final int LAYOUT_FRAGMENT_3802_SETMEAL = 2;

  public static final int LAYOUT_FRAGMENT_ABOUT_US = 3;

  public static final int LAYOUT_FRAGMENT_ADVANCE_CONFIG = 4;

  public static final int LAYOUT_FRAGMENT_AE_PARENT = 5;

  public static final int LAYOUT_FRAGMENT_AE_PRODUCING = 6;

  public static final int LAYOUT_FRAGMENT_ARTICLE = 7;

  public static final int LAYOUT_FRAGMENT_ARTICLE_DETAIL = 8;

  public static final int LAYOUT_FRAGMENT_ARTICLE_DETAIL2 = 9;

  public static final int LAYOUT_FRAGMENT_ARTICLE_PLAYER = 10;

  public static final int LAYOUT_FRAGMENT_AUDIO_LIB = 11;

  public static final int LAYOUT_FRAGMENT_CHINA_VIP = 12;

  public static final int LAYOUT_FRAGMENT_COMMON_RECYCLER_VIEW = 13;

  public static final int LAYOUT_FRAGMENT_DOUBLE12 = 14;

  public static final int LAYOUT_FRAGMENT_DOUBLE_DAN = 15;

  public static final int LAYOUT_FRAGMENT_FAQ = 16;

  public static final int LAYOUT_FRAGMENT_FAQ_DETIAL = 17;

  public static final int LAYOUT_FRAGMENT_FAVORITE = 18;

  public static final int LAYOUT_FRAGMENT_FEED_BACK = 19;

  public static final int LAYOUT_FRAGMENT_FUC_MORE_ITEM = 20;

  public static final int LAYOUT_FRAGMENT_GIF_PLAY = 21;

  public static final int LAYOUT_FRAGMENT_HOME_152 = 22;

  public static final int LAYOUT_FRAGMENT_HOME_171 = 23;

  public static final int LAYOUT_FRAGMENT_HOME_PAGE = 24;

  public static final int LAYOUT_FRAGMENT_LOG_DETAIL = 25;

  public static final int LAYOUT_FRAGMENT_LOGIN = 26;

  public static final int LAYOUT_FRAGMENT_LOGIN_GUIDE = 27;

  public static final int LAYOUT_FRAGMENT_LOGIN_TRANSPARENT = 28;

  public static final int LAYOUT_FRAGMENT_LOGINOUT = 29;

  public static final int LAYOUT_FRAGMENT_MINE450 = 30;

  public static final int LAYOUT_FRAGMENT_MP3_PLAYER = 31;

  public static final int LAYOUT_FRAGMENT_NEW_COMMON_WEB = 32;

  public static final int LAYOUT_FRAGMENT_QS_SETMEAL = 33;

  public static final int LAYOUT_FRAGMENT_SERIES_DETAIL = 34;

  public static final int LAYOUT_FRAGMENT_SETTING = 35;

  public static final int LAYOUT_FRAGMENT_SHARE_PLAY = 36;

  public static final int LAYOUT_FRAGMENT_TEST_AA = 37;

  public static final int LAYOUT_FRAGMENT_TOUTIAO_SETMEAL = 38;

  public static final int LAYOUT_FRAGMENT_VIP_280 = 39;

  public static final int LAYOUT_FRAGMENT_VIP_CONTAINER = 40;

  public static final int LAYOUT_FRAGMENT_WORK_GUIDE = 41;

  public static final int LAYOUT_FRAGMENT_WORK_PARENT = 42;

  public static final int LAYOUT_ITEM_LOG_TEXT = 43;

  /**
   * The resource is layout_thrid_login, but this constant does not repeat the layout_ prefix; the
   * others are LAYOUT_ followed by the upper-cased resource name. Only the value matters for
   * lookups, and the tag checked for it still carries the full resource name.
   */
  public static final int LAYOUT_THRID_LOGIN = 44;

  public static final int LAYOUT_POP_AE_RECOMMEND = 45;

  public static final int LAYOUT_POP_ARTICLE_SHARE220 = 46;

  public static final int LAYOUT_POP_BIT_CHOOSE = 47;

  public static final int LAYOUT_POP_COMMON = 48;

  public static final int LAYOUT_POP_CONTACT_SERVER = 49;

  /**
   * 50 is the last id that getDataBinder routes to internalGetViewDataBinding0; the ids 1 to 50
   * are all handled in that helper.
   */
  public static final int LAYOUT_POP_DELETE_WORK = 50;

  /**
   * 51 starts the range that getDataBinder sends to internalGetViewDataBinding1, which runs up to
   * 100.
   */
  public static final int LAYOUT_POP_DISCOUNT = 51;

  public static final int LAYOUT_POP_DOWNLOAD_VIDEO = 52;

  public static final int LAYOUT_POP_DRAFT_HINT = 53;

  public static final int LAYOUT_POP_EXIT_ARTICLE = 54;

  public static final int LAYOUT_POP_EXPORT_160 = 55;

  public static final int LAYOUT_POP_EXPORT_AE_360 = 56;

  public static final int LAYOUT_POP_EXPORT_VIDEO = 57;

  public static final int LAYOUT_POP_FUC_FIRST_160 = 58;

  public static final int LAYOUT_POP_HOME_UP_SCROLL = 59;

  public static final int LAYOUT_POP_MORE_DRAFT = 60;

  public static final int LAYOUT_POP_MORE_MEDIA = 61;

  public static final int LAYOUT_POP_PAY_WAY = 62;

  public static final int LAYOUT_POP_PRIVACY = 63;

  public static final int LAYOUT_POP_RENAME_AUDIO = 64;

  public static final int LAYOUT_POP_SERIES_GUIDE = 65;

  public static final int LAYOUT_POP_SHARE = 66;

  public static final int LAYOUT_POP_SHARE_TEMPLATE = 67;

  public static final int LAYOUT_POP_VIP160 = 68;

  public static final int LAYOUT_POP_VIP_INTERCEPT_POP = 69;

  public static final int LAYOUT_PRODUCING_AE = 70;

  public static final int LAYOUT_TEST_VM_HEAD = 71;

  public static final int LAYOUT_V160_AE_POP = 72;

  public static final int LAYOUT_V160_YOUKEVIP_POP = 73;

  public static final int LAYOUT_V161_SHARE_URL_POP = 74;

  public static final int LAYOUT_V240_VM_ARTICLE_TAIL = 75;

  public static final int LAYOUT_VM_154_TOOL = 76;

  public static final int LAYOUT_VM_AE = 77;

  public static final int LAYOUT_VM_AE150 = 78;

  public static final int LAYOUT_VM_AE_THREE_LEFT = 79;

  public static final int LAYOUT_VM_AE_THREE_RIGHT = 80;

  public static final int LAYOUT_VM_AE_TITLE = 81;

  public static final int LAYOUT_VM_ARTICLE2 = 82;

  public static final int LAYOUT_VM_ARTICLE_SERIES = 83;

  public static final int LAYOUT_VM_AUDIO = 84;

  public static final int LAYOUT_VM_BANNBER = 85;

  public static final int LAYOUT_VM_BIT = 86;

  public static final int LAYOUT_VM_COMMENT = 87;

  public static final int LAYOUT_VM_COMMENT_TITLE = 88;

  public static final int LAYOUT_VM_DIVIDER = 89;

  public static final int LAYOUT_VM_DIVIDER_TITLE = 90;

  public static final int LAYOUT_VM_DRAFT = 91;

  public static final int LAYOUT_VM_EDIT_CAMARA = 92;

  public static final int LAYOUT_VM_FUC = 93;

  public static final int LAYOUT_VM_HEAD2 = 94;

  public static final int LAYOUT_VM_HEAD_MINE = 95;

  public static final int LAYOUT_VM_HOME_DRAFT = 96;

  public static final int LAYOUT_VM_HOME_ITEM = 97;

  public static final int LAYOUT_VM_HOME_TOOL_230 = 98;

  public static final int LAYOUT_VM_HOME_TOOL_ITEM = 99;

  /**
   * 100 closes the internalGetViewDataBinding1 range. Renumbering a constant across a range
   * boundary also requires moving its case to the other helper and its label to the other dispatch
   * group, or getDataBinder returns null for that layout.
   */
  public static final int LAYOUT_VM_ITEM_ARTICLE_DETAIL = 100;

  /**
   * 101 starts the last range, handled by internalGetViewDataBinding2 up to 130.
   */
  public static final int LAYOUT_VM_ITEM_SERIES_ARTICLE = 101;

  public static final int LAYOUT_VM_LAST_AE = 102;

  public static final int LAYOUT_VM_LIST_BOTTOM = 103;

  public static final int LAYOUT_VM_LOGOUT = 104;

  public static final int LAYOUT_VM_LONG_IMAGE = 105;

  public static final int LAYOUT_VM_MEDIA = 106;

  public static final int LAYOUT_VM_QUESTION = 107;

  public static final int LAYOUT_VM_SERIES_HEAD = 108;

  public static final int LAYOUT_VM_SERIES_HEAD2 = 109;

  public static final int LAYOUT_VM_SERIES_ITEM = 110;

  public static final int LAYOUT_VM_SERIES_TITLE = 111;

  public static final int LAYOUT_VM_SETTING_ITEM = 112;

  public static final int LAYOUT_VM_SETTING_ITEM450 = 113;

  public static final int LAYOUT_VM_SHOP = 114;

  public static final int LAYOUT_VM_SHOP_BANNER = 115;

  public static final int LAYOUT_VM_SHOP_BOTTOM = 116;

  public static final int LAYOUT_VM_SHOP_CHILD = 117;

  public static final int LAYOUT_VM_SHOP_PARENT_TYPE = 118;

  public static final int LAYOUT_VM_SHOP_TYPE = 119;

  public static final int LAYOUT_VM_SHOP_TYPE_ITEM = 120;

  public static final int LAYOUT_VM_TEST_STRING = 121;

  public static final int LAYOUT_VM_TITLE = 122;

  public static final int LAYOUT_VM_TOOL_ITEM = 123;

  public static final int LAYOUT_VM_TOOLS_HOME_ITEM = 124;

  public static final int LAYOUT_VM_TOOLS_IAMGE = 125;

  public static final int LAYOUT_VM_TUTORIAL = 126;

  public static final int LAYOUT_VM_USER = 127;

  public static final int LAYOUT_VM_VIDEO_TOOLS = 128;

  public static final int LAYOUT_VM_VIP_DES = 129;

  /**
   * 130 is the highest local id and equals the number of layouts, the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP and the capacity passed for InnerLayoutIdLookup.sKeys; the next
   * layout added would take 131.
   */
  public static final int LAYOUT_VM_VIP_HEAD = 130;

  // Maps R.layout ids to the local ids used by the binding factories below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(130);

  static {
    // The static block runs once, when the class is initialized, so the table is full before any
    // getDataBinder call reads it. Keys are resource ids from R.layout and values are the local
    // constants above: R.layout.dialog_hw_bind_login maps to 1, so a getDataBinder call for that
    // layout reaches the first case of internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hw_bind_login, LAYOUT_DIALOG_HW_BIND_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_3802_setmeal, LAYOUT_FRAGMENT_3802_SETMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENT_ABOUT_US);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advance_config, LAYOUT_FRAGMENT_ADVANCE_CONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ae_parent, LAYOUT_FRAGMENT_AE_PARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ae_producing, LAYOUT_FRAGMENT_AE_PRODUCING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENT_ARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_detail, LAYOUT_FRAGMENT_ARTICLE_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_detail2, LAYOUT_FRAGMENT_ARTICLE_DETAIL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_player, LAYOUT_FRAGMENT_ARTICLE_PLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_lib, LAYOUT_FRAGMENT_AUDIO_LIB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_china_vip, LAYOUT_FRAGMENT_CHINA_VIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_recycler_view, LAYOUT_FRAGMENT_COMMON_RECYCLER_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_double12, LAYOUT_FRAGMENT_DOUBLE12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_double_dan, LAYOUT_FRAGMENT_DOUBLE_DAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENT_FAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq_detial, LAYOUT_FRAGMENT_FAQ_DETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite, LAYOUT_FRAGMENT_FAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_back, LAYOUT_FRAGMENT_FEED_BACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fuc_more_item, LAYOUT_FRAGMENT_FUC_MORE_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gif_play, LAYOUT_FRAGMENT_GIF_PLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_152, LAYOUT_FRAGMENT_HOME_152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_171, LAYOUT_FRAGMENT_HOME_171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page, LAYOUT_FRAGMENT_HOME_PAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_detail, LAYOUT_FRAGMENT_LOG_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_guide, LAYOUT_FRAGMENT_LOGIN_GUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_transparent, LAYOUT_FRAGMENT_LOGIN_TRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loginout, LAYOUT_FRAGMENT_LOGINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine450, LAYOUT_FRAGMENT_MINE450);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mp3_player, LAYOUT_FRAGMENT_MP3_PLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_common_web, LAYOUT_FRAGMENT_NEW_COMMON_WEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qs_setmeal, LAYOUT_FRAGMENT_QS_SETMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_detail, LAYOUT_FRAGMENT_SERIES_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENT_SETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_play, LAYOUT_FRAGMENT_SHARE_PLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_aa, LAYOUT_FRAGMENT_TEST_AA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_toutiao_setmeal, LAYOUT_FRAGMENT_TOUTIAO_SETMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_280, LAYOUT_FRAGMENT_VIP_280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_container, LAYOUT_FRAGMENT_VIP_CONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_guide, LAYOUT_FRAGMENT_WORK_GUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_parent, LAYOUT_FRAGMENT_WORK_PARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_text, LAYOUT_ITEM_LOG_TEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_thrid_login, LAYOUT_THRID_LOGIN);
    // The order of these put calls does not affect lookups, because SparseIntArray keeps its
    // entries sorted by key on its own; what matters is that each resource id is paired with the
    // constant whose case builds that layout's binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_ae_recommend, LAYOUT_POP_AE_RECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_article_share220, LAYOUT_POP_ARTICLE_SHARE220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_bit_choose, LAYOUT_POP_BIT_CHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_common, LAYOUT_POP_COMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_contact_server, LAYOUT_POP_CONTACT_SERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_delete_work, LAYOUT_POP_DELETE_WORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_discount, LAYOUT_POP_DISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_download_video, LAYOUT_POP_DOWNLOAD_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_draft_hint, LAYOUT_POP_DRAFT_HINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_exit_article, LAYOUT_POP_EXIT_ARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_export_160, LAYOUT_POP_EXPORT_160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_export_ae_360, LAYOUT_POP_EXPORT_AE_360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_export_video, LAYOUT_POP_EXPORT_VIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_fuc_first_160, LAYOUT_POP_FUC_FIRST_160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_home_up_scroll, LAYOUT_POP_HOME_UP_SCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_more_draft, LAYOUT_POP_MORE_DRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_more_media, LAYOUT_POP_MORE_MEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_pay_way, LAYOUT_POP_PAY_WAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_privacy, LAYOUT_POP_PRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_rename_audio, LAYOUT_POP_RENAME_AUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_series_guide, LAYOUT_POP_SERIES_GUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_share, LAYOUT_POP_SHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_share_template, LAYOUT_POP_SHARE_TEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_vip160, LAYOUT_POP_VIP160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_vip_intercept_pop, LAYOUT_POP_VIP_INTERCEPT_POP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.producing_ae, LAYOUT_PRODUCING_AE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_vm_head, LAYOUT_TEST_VM_HEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v160_ae_pop, LAYOUT_V160_AE_POP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v160_youkevip_pop, LAYOUT_V160_YOUKEVIP_POP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v161_share_url_pop, LAYOUT_V161_SHARE_URL_POP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v240_vm_article_tail, LAYOUT_V240_VM_ARTICLE_TAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_154_tool, LAYOUT_VM_154_TOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_ae, LAYOUT_VM_AE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_ae150, LAYOUT_VM_AE150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_ae_three_left, LAYOUT_VM_AE_THREE_LEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_ae_three_right, LAYOUT_VM_AE_THREE_RIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_ae_title, LAYOUT_VM_AE_TITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_article2, LAYOUT_VM_ARTICLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_article_series, LAYOUT_VM_ARTICLE_SERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_audio, LAYOUT_VM_AUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_bannber, LAYOUT_VM_BANNBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_bit, LAYOUT_VM_BIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_comment, LAYOUT_VM_COMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_comment_title, LAYOUT_VM_COMMENT_TITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_divider, LAYOUT_VM_DIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_divider_title, LAYOUT_VM_DIVIDER_TITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_draft, LAYOUT_VM_DRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_edit_camara, LAYOUT_VM_EDIT_CAMARA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_fuc, LAYOUT_VM_FUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_head2, LAYOUT_VM_HEAD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_head_mine, LAYOUT_VM_HEAD_MINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_home_draft, LAYOUT_VM_HOME_DRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_home_item, LAYOUT_VM_HOME_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_home_tool_230, LAYOUT_VM_HOME_TOOL_230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_home_tool_item, LAYOUT_VM_HOME_TOOL_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_item_article_detail, LAYOUT_VM_ITEM_ARTICLE_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_item_series_article, LAYOUT_VM_ITEM_SERIES_ARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_last_ae, LAYOUT_VM_LAST_AE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_list_bottom, LAYOUT_VM_LIST_BOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_logout, LAYOUT_VM_LOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_long_image, LAYOUT_VM_LONG_IMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_media, LAYOUT_VM_MEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_question, LAYOUT_VM_QUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_series_head, LAYOUT_VM_SERIES_HEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_series_head2, LAYOUT_VM_SERIES_HEAD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_series_item, LAYOUT_VM_SERIES_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_series_title, LAYOUT_VM_SERIES_TITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_setting_item, LAYOUT_VM_SETTING_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_setting_item450, LAYOUT_VM_SETTING_ITEM450);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_shop, LAYOUT_VM_SHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_shop_banner, LAYOUT_VM_SHOP_BANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_shop_bottom, LAYOUT_VM_SHOP_BOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_shop_child, LAYOUT_VM_SHOP_CHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_shop_parent_type, LAYOUT_VM_SHOP_PARENT_TYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_shop_type, LAYOUT_VM_SHOP_TYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_shop_type_item, LAYOUT_VM_SHOP_TYPE_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_test_string, LAYOUT_VM_TEST_STRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_title, LAYOUT_VM_TITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_tool_item, LAYOUT_VM_TOOL_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_tools_home_item, LAYOUT_VM_TOOLS_HOME_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_tools_iamge, LAYOUT_VM_TOOLS_IAMGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_tutorial, LAYOUT_VM_TUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_user, LAYOUT_VM_USER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_video_tools, LAYOUT_VM_VIDEO_TOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_vip_des, LAYOUT_VM_VIP_DES);
    // Last of the 130 entries. Any R.layout id not put here, including ids of layouts bound by the
    // dependency mappers, reads back as 0, and getDataBinder returns null for it without touching
    // the view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vm_vip_head, LAYOUT_VM_VIP_HEAD);
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case accepts the view only when its tag equals
   * the literal "layout/<name>_0" for that layout, then constructs the listed binding class from
   * the component and the view; otherwise it throws an IllegalArgumentException naming the layout
   * and the received tag. Calling equals on the literal means a tag of any type, such as a
   * non-String object, simply fails to match rather than raising an exception. The final null
   * return is reached only for an id outside 1 to 50, which getDataBinder does not pass here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is the local id from INTERNAL_LAYOUT_ID_LOOKUP, not the R.layout id. Passing a
    // raw resource id here would match no case and fall through to the null return.
    switch(internalId) {
      // Trace: getDataBinder(component, view, R.layout.dialog_hw_bind_login) looks up local id 1,
      // reads the view tag "layout/dialog_hw_bind_login_0", and this case returns a new
      // LoginButtonBinding for that view.
      case  LAYOUT_DIALOG_HW_BIND_LOGIN: {
        if ("layout/dialog_hw_bind_login_0".equals(tag)) {
          return new LoginButtonBinding(component, view);
        }
        // The expected tag contains the layout's own name, so a mismatch means the view and the
        // layout id disagree, or the root carries a tag other than the _0 form. The message
        // appends the tag through string concatenation, which calls its toString, so any tag type
        // can be reported.
        throw new IllegalArgumentException("The tag for dialog_hw_bind_login is invalid. Received: " + tag);
      }
      // Every case ends by returning or throwing, so control never falls through into the next
      // case even though no case has a break statement; a new case must keep that shape.
      case  LAYOUT_FRAGMENT_3802_SETMEAL: {
        if ("layout/fragment_3802_setmeal_0".equals(tag)) {
          return new VipPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_3802_setmeal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ABOUT_US: {
        if ("layout/fragment_about_us_0".equals(tag)) {
          return new VersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ADVANCE_CONFIG: {
        if ("layout/fragment_advance_config_0".equals(tag)) {
          return new ExportSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_advance_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_AE_PARENT: {
        if ("layout/fragment_ae_parent_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ae_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_AE_PRODUCING: {
        if ("layout/fragment_ae_producing_0".equals(tag)) {
          return new FragmentFennoTixBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ae_producing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ARTICLE: {
        if ("layout/fragment_article_0".equals(tag)) {
          return new ProTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ARTICLE_DETAIL: {
        if ("layout/fragment_article_detail_0".equals(tag)) {
          return new ArticleDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ARTICLE_DETAIL2: {
        if ("layout/fragment_article_detail2_0".equals(tag)) {
          return new RecyclerAnimBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_ARTICLE_PLAYER: {
        if ("layout/fragment_article_player_0".equals(tag)) {
          return new ArticlePlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_AUDIO_LIB: {
        if ("layout/fragment_audio_lib_0".equals(tag)) {
          return new LinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_lib is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_CHINA_VIP: {
        if ("layout/fragment_china_vip_0".equals(tag)) {
          return new VipProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_china_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_COMMON_RECYCLER_VIEW: {
        if ("layout/fragment_common_recycler_view_0".equals(tag)) {
          return new RecyclerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_recycler_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_DOUBLE12: {
        if ("layout/fragment_double12_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_double12 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_DOUBLE_DAN: {
        if ("layout/fragment_double_dan_0".equals(tag)) {
          return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_double_dan is invalid. Received: " + tag);
      }
      // Equality is exact, not a prefix test, so a view tagged "layout/fragment_faq_detial_0"
      // fails this check even though its tag starts with "layout/fragment_faq"; passed with
      // R.layout.fragment_faq it throws here instead of producing a FaqListBinding.
      case  LAYOUT_FRAGMENT_FAQ: {
        if ("layout/fragment_faq_0".equals(tag)) {
          return new FaqListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_FAQ_DETIAL: {
        if ("layout/fragment_faq_detial_0".equals(tag)) {
          return new ContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq_detial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_FAVORITE: {
        if ("layout/fragment_favorite_0".equals(tag)) {
          return new FavoriteTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_FEED_BACK: {
        if ("layout/fragment_feed_back_0".equals(tag)) {
          return new FrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_FUC_MORE_ITEM: {
        if ("layout/fragment_fuc_more_item_0".equals(tag)) {
          return new ImageNextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fuc_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_GIF_PLAY: {
        if ("layout/fragment_gif_play_0".equals(tag)) {
          return new ShareBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gif_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_HOME_152: {
        if ("layout/fragment_home_152_0".equals(tag)) {
          return new HomeFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_152 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_HOME_171: {
        if ("layout/fragment_home_171_0".equals(tag)) {
          return new CollageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_171 is invalid. Received: " + tag);
      }
      // Failure example: if the root of fragment_home_page carries the tag
      // "layout/fragment_home_page_1", this case throws with a message ending in "Received:
      // layout/fragment_home_page_1", since only the _0 form is listed for this layout.
      case  LAYOUT_FRAGMENT_HOME_PAGE: {
        if ("layout/fragment_home_page_0".equals(tag)) {
          return new HomeMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_LOG_DETAIL: {
        if ("layout/fragment_log_detail_0".equals(tag)) {
          return new ScrollTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_log_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_LOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_LOGIN_GUIDE: {
        if ("layout/fragment_login_guide_0".equals(tag)) {
          return new ClickToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_LOGIN_TRANSPARENT: {
        if ("layout/fragment_login_transparent_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_transparent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_LOGINOUT: {
        if ("layout/fragment_loginout_0".equals(tag)) {
          return new WebViewBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loginout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_MINE450: {
        if ("layout/fragment_mine450_0".equals(tag)) {
          return new MineFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine450 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_MP3_PLAYER: {
        if ("layout/fragment_mp3_player_0".equals(tag)) {
          return new FragmentMp3PlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mp3_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_NEW_COMMON_WEB: {
        if ("layout/fragment_new_common_web_0".equals(tag)) {
          return new ProgressWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_common_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QS_SETMEAL: {
        if ("layout/fragment_qs_setmeal_0".equals(tag)) {
          return new VipPayBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qs_setmeal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_SERIES_DETAIL: {
        if ("layout/fragment_series_detail_0".equals(tag)) {
          return new MainContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_series_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_SETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new LanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_SHARE_PLAY: {
        if ("layout/fragment_share_play_0".equals(tag)) {
          // A view inflated from fragment_gif_play but passed with R.layout.fragment_share_play
          // arrives here with the tag "layout/fragment_gif_play_0" and throws, because the check
          // ties each layout id to its own tag rather than to any tag this mapper knows.
          return new VideoPlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_TEST_AA: {
        if ("layout/fragment_test_aa_0".equals(tag)) {
          return new TestLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_aa is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_TOUTIAO_SETMEAL: {
        if ("layout/fragment_toutiao_setmeal_0".equals(tag)) {
          return new VipPayBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_toutiao_setmeal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_VIP_280: {
        if ("layout/fragment_vip_280_0".equals(tag)) {
          return new VideoGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_280 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_VIP_CONTAINER: {
        if ("layout/fragment_vip_container_0".equals(tag)) {
          return new FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_WORK_GUIDE: {
        if ("layout/fragment_work_guide_0".equals(tag)) {
          return new ScrollImagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_work_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_WORK_PARENT: {
        if ("layout/fragment_work_parent_0".equals(tag)) {
          return new MainMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_work_parent is invalid. Received: " + tag);
      }
      // Routing to this helper depends only on the numeric id, not on the resource name's prefix;
      // dialog_, fragment_, item_, layout_ and pop_ layouts all share this switch because their
      // ids fall in 1 to 50.
      case  LAYOUT_ITEM_LOG_TEXT: {
        if ("layout/item_log_text_0".equals(tag)) {
          return new TextLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_log_text is invalid. Received: " + tag);
      }
      // The expected tag keeps the full resource name, "layout/layout_thrid_login_0", although the
      // constant's name drops the layout_ prefix.
      case  LAYOUT_THRID_LOGIN: {
        if ("layout/layout_thrid_login_0".equals(tag)) {
          return new BottomShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_thrid_login is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_AE_RECOMMEND: {
        if ("layout/pop_ae_recommend_0".equals(tag)) {
          return new AeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_ae_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_ARTICLE_SHARE220: {
        if ("layout/pop_article_share220_0".equals(tag)) {
          return new ClickItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_article_share220 is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_BIT_CHOOSE: {
        if ("layout/pop_bit_choose_0".equals(tag)) {
          return new RecyclerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_bit_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_COMMON: {
        if ("layout/pop_common_0".equals(tag)) {
          return new MessageClickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_common is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_CONTACT_SERVER: {
        if ("layout/pop_contact_server_0".equals(tag)) {
          return new ShareMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_contact_server is invalid. Received: " + tag);
      }
      // Last case of this helper, local id 50. A case added after it in this switch must also get
      // a label in the first dispatch group of getDataBinder, or the call never reaches it.
      case  LAYOUT_POP_DELETE_WORK: {
        if ("layout/pop_delete_work_0".equals(tag)) {
          return new PopDeleteWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_delete_work is invalid. Received: " + tag);
      }
    }
    // Reached, for example, with internalId 51: this switch has no case for it, so the caller gets
    // null instead of an exception.
    return null;
  }

  /**
   * Handles local ids 51 to 100 under the same rule as internalGetViewDataBinding0: an exact tag
   * match builds the binding, any other tag throws IllegalArgumentException, and an id outside the
   * range returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace: R.layout.pop_discount maps to local id 51, getDataBinder's second group sends it
      // here, and the tag "layout/pop_discount_0" yields a new DiscountBinding.
      case  LAYOUT_POP_DISCOUNT: {
        if ("layout/pop_discount_0".equals(tag)) {
          return new DiscountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_DOWNLOAD_VIDEO: {
        if ("layout/pop_download_video_0".equals(tag)) {
          return new DownloadProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_download_video is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_DRAFT_HINT: {
        if ("layout/pop_draft_hint_0".equals(tag)) {
          return new MessageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_draft_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_EXIT_ARTICLE: {
        if ("layout/pop_exit_article_0".equals(tag)) {
          return new DialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_exit_article is invalid. Received: " + tag);
      }
      // pop_export_160 and pop_export_ae_360 are separate layouts with local ids 55 and 56 and
      // different binding classes; each case accepts only its own tag, so a view of one passed
      // with the other's layout id throws.
      case  LAYOUT_POP_EXPORT_160: {
        if ("layout/pop_export_160_0".equals(tag)) {
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_export_160 is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_EXPORT_AE_360: {
        if ("layout/pop_export_ae_360_0".equals(tag)) {
          return new ToggleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_export_ae_360 is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_EXPORT_VIDEO: {
        if ("layout/pop_export_video_0".equals(tag)) {
          return new PopMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_export_video is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_FUC_FIRST_160: {
        if ("layout/pop_fuc_first_160_0".equals(tag)) {
          return new PopFucFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_fuc_first_160 is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_HOME_UP_SCROLL: {
        if ("layout/pop_home_up_scroll_0".equals(tag)) {
          return new ShanghuaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_home_up_scroll is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_MORE_DRAFT: {
        if ("layout/pop_more_draft_0".equals(tag)) {
          return new ShareOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_more_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_MORE_MEDIA: {
        if ("layout/pop_more_media_0".equals(tag)) {
          return new ToggleClickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_more_media is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_PAY_WAY: {
        if ("layout/pop_pay_way_0".equals(tag)) {
          return new PayMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_pay_way is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_PRIVACY: {
        if ("layout/pop_privacy_0".equals(tag)) {
          return new ClickButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_RENAME_AUDIO: {
        if ("layout/pop_rename_audio_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_rename_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_SERIES_GUIDE: {
        if ("layout/pop_series_guide_0".equals(tag)) {
          return new LottieBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_series_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_SHARE: {
        if ("layout/pop_share_0".equals(tag)) {
          return new ImageTextMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_share is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_SHARE_TEMPLATE: {
        if ("layout/pop_share_template_0".equals(tag)) {
          return new ClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_share_template is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_VIP160: {
        if ("layout/pop_vip160_0".equals(tag)) {
          return new ToolbarButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_vip160 is invalid. Received: " + tag);
      }
      case  LAYOUT_POP_VIP_INTERCEPT_POP: {
        if ("layout/pop_vip_intercept_pop_0".equals(tag)) {
          return new DualActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_vip_intercept_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCING_AE: {
        if ("layout/producing_ae_0".equals(tag)) {
          return new TaskItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for producing_ae is invalid. Received: " + tag);
      }
      case  LAYOUT_TEST_VM_HEAD: {
        if ("layout/test_vm_head_0".equals(tag)) {
          return new TestVmHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_vm_head is invalid. Received: " + tag);
      }
      case  LAYOUT_V160_AE_POP: {
        if ("layout/v160_ae_pop_0".equals(tag)) {
          return new TopBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v160_ae_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_V160_YOUKEVIP_POP: {
        if ("layout/v160_youkevip_pop_0".equals(tag)) {
          return new ActionButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v160_youkevip_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_V161_SHARE_URL_POP: {
        if ("layout/v161_share_url_pop_0".equals(tag)) {
          return new TitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v161_share_url_pop is invalid. Received: " + tag);
      }
      case  LAYOUT_V240_VM_ARTICLE_TAIL: {
        if ("layout/v240_vm_article_tail_0".equals(tag)) {
          return new SpaceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v240_vm_article_tail is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_154_TOOL: {
        if ("layout/vm_154_tool_0".equals(tag)) {
          return new ItemIconTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_154_tool is invalid. Received: " + tag);
      }
      // The tag "layout/vm_ae150_0" does not satisfy this case, because "layout/vm_ae_0" is
      // compared whole; each similarly named vm_ae layout is checked only against its own tag and
      // gets its own binding class.
      case  LAYOUT_VM_AE: {
        if ("layout/vm_ae_0".equals(tag)) {
          return new AeTemplateBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_ae is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_AE150: {
        if ("layout/vm_ae150_0".equals(tag)) {
          return new AeTemplateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_ae150 is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_AE_THREE_LEFT: {
        if ("layout/vm_ae_three_left_0".equals(tag)) {
          return new TemplateCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_ae_three_left is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_AE_THREE_RIGHT: {
        if ("layout/vm_ae_three_right_0".equals(tag)) {
          return new TemplateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_ae_three_right is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_AE_TITLE: {
        if ("layout/vm_ae_title_0".equals(tag)) {
          return new LookMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_ae_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_ARTICLE2: {
        if ("layout/vm_article2_0".equals(tag)) {
          return new ArticleItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_article2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_ARTICLE_SERIES: {
        if ("layout/vm_article_series_0".equals(tag)) {
          return new ArticleSeriesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_article_series is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_AUDIO: {
        if ("layout/vm_audio_0".equals(tag)) {
          return new VmAudioBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_BANNBER: {
        if ("layout/vm_bannber_0".equals(tag)) {
          return new WenldBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_bannber is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_BIT: {
        if ("layout/vm_bit_0".equals(tag)) {
          return new SpeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_bit is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_COMMENT: {
        if ("layout/vm_comment_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_COMMENT_TITLE: {
        if ("layout/vm_comment_title_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_comment_title is invalid. Received: " + tag);
      }
      // vm_divider (local id 89) and vm_divider_title (90) differ only by a suffix; the exact
      // comparison keeps a view of one from being bound as the other.
      case  LAYOUT_VM_DIVIDER: {
        if ("layout/vm_divider_0".equals(tag)) {
          return new RootViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_DIVIDER_TITLE: {
        if ("layout/vm_divider_title_0".equals(tag)) {
          return new TitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_divider_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_DRAFT: {
        if ("layout/vm_draft_0".equals(tag)) {
          return new ShortVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_EDIT_CAMARA: {
        if ("layout/vm_edit_camara_0".equals(tag)) {
          return new ClickLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_edit_camara is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_FUC: {
        if ("layout/vm_fuc_0".equals(tag)) {
          return new HomeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_fuc is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_HEAD2: {
        if ("layout/vm_head2_0".equals(tag)) {
          return new RecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_head2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_HEAD_MINE: {
        if ("layout/vm_head_mine_0".equals(tag)) {
          return new UserHeadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_head_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_HOME_DRAFT: {
        if ("layout/vm_home_draft_0".equals(tag)) {
          return new VideoInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_home_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_HOME_ITEM: {
        if ("layout/vm_home_item_0".equals(tag)) {
          return new VmHomeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_home_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_HOME_TOOL_230: {
        if ("layout/vm_home_tool_230_0".equals(tag)) {
          return new HomeItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_home_tool_230 is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_HOME_TOOL_ITEM: {
        if ("layout/vm_home_tool_item_0".equals(tag)) {
          return new HomeItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_home_tool_item is invalid. Received: " + tag);
      }
      // Last case of this helper, local id 100. It must stay in the second dispatch group of
      // getDataBinder; listing it in the third group would send it to internalGetViewDataBinding2,
      // which has no case for it and returns null.
      case  LAYOUT_VM_ITEM_ARTICLE_DETAIL: {
        if ("layout/vm_item_article_detail_0".equals(tag)) {
          return new ArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_item_article_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 100, giving null rather than an exception.
    return null;
  }

  /**
   * Handles local ids 101 to 130, the last range, with the same exact-tag rule and the same
   * IllegalArgumentException on mismatch; an id outside the range returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace: R.layout.vm_item_series_article maps to local id 101, the third dispatch group
      // sends it here, and the tag "layout/vm_item_series_article_0" yields a new
      // ArticleCardBinding.
      case  LAYOUT_VM_ITEM_SERIES_ARTICLE: {
        if ("layout/vm_item_series_article_0".equals(tag)) {
          return new ArticleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_item_series_article is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_LAST_AE: {
        if ("layout/vm_last_ae_0".equals(tag)) {
          return new TemplateItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_last_ae is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_LIST_BOTTOM: {
        if ("layout/vm_list_bottom_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_list_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_LOGOUT: {
        if ("layout/vm_logout_0".equals(tag)) {
          return new RelativeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_LONG_IMAGE: {
        if ("layout/vm_long_image_0".equals(tag)) {
          return new ImageFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_long_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_MEDIA: {
        if ("layout/vm_media_0".equals(tag)) {
          return new MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_media is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_QUESTION: {
        if ("layout/vm_question_0".equals(tag)) {
          return new TitleContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_question is invalid. Received: " + tag);
      }
      // vm_series_head and vm_series_head2 are separate layouts with local ids 108 and 109 and
      // different binding classes; a view tagged for one but passed with the other's layout id
      // throws here or in the next case.
      case  LAYOUT_VM_SERIES_HEAD: {
        if ("layout/vm_series_head_0".equals(tag)) {
          return new SpacerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_series_head is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SERIES_HEAD2: {
        if ("layout/vm_series_head2_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_series_head2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SERIES_ITEM: {
        if ("layout/vm_series_item_0".equals(tag)) {
          return new VmSeriesItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_series_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SERIES_TITLE: {
        if ("layout/vm_series_title_0".equals(tag)) {
          return new LinearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_series_title is invalid. Received: " + tag);
      }
      // vm_setting_item (112) builds SettingMenuBindingImpl while vm_setting_item450 (113) builds
      // SettingMenuBinding; the tag comparison decides between them, so mixing up the layout id
      // and the view raises IllegalArgumentException rather than returning the other class.
      case  LAYOUT_VM_SETTING_ITEM: {
        if ("layout/vm_setting_item_0".equals(tag)) {
          return new SettingMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SETTING_ITEM450: {
        if ("layout/vm_setting_item450_0".equals(tag)) {
          return new SettingMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_setting_item450 is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SHOP: {
        if ("layout/vm_shop_0".equals(tag)) {
          return new ShopItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SHOP_BANNER: {
        if ("layout/vm_shop_banner_0".equals(tag)) {
          return new ShopBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_shop_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SHOP_BOTTOM: {
        if ("layout/vm_shop_bottom_0".equals(tag)) {
          return new LinearItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_shop_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SHOP_CHILD: {
        if ("layout/vm_shop_child_0".equals(tag)) {
          return new SquareImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_shop_child is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SHOP_PARENT_TYPE: {
        if ("layout/vm_shop_parent_type_0".equals(tag)) {
          return new SquareImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_shop_parent_type is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SHOP_TYPE: {
        if ("layout/vm_shop_type_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_shop_type is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_SHOP_TYPE_ITEM: {
        if ("layout/vm_shop_type_item_0".equals(tag)) {
          return new HomeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_shop_type_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_TEST_STRING: {
        if ("layout/vm_test_string_0".equals(tag)) {
          return new SubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_test_string is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_TITLE: {
        if ("layout/vm_title_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_TOOL_ITEM: {
        if ("layout/vm_tool_item_0".equals(tag)) {
          return new VmToolItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_tool_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_TOOLS_HOME_ITEM: {
        if ("layout/vm_tools_home_item_0".equals(tag)) {
          return new HomeItemConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_tools_home_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_TOOLS_IAMGE: {
        if ("layout/vm_tools_iamge_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_tools_iamge is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_TUTORIAL: {
        if ("layout/vm_tutorial_0".equals(tag)) {
          return new TutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_USER: {
        if ("layout/vm_user_0".equals(tag)) {
          return new UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_user is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_VIDEO_TOOLS: {
        if ("layout/vm_video_tools_0".equals(tag)) {
          return new CardListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_video_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_VM_VIP_DES: {
        if ("layout/vm_vip_des_0".equals(tag)) {
          return new PtItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_vip_des is invalid. Received: " + tag);
      }
      // Last case overall, local id 130. A layout appended after it needs id 131, a case here, a
      // label in the third dispatch group and entries in both lookup tables.
      case  LAYOUT_VM_VIP_HEAD: {
        if ("layout/vm_vip_head_0".equals(tag)) {
          return new LinearLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for vm_vip_head is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 130, giving null.
    return null;
  }

  /**
   * Returns four other mappers whose layouts and variables this class does not handle; the data
   * binding library merges them with this mapper, so a layout id for which getDataBinder returns
   * null can still be bound by one of them. A new list and new mapper objects are created on each
   * call, and the initial capacity 4 equals the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the mapper that ships with the data binding library's base adapters
    // module; the remaining three come from other packages of the program and are added in this
    // fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.video.config.feature.FeatureDataBinderMapper());
    result.add(new com.lansosdk.videoeditor.DataBinderMapperImpl());
    result.add(new app.module.binding.ModuleDataBinderMapper());
    return result;
  }

  /**
   * Entry point for a single root view. It maps layoutId to a local id, requires the view to carry
   * a tag, and forwards to the helper that owns the id's range; that helper either returns the
   * binding or throws on a wrong tag. A layoutId this mapper does not know returns null without
   * reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key; for example, the id of a layout handled by
    // one of the dependency mappers is absent here and gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 130, so a positive result is the membership test and 0
    // means the layout is not handled by this mapper.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of other mappers'
      // layouts are not required to carry one by this method.
      final Object tag = view.getTag();
      // A root without a tag cannot match the exact strings in the helpers; this check fails early
      // with a RuntimeException and a fixed message, instead of the helper's
      // IllegalArgumentException that names the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Labels are grouped by id range: 1 to 50, 51 to 100 and 101 to 130. Each label must
      // correspond to a case inside the helper it routes to, otherwise that helper returns null
      // and the caller gets no binding and no error.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOG_HW_BIND_LOGIN:
        case  LAYOUT_FRAGMENT_3802_SETMEAL:
        case  LAYOUT_FRAGMENT_ABOUT_US:
        case  LAYOUT_FRAGMENT_ADVANCE_CONFIG:
        case  LAYOUT_FRAGMENT_AE_PARENT:
        case  LAYOUT_FRAGMENT_AE_PRODUCING:
        case  LAYOUT_FRAGMENT_ARTICLE:
        case  LAYOUT_FRAGMENT_ARTICLE_DETAIL:
        case  LAYOUT_FRAGMENT_ARTICLE_DETAIL2:
        case  LAYOUT_FRAGMENT_ARTICLE_PLAYER:
        case  LAYOUT_FRAGMENT_AUDIO_LIB:
        case  LAYOUT_FRAGMENT_CHINA_VIP:
        case  LAYOUT_FRAGMENT_COMMON_RECYCLER_VIEW:
        case  LAYOUT_FRAGMENT_DOUBLE12:
        case  LAYOUT_FRAGMENT_DOUBLE_DAN:
        case  LAYOUT_FRAGMENT_FAQ:
        case  LAYOUT_FRAGMENT_FAQ_DETIAL:
        case  LAYOUT_FRAGMENT_FAVORITE:
        case  LAYOUT_FRAGMENT_FEED_BACK:
        case  LAYOUT_FRAGMENT_FUC_MORE_ITEM:
        case  LAYOUT_FRAGMENT_GIF_PLAY:
        case  LAYOUT_FRAGMENT_HOME_152:
        case  LAYOUT_FRAGMENT_HOME_171:
        case  LAYOUT_FRAGMENT_HOME_PAGE:
        case  LAYOUT_FRAGMENT_LOG_DETAIL:
        case  LAYOUT_FRAGMENT_LOGIN:
        case  LAYOUT_FRAGMENT_LOGIN_GUIDE:
        case  LAYOUT_FRAGMENT_LOGIN_TRANSPARENT:
        case  LAYOUT_FRAGMENT_LOGINOUT:
        case  LAYOUT_FRAGMENT_MINE450:
        case  LAYOUT_FRAGMENT_MP3_PLAYER:
        case  LAYOUT_FRAGMENT_NEW_COMMON_WEB:
        case  LAYOUT_FRAGMENT_QS_SETMEAL:
        case  LAYOUT_FRAGMENT_SERIES_DETAIL:
        case  LAYOUT_FRAGMENT_SETTING:
        case  LAYOUT_FRAGMENT_SHARE_PLAY:
        case  LAYOUT_FRAGMENT_TEST_AA:
        case  LAYOUT_FRAGMENT_TOUTIAO_SETMEAL:
        case  LAYOUT_FRAGMENT_VIP_280:
        case  LAYOUT_FRAGMENT_VIP_CONTAINER:
        case  LAYOUT_FRAGMENT_WORK_GUIDE:
        case  LAYOUT_FRAGMENT_WORK_PARENT:
        case  LAYOUT_ITEM_LOG_TEXT:
        case  LAYOUT_THRID_LOGIN:
        case  LAYOUT_POP_AE_RECOMMEND:
        case  LAYOUT_POP_ARTICLE_SHARE220:
        case  LAYOUT_POP_BIT_CHOOSE:
        case  LAYOUT_POP_COMMON:
        case  LAYOUT_POP_CONTACT_SERVER:
        case  LAYOUT_POP_DELETE_WORK: {
          // Example: local id 16 (fragment_faq) lands in this group and is built by
          // internalGetViewDataBinding0.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_POP_DISCOUNT:
        case  LAYOUT_POP_DOWNLOAD_VIDEO:
        case  LAYOUT_POP_DRAFT_HINT:
        case  LAYOUT_POP_EXIT_ARTICLE:
        case  LAYOUT_POP_EXPORT_160:
        case  LAYOUT_POP_EXPORT_AE_360:
        case  LAYOUT_POP_EXPORT_VIDEO:
        case  LAYOUT_POP_FUC_FIRST_160:
        case  LAYOUT_POP_HOME_UP_SCROLL:
        case  LAYOUT_POP_MORE_DRAFT:
        case  LAYOUT_POP_MORE_MEDIA:
        case  LAYOUT_POP_PAY_WAY:
        case  LAYOUT_POP_PRIVACY:
        case  LAYOUT_POP_RENAME_AUDIO:
        case  LAYOUT_POP_SERIES_GUIDE:
        case  LAYOUT_POP_SHARE:
        case  LAYOUT_POP_SHARE_TEMPLATE:
        case  LAYOUT_POP_VIP160:
        case  LAYOUT_POP_VIP_INTERCEPT_POP:
        case  LAYOUT_PRODUCING_AE:
        case  LAYOUT_TEST_VM_HEAD:
        case  LAYOUT_V160_AE_POP:
        case  LAYOUT_V160_YOUKEVIP_POP:
        case  LAYOUT_V161_SHARE_URL_POP:
        case  LAYOUT_V240_VM_ARTICLE_TAIL:
        case  LAYOUT_VM_154_TOOL:
        case  LAYOUT_VM_AE:
        case  LAYOUT_VM_AE150:
        case  LAYOUT_VM_AE_THREE_LEFT:
        case  LAYOUT_VM_AE_THREE_RIGHT:
        case  LAYOUT_VM_AE_TITLE:
        case  LAYOUT_VM_ARTICLE2:
        case  LAYOUT_VM_ARTICLE_SERIES:
        case  LAYOUT_VM_AUDIO:
        case  LAYOUT_VM_BANNBER:
        case  LAYOUT_VM_BIT:
        case  LAYOUT_VM_COMMENT:
        case  LAYOUT_VM_COMMENT_TITLE:
        case  LAYOUT_VM_DIVIDER:
        case  LAYOUT_VM_DIVIDER_TITLE:
        case  LAYOUT_VM_DRAFT:
        case  LAYOUT_VM_EDIT_CAMARA:
        case  LAYOUT_VM_FUC:
        case  LAYOUT_VM_HEAD2:
        case  LAYOUT_VM_HEAD_MINE:
        case  LAYOUT_VM_HOME_DRAFT:
        case  LAYOUT_VM_HOME_ITEM:
        case  LAYOUT_VM_HOME_TOOL_230:
        case  LAYOUT_VM_HOME_TOOL_ITEM:
        case  LAYOUT_VM_ITEM_ARTICLE_DETAIL: {
          // Example: local id 77 (vm_ae) lands in this group and is built by
          // internalGetViewDataBinding1.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_VM_ITEM_SERIES_ARTICLE:
        case  LAYOUT_VM_LAST_AE:
        case  LAYOUT_VM_LIST_BOTTOM:
        case  LAYOUT_VM_LOGOUT:
        case  LAYOUT_VM_LONG_IMAGE:
        case  LAYOUT_VM_MEDIA:
        case  LAYOUT_VM_QUESTION:
        case  LAYOUT_VM_SERIES_HEAD:
        case  LAYOUT_VM_SERIES_HEAD2:
        case  LAYOUT_VM_SERIES_ITEM:
        case  LAYOUT_VM_SERIES_TITLE:
        case  LAYOUT_VM_SETTING_ITEM:
        case  LAYOUT_VM_SETTING_ITEM450:
        case  LAYOUT_VM_SHOP:
        case  LAYOUT_VM_SHOP_BANNER:
        case  LAYOUT_VM_SHOP_BOTTOM:
        case  LAYOUT_VM_SHOP_CHILD:
        case  LAYOUT_VM_SHOP_PARENT_TYPE:
        case  LAYOUT_VM_SHOP_TYPE:
        case  LAYOUT_VM_SHOP_TYPE_ITEM:
        case  LAYOUT_VM_TEST_STRING:
        case  LAYOUT_VM_TITLE:
        case  LAYOUT_VM_TOOL_ITEM:
        case  LAYOUT_VM_TOOLS_HOME_ITEM:
        case  LAYOUT_VM_TOOLS_IAMGE:
        case  LAYOUT_VM_TUTORIAL:
        case  LAYOUT_VM_USER:
        case  LAYOUT_VM_VIDEO_TOOLS:
        case  LAYOUT_VM_VIP_DES:
        case  LAYOUT_VM_VIP_HEAD: {
          // Example: local id 130 (vm_vip_head) lands in this group and is built by
          // internalGetViewDataBinding2.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layoutId, and also for a mapped id that no case label above covers;
    // the second case yields null silently instead of a binding.
    return null;
  }

  /**
   * Reverse of the tag check: maps a root tag string to its R.layout id through
   * InnerLayoutIdLookup. A null or unknown tag gives 0, which is not a valid resource id and so
   * serves as the not-found value.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted; the map holds no null key, so the outcome
    // would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/vm_ae_0" gives R.layout.vm_ae, while "layout/vm_ae_1" is not a key and
    // gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null; unboxing a missing entry directly would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Ids 0 to 17 are known, for
   * example 5 returns "data" and 15 returns "user"; SparseArray.get returns null for any other id,
   * and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Multi-root overload. It returns null when views is null or empty. For a layout this mapper
   * knows, it still requires the first view to carry a tag and throws the same RuntimeException as
   * the single-view version when it does not; every other input yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the root tag is validated; no layout here binds several root views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only views[0] is examined; the later entries of the array are not read.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload produces no binding for any
    // layout.
    return null;
  }

  /**
   * Table from binding-variable ids to their names, read by convertBrIdToString. Keys run from 0
   * to 17 with no gaps, and the names are in ascending alphabetical order with _all first, so an
   * id can be found by its name's position in that order.
   */
  public static class InnerBrLookup {
    /**
     * SparseArray keyed by int avoids boxing the ids; the capacity 18 equals the number of
     * entries, and a lookup for an id not put here returns null.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // _all at id 0 is the data binding library's id that stands for all properties of a bound
      // object at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "bit");
      sKeys.put(2, "cacheSize");
      sKeys.put(3, "changeClick");
      sKeys.put(4, "click");
      sKeys.put(5, "data");
      sKeys.put(6, "data1");
      sKeys.put(7, "data2");
      sKeys.put(8, "data3");
      sKeys.put(9, "isAudio");
      sKeys.put(10, "isLast");
      sKeys.put(11, "modeClick");
      sKeys.put(12, "onCheck");
      sKeys.put(13, "payWayClick");
      sKeys.put(14, "space");
      sKeys.put(15, "user");
      sKeys.put(16, "versionName");
      sKeys.put(17, "vip");
    }
  }

  /**
   * Table from root-view tag strings to R.layout ids, read by getLayoutId. It covers the same 130
   * layouts as INTERNAL_LAYOUT_ID_LOOKUP and is keyed by the same "layout/<name>_0" strings that
   * the helper methods compare against. A layout missing from one table but present in the other
   * gives an id from getLayoutId that getDataBinder rejects with null, or a binding whose tag
   * getLayoutId cannot resolve.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity 130 up to a power of two, 256, whose default resize
     * threshold of 192 exceeds the 130 entries, so filling the table in the static block causes no
     * resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(130);

    static {
      // Example entry: the tag "layout/dialog_hw_bind_login_0" resolves to
      // R.layout.dialog_hw_bind_login, the layout whose local id is 1 and whose binding is
      // LoginButtonBinding.
      sKeys.put("layout/dialog_hw_bind_login_0", R.layout.dialog_hw_bind_login);
      sKeys.put("layout/fragment_3802_setmeal_0", R.layout.fragment_3802_setmeal);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_advance_config_0", R.layout.fragment_advance_config);
      sKeys.put("layout/fragment_ae_parent_0", R.layout.fragment_ae_parent);
      sKeys.put("layout/fragment_ae_producing_0", R.layout.fragment_ae_producing);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_article_detail_0", R.layout.fragment_article_detail);
      sKeys.put("layout/fragment_article_detail2_0", R.layout.fragment_article_detail2);
      sKeys.put("layout/fragment_article_player_0", R.layout.fragment_article_player);
      sKeys.put("layout/fragment_audio_lib_0", R.layout.fragment_audio_lib);
      sKeys.put("layout/fragment_china_vip_0", R.layout.fragment_china_vip);
      sKeys.put("layout/fragment_common_recycler_view_0", R.layout.fragment_common_recycler_view);
      sKeys.put("layout/fragment_double12_0", R.layout.fragment_double12);
      sKeys.put("layout/fragment_double_dan_0", R.layout.fragment_double_dan);
      sKeys.put("layout/fragment_faq_0", R.layout.fragment_faq);
      sKeys.put("layout/fragment_faq_detial_0", R.layout.fragment_faq_detial);
      sKeys.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      sKeys.put("layout/fragment_feed_back_0", R.layout.fragment_feed_back);
      sKeys.put("layout/fragment_fuc_more_item_0", R.layout.fragment_fuc_more_item);
      sKeys.put("layout/fragment_gif_play_0", R.layout.fragment_gif_play);
      sKeys.put("layout/fragment_home_152_0", R.layout.fragment_home_152);
      sKeys.put("layout/fragment_home_171_0", R.layout.fragment_home_171);
      sKeys.put("layout/fragment_home_page_0", R.layout.fragment_home_page);
      sKeys.put("layout/fragment_log_detail_0", R.layout.fragment_log_detail);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_guide_0", R.layout.fragment_login_guide);
      sKeys.put("layout/fragment_login_transparent_0", R.layout.fragment_login_transparent);
      sKeys.put("layout/fragment_loginout_0", R.layout.fragment_loginout);
      sKeys.put("layout/fragment_mine450_0", R.layout.fragment_mine450);
      sKeys.put("layout/fragment_mp3_player_0", R.layout.fragment_mp3_player);
      sKeys.put("layout/fragment_new_common_web_0", R.layout.fragment_new_common_web);
      sKeys.put("layout/fragment_qs_setmeal_0", R.layout.fragment_qs_setmeal);
      sKeys.put("layout/fragment_series_detail_0", R.layout.fragment_series_detail);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_share_play_0", R.layout.fragment_share_play);
      sKeys.put("layout/fragment_test_aa_0", R.layout.fragment_test_aa);
      sKeys.put("layout/fragment_toutiao_setmeal_0", R.layout.fragment_toutiao_setmeal);
      sKeys.put("layout/fragment_vip_280_0", R.layout.fragment_vip_280);
      sKeys.put("layout/fragment_vip_container_0", R.layout.fragment_vip_container);
      sKeys.put("layout/fragment_work_guide_0", R.layout.fragment_work_guide);
      sKeys.put("layout/fragment_work_parent_0", R.layout.fragment_work_parent);
      sKeys.put("layout/item_log_text_0", R.layout.item_log_text);
      sKeys.put("layout/layout_thrid_login_0", R.layout.layout_thrid_login);
      sKeys.put("layout/pop_ae_recommend_0", R.layout.pop_ae_recommend);
      sKeys.put("layout/pop_article_share220_0", R.layout.pop_article_share220);
      sKeys.put("layout/pop_bit_choose_0", R.layout.pop_bit_choose);
      sKeys.put("layout/pop_common_0", R.layout.pop_common);
      sKeys.put("layout/pop_contact_server_0", R.layout.pop_contact_server);
      sKeys.put("layout/pop_delete_work_0", R.layout.pop_delete_work);
      sKeys.put("layout/pop_discount_0", R.layout.pop_discount);
      sKeys.put("layout/pop_download_video_0", R.layout.pop_download_video);
      sKeys.put("layout/pop_draft_hint_0", R.layout.pop_draft_hint);
      sKeys.put("layout/pop_exit_article_0", R.layout.pop_exit_article);
      sKeys.put("layout/pop_export_160_0", R.layout.pop_export_160);
      sKeys.put("layout/pop_export_ae_360_0", R.layout.pop_export_ae_360);
      sKeys.put("layout/pop_export_video_0", R.layout.pop_export_video);
      sKeys.put("layout/pop_fuc_first_160_0", R.layout.pop_fuc_first_160);
      sKeys.put("layout/pop_home_up_scroll_0", R.layout.pop_home_up_scroll);
      sKeys.put("layout/pop_more_draft_0", R.layout.pop_more_draft);
      sKeys.put("layout/pop_more_media_0", R.layout.pop_more_media);
      sKeys.put("layout/pop_pay_way_0", R.layout.pop_pay_way);
      sKeys.put("layout/pop_privacy_0", R.layout.pop_privacy);
      sKeys.put("layout/pop_rename_audio_0", R.layout.pop_rename_audio);
      sKeys.put("layout/pop_series_guide_0", R.layout.pop_series_guide);
      sKeys.put("layout/pop_share_0", R.layout.pop_share);
      sKeys.put("layout/pop_share_template_0", R.layout.pop_share_template);
      sKeys.put("layout/pop_vip160_0", R.layout.pop_vip160);
      sKeys.put("layout/pop_vip_intercept_pop_0", R.layout.pop_vip_intercept_pop);
      sKeys.put("layout/producing_ae_0", R.layout.producing_ae);
      sKeys.put("layout/test_vm_head_0", R.layout.test_vm_head);
      sKeys.put("layout/v160_ae_pop_0", R.layout.v160_ae_pop);
      sKeys.put("layout/v160_youkevip_pop_0", R.layout.v160_youkevip_pop);
      sKeys.put("layout/v161_share_url_pop_0", R.layout.v161_share_url_pop);
      sKeys.put("layout/v240_vm_article_tail_0", R.layout.v240_vm_article_tail);
      sKeys.put("layout/vm_154_tool_0", R.layout.vm_154_tool);
      sKeys.put("layout/vm_ae_0", R.layout.vm_ae);
      sKeys.put("layout/vm_ae150_0", R.layout.vm_ae150);
      sKeys.put("layout/vm_ae_three_left_0", R.layout.vm_ae_three_left);
      sKeys.put("layout/vm_ae_three_right_0", R.layout.vm_ae_three_right);
      sKeys.put("layout/vm_ae_title_0", R.layout.vm_ae_title);
      sKeys.put("layout/vm_article2_0", R.layout.vm_article2);
      sKeys.put("layout/vm_article_series_0", R.layout.vm_article_series);
      sKeys.put("layout/vm_audio_0", R.layout.vm_audio);
      sKeys.put("layout/vm_bannber_0", R.layout.vm_bannber);
      sKeys.put("layout/vm_bit_0", R.layout.vm_bit);
      sKeys.put("layout/vm_comment_0", R.layout.vm_comment);
      sKeys.put("layout/vm_comment_title_0", R.layout.vm_comment_title);
      sKeys.put("layout/vm_divider_0", R.layout.vm_divider);
      sKeys.put("layout/vm_divider_title_0", R.layout.vm_divider_title);
      sKeys.put("layout/vm_draft_0", R.layout.vm_draft);
      sKeys.put("layout/vm_edit_camara_0", R.layout.vm_edit_camara);
      sKeys.put("layout/vm_fuc_0", R.layout.vm_fuc);
      sKeys.put("layout/vm_head2_0", R.layout.vm_head2);
      sKeys.put("layout/vm_head_mine_0", R.layout.vm_head_mine);
      sKeys.put("layout/vm_home_draft_0", R.layout.vm_home_draft);
      sKeys.put("layout/vm_home_item_0", R.layout.vm_home_item);
      sKeys.put("layout/vm_home_tool_230_0", R.layout.vm_home_tool_230);
      sKeys.put("layout/vm_home_tool_item_0", R.layout.vm_home_tool_item);
      sKeys.put("layout/vm_item_article_detail_0", R.layout.vm_item_article_detail);
      sKeys.put("layout/vm_item_series_article_0", R.layout.vm_item_series_article);
      sKeys.put("layout/vm_last_ae_0", R.layout.vm_last_ae);
      sKeys.put("layout/vm_list_bottom_0", R.layout.vm_list_bottom);
      sKeys.put("layout/vm_logout_0", R.layout.vm_logout);
      sKeys.put("layout/vm_long_image_0", R.layout.vm_long_image);
      sKeys.put("layout/vm_media_0", R.layout.vm_media);
      sKeys.put("layout/vm_question_0", R.layout.vm_question);
      sKeys.put("layout/vm_series_head_0", R.layout.vm_series_head);
      sKeys.put("layout/vm_series_head2_0", R.layout.vm_series_head2);
      sKeys.put("layout/vm_series_item_0", R.layout.vm_series_item);
      sKeys.put("layout/vm_series_title_0", R.layout.vm_series_title);
      sKeys.put("layout/vm_setting_item_0", R.layout.vm_setting_item);
      sKeys.put("layout/vm_setting_item450_0", R.layout.vm_setting_item450);
      sKeys.put("layout/vm_shop_0", R.layout.vm_shop);
      sKeys.put("layout/vm_shop_banner_0", R.layout.vm_shop_banner);
      sKeys.put("layout/vm_shop_bottom_0", R.layout.vm_shop_bottom);
      sKeys.put("layout/vm_shop_child_0", R.layout.vm_shop_child);
      sKeys.put("layout/vm_shop_parent_type_0", R.layout.vm_shop_parent_type);
      sKeys.put("layout/vm_shop_type_0", R.layout.vm_shop_type);
      sKeys.put("layout/vm_shop_type_item_0", R.layout.vm_shop_type_item);
      sKeys.put("layout/vm_test_string_0", R.layout.vm_test_string);
      sKeys.put("layout/vm_title_0", R.layout.vm_title);
      sKeys.put("layout/vm_tool_item_0", R.layout.vm_tool_item);
      sKeys.put("layout/vm_tools_home_item_0", R.layout.vm_tools_home_item);
      sKeys.put("layout/vm_tools_iamge_0", R.layout.vm_tools_iamge);
      sKeys.put("layout/vm_tutorial_0", R.layout.vm_tutorial);
      sKeys.put("layout/vm_user_0", R.layout.vm_user);
      sKeys.put("layout/vm_video_tools_0", R.layout.vm_video_tools);
      sKeys.put("layout/vm_vip_des_0", R.layout.vm_vip_des);
      // Last of the 130 entries. A new layout needs a line here as well, or getLayoutId returns 0
      // for its tag even though getDataBinder can build its binding.
      sKeys.put("layout/vm_vip_head_0", R.layout.vm_vip_head);
    }
  }
}
