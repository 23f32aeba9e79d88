/*
 * Price plan model read from JSON. sign and id are mapped explicitly, and the other fields by
 * their Java names. Prices are strings, so derived values such as savings, the period label and
 * the recommended flag are computed in getters.
 */
package app.config2;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 定价方案
 */
public class PricePlan {

  @SerializedName("sign") public String sign; // 策略标识
  public String title; // 策略标题
  public String price; // 策略原价
  public String discountPrice; // 现价（优惠后）
  public String description; // 描述
  public String extra;

  public String tag;

  @SerializedName("id") public String planId; // 策略id
  public String badge; // 角标

  public String subtitle;
  public String recommended; // 是否推荐（"1"为推荐）
  public String savings; // 节省金额，为空时按原价减现价计算

  public int periodType; // 周期类型，0：月，1：年，其他：终身

  public void setPeriodType(int periodType) {
    this.periodType = periodType;
  }

  public String getTitle() {
    return title;
  }

  public String getSavings() {
    // Runs only when no savings were supplied. With price "30" and discountPrice "18", it stores
    // "12" and returns it, and later calls reuse that value. A non-integer or null price, such as
    // "29.9", throws NumberFormatException, which is printed. The unchanged empty value is then
    // returned, and the parse is tried again on the next call.
    if (TextUtils.isEmpty(savings)) {
      try {
        savings = String.valueOf(Integer.parseInt(price) - Integer.parseInt(discountPrice));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return savings;
  }

  public String getSign() {
    return sign;
  }

  public String getPrice() {
    return price;
  }

  public String getDiscountPrice() {
    return discountPrice;
  }

  public String getDescription() {
    return description;
  }

  public String getBadge() {
    return badge;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTag() {
    return tag;
  }

  public String getRecommended() {
    return recommended;
  }

  public String getPlanId() {
    return planId;
  }

  public int getPeriodType() {
    return periodType;
  }

  public String getPeriodText() {
    switch (periodType) {
      case 0:
        return "月";
      case 1:
        return "年";
      // Any value other than 0 or 1, including negative numbers, falls through to the lifetime
      // label.
      default:
        return "终身";
    }
  }

  public boolean hasPlanId() {
    // Returns false for both a null and an empty id.
    return !TextUtils.isEmpty(getPlanId());
  }

  public boolean isRecommended() {
    // Tolerates null; only the exact string "1" counts, so "true" or " 1" do not.
    return TextUtils.equals(recommended, "1");
  }

  public String getExtra() {
    return extra;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setDiscountPrice(String discountPrice) {
    this.discountPrice = discountPrice;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setBadge(String badge) {
    this.badge = badge;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setRecommended(String recommended) {
    this.recommended = recommended;
  }

  public void setPlanId(String planId) {
    this.planId = planId;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public void setSavings(String savings) {
    this.savings = savings;
  }
}
