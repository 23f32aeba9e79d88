/*
 * Groups String constants in an interface, so every field is implicitly public, static and final
 * and can be read as VipConfig.name. Four fields hold plan ids with a common "qsedit_" prefix. The
 * vipCode fields hold short numeric strings or long hexadecimal strings, and several of them share
 * the same value.
 */
package app.config;

public interface VipConfig {
    String oneLifeActivityVipId = "qsedit_one_life_activity_vip";
    String vipCodeA = "670";
    String vipCodeC = "58";
    String vipCodeD = "482";
    String vipCodeF = "B5C7361898A943FE0A9E2AEBDF7237E1DEFC2EB4F16AE9899F212C9B1903F4CC332BC06B1F20D61CB373DB1318FD1A8C";
    String vipCodeG = "38";
    String vipCodeH = "38";
    String vipCodeI = "479";
    String vipCodeJ = "88";
    String vipCodeK = "88";
    String vipCodeL = "670";
    String vipCodeM = "482";
    String vipCodeN = "5";
    String vipCodeO = "10";
    String vipCodeP = "58";
    String vipCodeQ = "0083642BA70C65518F227A06D6EFA97F";
    String vipCodeR = "482";
    String vipCodeS = "38";
    String vipCodeT = "479";
    String vipCodeU = "88";
    String vipCodeV = "670";
    String vipCodeW = "662";
    String vipCodeX = "38";
    String vipCodeY = "479";
    /**
     * The plan ids are plain readable strings, unlike the neighbouring vipCode values. They are
     * listed among the codes rather than grouped together.
     */
    String monthVipId = "qsedit_month_vip";
    String vipCodeZ = "94C317C2251F97DDF001E324F5F93C4ADEFC2EB4F16AE9899F212C9B1903F4CC332BC06B1F20D61CB373DB1318FD1A8C";
    String twoYearsVipId = "qsedit_two_years_vip";
    String vipCodeAa = "68";
    String vipCodeAb = "482";
    String oneLifeVipId = "qsedit_one_life_vip";
    String vipCodeAc = "B5C7361898A943FE2115F52178D6AB4FDEFC2EB4F16AE9899F212C9B1903F4CC332BC06B1F20D61CB373DB1318FD1A8C";
    String vipCodeAd = "88";

}
