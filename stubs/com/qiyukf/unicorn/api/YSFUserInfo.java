// Stand-in for NetEase Qiyu's com.qiyukf.unicorn.api.YSFUserInfo: the user reported to customer service.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
