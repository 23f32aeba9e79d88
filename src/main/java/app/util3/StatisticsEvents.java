/*
 * Keeps the Chinese display names of analytics events as string constants in one interface, so
 * callers share one name instead of retyping the literal. Interface fields are implicitly public,
 * static and final compile-time constants. The Java compiler copies each value into the classes
 * that use it, so after a value changes, every class that reads it must be recompiled or it keeps
 * the old text. The fields cannot be reassigned, and nothing here depends on call order.
 */
package app.util3;

/**
 * 统计事件名称
 */
public interface StatisticsEvents {

    /**
     * The first group covers user totals and the tutorial path, from visiting the tutorial page
     * through watching its video to reaching checkout and buying membership.
     */
    String R1 = "新增用户";
    String S1 = "活跃用户";
    String T1 = "访问教程玩法页";
    String U1 = "有效访问教程玩法页";
    String V1 = "学习教程玩法";
    String W1 = "看完教程视频";
    String X1 = "教程玩法页访问收银台";
    String Y1 = "因教程而购买会员的用户量";
    String Z1 = "点击首页会员图标";

    /**
     * These cover template use by non-VIP and new users, page visits, and the launch pop-ups with
     * their close events.
     */
    String A2 = "非VIP使用付费模板";
    String B2 = "非VIP使用免费模板";
    String C2 = "新用户使用模板";
    String D2 = "视频工具页VIP图标点击量";
    String E2 = "新用户视频工具页访问量";
    String F2 = "个人中心会员卡片点击量";
    String G2 = "作品库访问量";
    String H2 = "高级配置页访问量";
    String I2 = "分享好友";
    String J2 = "访问收银台";
    String K2 = "跳出收银台";
    String L2 = "绑定登录开屏弹窗展示量";
    String M2 = "绑定页面访问量";
    String N2 = "会员权益弹窗展示量";
    String O2 = "开屏模板弹窗展示量";
    String P2 = "关闭开屏产品卖点弹窗";
    String Q2 = "关闭开屏会员权益弹窗";
    String R2 = "关闭开屏模板弹窗";
    String S2 = "非VIP收银台访问量";
    String T2 = "收银台未付款离开";
    String U2 = "开屏收银台弹窗-探索更多";
    String V2 = "非VIP素材添加页访问量";
    String W2 = "非VIP点击导出";
    String X2 = "视频导出完成页访问量";
    String Y2 = "一键分享行为的发起量";
    String Z2 = "登录页面访问量";

    /**
     * These count checkout visits and purchases tied to a cause, followed by new users' clicks on
     * home page tools.
     */
    String a2 = "因双旦模板进入收银台的用户量";
    String b2 = "因双旦模板购买会员的用户量";
    String c2 = "因导出视频进入收银台的用户量";
    String d2 = "因导出视频购买会员的用户量";
    String e2 = "视频编辑点击量";
    String f2 = "音乐相册点击量";
    String g2 = "新用户点击首页的区域剪裁";
    String h2 = "新用户点击首页的动态字幕";
    String i2 = "新用户点击首页的去水印";
    String j2 = "新用户点击首页的视频配音";
    String k2 = "新用户点击首页的多格视频";

    /**
     * Coupon and unlock-all-templates windows each get a shown, a clicked and a purchased event;
     * r2 to w2 then pair each new-user click in g2 to k2 with a use event for the same tool.
     */
    String l2 = "优惠券倒计时窗口展示量";
    String m2 = "优惠券倒计时窗口点击量";
    String n2 = "优惠券窗口购买成功量";
    String o2 = "解锁全部模板窗口展示量";
    String p2 = "解锁全部模板窗口点击量";
    String q2 = "解锁全部模板窗口购买成功量";
    String r2 = "新用户使用首页的区域剪裁";
    String s2 = "新用户使用首页的动态字幕";
    String t2 = "新用户使用首页的去水印";
    String u2 = "新用户使用首页的视频配音";
    String w2 = "新用户使用首页的多格视频";
    String x2 = "新用户浏览模板总情况";
    String y2 = "用户浏览模板总情况";



    /**
     * This is the all-users counterpart of C2, which counts only new users.
     */
    String z2 = "用户使用模板";

    String A3 = "付费模板点击量";
    String B3 = "免费模板点击量";
    String C3 = "教程详情页-分享点击量";
    String D3 = "我的页面访问量";
    String E3 = "我的工作室访问量";
    String F3 = "点击作品库-分享";
    String G3 = "点击草稿箱-导出";
    String H3 = "访问模板详情页";
    String I3 = "点击分享模板";
    String J3 = "点击一键制作";
    String K3 = "访问素材添加页";
    String L3 = "点击发布";
    String M3 = "点击存草稿";
    String N3 = "提取成功页访问量";
    String O3 = "首页-发现更多点击量";
    String P3 = "二级视频工具页访问量";
    String Q3 = "视频工具-特效视频点击量";
    String R3 = "视频工具-视频裁剪点击量";
    String S3 = "视频工具-快放慢放点击量";
    String T3 = "视频工具-视频变音点击量";
    String U3 = "视频工具-视频分割点击量";
    String V3 = "视频工具-视频合并点击量";
    String W3 = "视频工具-视频涂鸦点击量";
    String X3 = "视频工具-动态字幕点击量";
    String Y3 = "视频工具-去水印点击量";
    String Z3 = "视频工具-画中画点击量";
    /**
     * There is one share event per destination app, each a separate constant.
     */
    String a3 = "视频分享到微信";
    String b3 = "视频分享到快手";
    String c3 = "视频分享到抖音";
    String d3 = "导出分辨率弹窗展现量";
    /**
     * Each consent or permission dialog has a shown event followed by one event per button.
     */
    String e3 = "隐私弹窗展示量";
    String f3 = "点击同意";
    String g3 = "点击不同意";
    String h3 = "读取设备号授权弹窗展示量";
    String i3 = "点击读取设备号-启用";
    String j3 = "点击读取设备号-取消";
    String k3 = "读取存储权限弹窗展示量";
    String l3 = "点击读取存储权限-启用";
    String m3 = "点击读取存储权限-取消";
    /**
     * The same tools also appear under the video-tools prefix, so one tool has a separate event
     * name for each entry point.
     */
    String n3 = "首页访问量";
    String o3 = "首页-视频裁剪点击量";
    String p3 = "首页-动态字幕点击量";
    String q3 = "首页-去水印点击量";
    String r3 = "首页-视频配音点击量";
    String s3 = "首页-多格视频点击量";
    String t3 = "首页-视频分割点击量";
    String u3 = "首页-特效视频点击量";
    String v3 = "首页-视频提取音频点击量";
    String w3 = "首页-拼接转场点击量";
    String x3 = "首页-GIF动图点击量";
    String y3 = "上新模板专区访问量";
    String z3 = "GIF动图制作介绍页访问量";
    /**
     * Material store events come as a visit, VIP upsell clicks, then per-category "use now" and
     * export clicks.
     */
    String A4 = "素材商店访问量";
    String B4 = "素材商店-成为VIP解锁全部素材点击量";
    String C4 = "素材商店-升级VIP卡片点击量";
    String D4 = "视频模板资源页访问量";
    String E4 = "贴纸类目展示页-点击立即使用";
    String F4 = "特效类目展示页-点击立即使用";
    String G4 = "文字样式类目展示页-点击立即使用";
    String H4 = "滤镜类目展示页-点击立即使用";
    String I4 = "转场类目展示页-点击立即使用";
    String J4 = "素材商店-贴纸类目展示页-点击导出";
    String K4 = "素材商店-特效类目展示页-点击导出";
    String L4 = "素材商店-文字样式类目展示页-点击导出";
    String M4 = "素材商店-滤镜类目展示页-点击导出";
    String N4 = "素材商店-转场类目展示页-点击导出";
    String O4 = "素材商店-视频模板资源页-点击导出";
    String P4 = "视频模板-点击导出";
    String Q4 = "收藏夹页面访问量";
    String R4 = "收银台总访问量";
    String S4 = "首页-视频修剪点击量";
    String T4 = "视频工具-视频修剪点击量";
    String U4 = "首页-素材中心";
    String V4 = "视频工具-素材中心";
    String W4 = "教程视频下载按钮点击";
    String X4 = "教程视频下载成功";
    String Y4 = "教程下载弹窗访问";
    String Z4 = "教程下载弹窗-继续下载点击";
    String a4 = "视频工具-封面设置点击量";
    String b4 = "视频工具-精美滤镜点击量";
    String c4 = "视频工具-视频贴纸点击量";
    String d4 = "视频工具-美颜相机点击量";
    String e4 = "视频工具-多格视频点击量";
    String f4 = "视频工具-视频配音点击量";
    String g4 = "视频工具-视频压缩点击量";
    String h4 = "视频工具-视频倒放点击量";
    String i4 = "视频工具-视频调色点击量";
    String j4 = "视频工具-提取音频点击量";
    String k4 = "视频工具-GIF动图点击量";
    String l4 = "首页-Banner1点击量";
    String m4 = "首页-Banner2点击量";
    String n4 = "首页-Banner3点击量";
    String o4 = "首页-Banner4点击量";
    String p4 = "首页-草稿箱视频点击量";
    String q4 = "首页-草稿箱添加点击量";
    String r4 = "首页-草稿箱更多点击量";
    /**
     * These record the payment method chosen and the buttons of the retention dialog.
     */
    String s4 = "选择微信支付";
    String t4 = "选择支付宝";
    String u4 = "点击挽回弹窗-立即开通";
    String v4 = "关闭挽回弹窗";
    /**
     * There is one constant per export resolution.
     */
    String w4 = "选择480P导出";
    String x4 = "选择720P导出";
    String y4 = "选择1080P导出";
    String z4 = "素材商店-Banner1点击量";
    /**
     * A5 holds exactly the same text as W1, so an event recorded under either name carries the
     * same value.
     */
    String A5 = "看完教程视频";
    String B5 = "看完非vip基础教程视频";
    String C5 = "看完vip教程视频";
    String D5 = "做同款功能导出";
    String E5 = "升级弹窗访问量";
    String F5 = "升级弹窗-升级会员按钮点击";
    String G5 = "升级弹窗-继续月会员点击";
    String H5 = "升级弹窗-升级会员购买";
    /**
     * The login flow is tracked as page visits, clicks on each login method, and one success event
     * per method.
     */
    String I5 = "登录页访问";
    String J5 = "手机号登录页访问";
    String K5 = "登陆页-微信登录点击";
    String L5 = "登陆页-手机号登录点击";
    String M5 = "手机号登陆页-微信登录点击";
    String N5 = "手机号登陆成功";
    String O5 = "微信登陆成功";
    String P5 = "视频模板tab点击量";
    String Q5 = "教程玩法tab点击量";
    String R5 = "视频模板-个人中心点击量";
    String S5 = "教程玩法-个人中心点击量";
    String T5 = "成功导入素材";
    String U5 = "剪同款-素材页访问";
    String V5 = "剪同款-素材页访问-下一步";
    String W5 = "剪同款-导出视频";
    /**
     * Each watermark step extends the previous text with a new stage, and a6, though declared
     * after a5, is the last stage of this chain.
     */
    String X5 = "水印展示";
    String Y5 = "水印展示-关闭";
    String Z5 = "水印展示-关闭-收银台";
    String a5 = "教程下载弹窗-仍要退出点击";
    String a6 = "水印展示-关闭-收银台-购买成功";
    String b5 = "绑定提醒弹窗-暂不绑定";
    String c5 = "绑定提醒弹窗-立即绑定";
    String d5 = "首页-快放慢放点击量";
    String e5 = "系列课程二级页面访问";

    String f5 = "系列课程-收银台访问";
    String g5 = "系列课程-收银台-支付成功";
    String h5 = "教程-做同款";
    String i5 = "悬浮教程页访问";
    String j5 = "取消悬浮教程";
    String k5 = "教程微信分享";
    String l5 = "教程朋友圈分享";
    String m5 = "教程QQ好友分享";
    String n5 = "模板微信分享";
    String b6 = "免费模板-弹窗";
    String c6 = "免费模板-弹窗-升级vip";
    String d6 = "免费模板-弹窗-分享好友";
    String e6 = "免费模板-弹窗-分享成功";
    /**
     * f6 to n6 are short labels without the count suffix most other values carry.
     */
    String f6 = "新人礼包";
    String g6 = "收银台";
    String h6 = "挽留弹窗";
    String i6 = "残忍离开";
    String j6 = "立即开通";
    String k6 = "登录弹窗";
    String l6 = "去登录";
    /**
     * m6 is the only value ending in an underscore, and that character is part of the stored text.
     */
    String m6 = "素材库_";
    String n6 = "调整画布";
    String o5 = "模板朋友圈分享";
    String p5 = "模板QQ好友分享";
    String q5 = "教程微信分享成功";
    String r5 = "教程朋友圈分享成功";
    String s5 = "教程QQ好友分享成功";
    String t5 = "模板微信分享成功";
    String u5 = "模板朋友圈分享成功";
    String v5 = "模板QQ好友分享成功";
    /**
     * w5 holds exactly the same text as N2, so the two cannot be told apart by value.
     */
    String w5 = "会员权益弹窗展示量";
    String x5 = "因启动弹窗带来购买会员的用户量";
    String y5 = "启动收银台展示量";
    String z5 = "因启动收银台带来购买会员的用户量";

}
