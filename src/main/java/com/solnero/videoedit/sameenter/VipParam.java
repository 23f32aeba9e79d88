/*
 * Parcelable record of five strings describing where a VIP upsell was triggered: page, title,
 * action, source and level. Level defaults to "A". Static factories return preset values for
 * specific entry points, and some raise the level to "B" or "C" through the chainable withLevel.
 * The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.solnero.videoedit.sameenter;

import android.os.Parcel;
import android.os.Parcelable;

public class VipParam implements Parcelable {
    public String page;
    public String title;
    public String action;
    public String source;
    public String level;

    /**
     * Every instance built here starts at level "A". Factories that need another level chain
     * withLevel.
     */
    public VipParam(String page, String title, String action, String source) {
        this.page = page;
        this.title = title;
        this.action = action;
        this.source = source;
        this.level = "A";
    }

    public static VipParam create(String page, String title, String action, String source) {
        return new VipParam(page, title, action, source);
    }

    public static VipParam createWithoutSource(String page, String title, String action) {
        // source becomes an empty string, not null, so getSource() never returns null for these
        // instances.
        return new VipParam(page, title, action, "");
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changes this instance and returns it, so it can chain onto a factory call.
     */
    public VipParam withLevel(String level) {
        this.level = level;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public String getPage() {
        return page;
    }

    public String getAction() {
        return action;
    }

    /**
     * Reads fields in the order writeToParcel writes them: page, title, action, source, level.
     * Reordering either side shifts values into the wrong fields.
     */
    public VipParam(Parcel in) {
        page = in.readString();
        title = in.readString();
        action = in.readString();
        source = in.readString();
        level = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel. newArray only allocates an empty typed
     * array.
     */
    public static final Creator<VipParam> CREATOR = new Creator<VipParam>() {
        @Override
        public VipParam createFromParcel(Parcel in) {
            return new VipParam(in);
        }

        @Override
        public VipParam[] newArray(int size) {
            return new VipParam[size];
        }
    };

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public static VipParam homePageBanner() {
        return VipParam.createWithoutSource("首页",
                "开屏产品卖点弹窗", "点击“一键畅享”");
    }

    public static VipParam exportResolutionDialog(String source) {
        // The source argument is used as the page, and the source field stays empty.
        return VipParam.createWithoutSource(source, "选择导出分辨率弹窗",
                "点击选择导出分辨率弹窗的“720P” 和 “1080P").withLevel("B");
    }

    public static VipParam publishFromEditPage(String source) {
        // Builds the page by appending to source: for example, source "X" gives page "X编辑页" with
        // source "X" and level "C".
        return VipParam.create(source + "编辑页", "发布", "点击发布", source).withLevel("C");
    }

    @Deprecated
    public static VipParam homePageDialog() {
        // Returns the same values as homePageBanner().
        return VipParam.createWithoutSource("首页",
                "开屏产品卖点弹窗", "点击“一键畅享”");
    }
    /**
     * 首页, 右上角的VIP图标
     *
     * @return vip param
     */
    public static VipParam vipBadgeIcon() {
        return VipParam.createWithoutSource("首页", "右上角VIP图标", "点击图标");
    }

    /**
     * 首页, 活动的悬浮窗口
     *
     * @return vip param
     */
    public static VipParam floatingWindow() {
        return VipParam.createWithoutSource("首页", "“畅享全部VIP模板”悬浮窗口", "点击悬浮窗口");
    }

    /**
     * 视频工具页, 右上角的升级vip图标
     *
     * @return vip param
     */
    public static VipParam toolbarVipBadge() {
        return VipParam.createWithoutSource("视频工具页", "右上角升级VIP图标", "点击图标");
    }

    /**
     * 教程玩法页, 右上角的升级vip图标
     *
     * @return vip param
     */
    public static VipParam tutorialVipBadge() {
        return VipParam.createWithoutSource("教程玩法页", "右上角升级VIP图标", "点击图标");
    }

    /**
     * 我的页面, VIP卡片
     *
     * @return vip param
     */
    public static VipParam myPageVipCard() {
        return VipParam.createWithoutSource("我的页面", "开通VIP卡片", "点击卡片");
    }

    /**
     * 我的页面, 会员权益弹窗
     *
     * @return vip param
     */
    public static VipParam myPageMemberDialog() {
        return VipParam.createWithoutSource("我的页面", "会员权益弹窗", "点击立即升级");
    }

    /**
     * VIP模板详情页, 点击 "一键制作"
     *
     * @return vip param
     */
    public static VipParam vipTemplateOneKey() {
        return VipParam.create("VIP模板详情页", "一键制作", "点击发布", "VIP专属AE模板").withLevel("C");
    }

    /**
     * 高级设置页面, 拍摄设置, 点击1080P
     *
     * @return vip param
     */
    public static VipParam highSettings1080p() {
        return VipParam.create("高级设置页面", "拍摄设置1080P", "选中“拍摄设置“的”1080P“", "高清拍摄").withLevel("C");
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor reads.
        dest.writeString(page);
        dest.writeString(title);
        dest.writeString(action);
        dest.writeString(source);
        dest.writeString(level);
    }
}
