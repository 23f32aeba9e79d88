/*
 * Fixed payment settings: a signing key, channel names and app ids for Alipay and WeChat Pay, a
 * partner id and a default flag.
 */
package app.config2;

/**
 * 支付常量
 */
public interface PayConstants {
  String signingKey = "YOUR_SIGNING_KEY";
  // 支付宝通道
  String alipayChannel = "alipay";
  String alipayAppId = "YOUR_ALIPAY_APP_ID";
  // 微信支付通道
  String wechatPayChannel = "weixinpay";
  String wechatAppId = "YOUR_WECHAT_APP_ID";
  String partnerId = "YOUR_PARTNER_ID";

  String defaultFlag = "0";
}
