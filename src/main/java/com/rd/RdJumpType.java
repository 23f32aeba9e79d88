/*
 * Integer codes for jump types, held as constants in an interface. Values run from 4 to 41, but
 * 12, 13 and 38 are not assigned here.
 */
package com.rd;

public interface RdJumpType {
    /**
     * Interface fields are implicitly public static final, so these compile-time constants are
     * copied into the classes that use them; a changed value only takes effect once those classes
     * are recompiled.
     */
    int TYPE_MYXJ = 4;
    /**
     * app内跳转到包装包-编辑页
     */
    int TYPE_EDIT = 5;
    int TYPE_SPCJ = 6;
    int TYPE_DZXC = 7;
    /**
     * 动感视频
     */
    int TYPE_DGSP = 8;
    int TYPE_DTZM = 9;
    int TYPE_QSY = 10;
    int TYPE_DUOGE = 11;
    /**
     * 特效
     */
    int TYPE_EFFECT = 14;
    /**
     * 照片拼接
     */
    int TYPE_PINJIE = 15;
    /**
     * 速度
     */
    int TYPE_SPEED = 16;
    int TYPE_PDBJ = 17;
    int TYPE_BIANYIN = 18;
    /**
     * 分割
     */
    int TYPE_FENGE = 19;
    /**
     * 时长
     */
    int TYPE_SHICHANG = 20;
    /**
     * 转场
     */
    int TYPE_ZHUANGCHANG = 21;
    /**
     * 涂鸦
     */
    int TYPE_TUYA = 22;
    int TYPE_HUAZHONGHUA = 23;
    int TYPE_FENMIAN = 24;
    /**
     *滤镜
     */
    int TYPE_LVJING = 25;
    /**
     *贴纸
     */
    int TYPE_TIEZHI = 26;
    /**
     *配音
     */
    int TYPE_PEIYIN = 27;
    /**
     *压缩
     */
    int TYPE_YASUO = 28;
    /**
     *倒放
     */
    int TYPE_DAOFANG = 29;
    /**
     *调色
     */
    int TYPE_TIAOSE = 30;
    /**
     *音效
     */
    int TYPE_YINXIAO = 31;
    /**
     *提取音频
     */
    int TYPE_TIQUYINPIN = 32;
    /**
     *GIF
     */
    int TYPE_GIF = 33;
    /**
     *修剪
     */
    int TYPE_XIUJIAN = 34;
    /**
     *素材
     */
    int TYPE_SUCAI = 35;
    /**
     *工具栏
     */
    int TYPE_ALL_TOOL = 36;
    /**
     *收银台
     */
    int TYPE_CASHIER = 37;
    /**
     * Declaration order is not numeric order here: 40 comes before 39, so code must rely on the
     * values, not their position.
     */
    int TYPE_LS_CJSP = 40;
    int TYPE_LS_HMCQ = 39;
    int TYPE_LS_TZHB = 41;
}
