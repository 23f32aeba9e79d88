/*
 * Turns server JSON into the app's model objects. The single-object parsers copy known keys into a
 * new model, and the list parsers run the matching single parser over each array element. Each
 * parser returns null for null input and leaves fields at their defaults when a key is absent. On
 * a JSONException a parser prints the trace and returns what it had filled so far instead of
 * throwing, so callers always get an object or list back for non-null input.
 */
package com.jallalin.marketing.core2;

import com.jallalin.marketing.model.Campaign;
import com.jallalin.marketing.model.CommonVoucher;
import com.jallalin.marketing.model.LocationAndTime;
import com.jallalin.marketing.model.ReadyUseVoucher;
import com.jallalin.marketing.model.Voucher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelParser {
    /**
     * Keys are read in the order shown. A value of the wrong type, such as a non-numeric
     * current_time, throws at that key, so that key and every later one stay unset while earlier
     * ones keep their values.
     */
    public static LocationAndTime parseLocation(JSONObject json) {
        if (json == null) {
            return null;
        }
        LocationAndTime locationAndTime = new LocationAndTime();
        try {
            if (json.has("ip"))
                locationAndTime.setIp(json.getString("ip"));
            if (json.has("current_time"))
                locationAndTime.setCurrentTime(json.getLong("current_time"));
            if (json.has("country_code"))
                locationAndTime.setCountryCode(json.getString("country_code"));

            if (json.has("country"))
                locationAndTime.setCountry(json.getString("country"));

            if (json.has("province"))
                locationAndTime.setProvince(json.getString("province"));

            if (json.has("city"))
                locationAndTime.setCity(json.getString("city"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return locationAndTime;
    }

    /**
     * Builds one Campaign per array element, in array order.
     */
    public static List<Campaign> parseCampaigns(JSONArray json) {
        if (json == null) {
            return null;
        }
        // An empty array gives a new empty list, the same result the loop would give. Null input
        // is the only case that yields null.
        if (json.length() == 0) {
            return new ArrayList<>();
        }
        List<Campaign> lists = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                // parseCampaign catches its own errors, so only getJSONObject can throw here, when
                // element i is not an object. The loop then stops and the list keeps elements 0 to
                // i-1; for example, [{...}, 5, {...}] yields one campaign. Elements are never
                // null, since getJSONObject either returns an object or throws.
                lists.add(parseCampaign(json.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * fold_rate and as_cash are read as doubles, and validity_start and validity_end as ints. With
     * {"campaign_code":5,"voucher_type":"a","fold_rate":0.8}, the code is set to 5, voucher_type
     * throws, and the rate is never set.
     */
    public static Campaign parseCampaign(JSONObject json) {
        if (json == null) {
            return null;
        }
        Campaign campaign = new Campaign();
        try {
            if (json.has("campaign_code"))
                campaign.setCode(json.getInt("campaign_code"));
            if (json.has("campaign_name"))
                campaign.setName(json.getString("campaign_name"));
            if (json.has("campaign_description"))
                campaign.setDescription(json.getString("campaign_description"));
            if (json.has("voucher_id"))
                campaign.setId(json.getString("voucher_id"));
            if (json.has("voucher_type"))
                campaign.setType(json.getInt("voucher_type"));
            if (json.has("fold_rate"))
                campaign.setRate(json.getDouble("fold_rate"));
            if (json.has("as_cash"))
                campaign.setCash(json.getDouble("as_cash"));
            if (json.has("validity_start"))
                campaign.setValidityStart(json.getInt("validity_start"));
            if (json.has("validity_end"))
                campaign.setValidityEnd(json.getInt("validity_end"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return campaign;
    }


    /**
     * Same flow as parseCampaigns: null gives null, and a non-object element ends the loop,
     * keeping the vouchers parsed before it.
     */
    public static List<Voucher> parseVouchers(JSONArray json) {
        if (json == null) {
            return null;
        }
        if (json.length() == 0) {
            return new ArrayList<>();
        }
        List<Voucher> lists = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                lists.add(parseVoucher(json.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * Reads the same nine keys as parseCampaign through the same setters, plus hd_suit_id and the
     * two amounts as doubles. A type error stops at the failing key, leaving later fields unset.
     */
    public static Voucher parseVoucher(JSONObject json) {
        if (json == null) {
            return null;
        }
        Voucher voucher = new Voucher();
        try {
            if (json.has("campaign_code"))
                voucher.setCode(json.getInt("campaign_code"));
            if (json.has("campaign_name"))
                voucher.setName(json.getString("campaign_name"));
            if (json.has("campaign_description"))
                voucher.setDescription(json.getString("campaign_description"));
            if (json.has("voucher_id"))
                voucher.setId(json.getString("voucher_id"));
            if (json.has("voucher_type"))
                voucher.setType(json.getInt("voucher_type"));
            if (json.has("fold_rate"))
                voucher.setRate(json.getDouble("fold_rate"));
            if (json.has("as_cash"))
                voucher.setCash(json.getDouble("as_cash"));
            if (json.has("validity_start"))
                voucher.setValidityStart(json.getInt("validity_start"));
            if (json.has("validity_end"))
                voucher.setValidityEnd(json.getInt("validity_end"));
            if (json.has("hd_suit_id"))
                voucher.setSuitId(json.getString("hd_suit_id"));
            if (json.has("original_amount"))
                voucher.setOriginalAmount(json.getDouble("original_amount"));
            if (json.has("real_amount"))
                voucher.setRealAmount(json.getDouble("real_amount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return voucher;
    }

    /**
     * Has no empty-array shortcut, but an empty array still yields an empty list because the loop
     * never runs. A non-object element ends the loop as in parseCampaigns.
     */
    public static List<CommonVoucher> parseCommonVouchers(JSONArray json) {
        if (json == null) {
            return null;
        }
        List<CommonVoucher> lists = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                lists.add(parseCommonVoucher(json.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lists;
    }


    /**
     * Here campaign_code goes to setCampaignCode and voucher_id to setVoucherId, whereas
     * parseVoucher stores the same keys through setCode and setId. hd_vip_level is read as an int
     * and both amounts as doubles.
     */
    public static ReadyUseVoucher parseReadyUseVoucher(JSONObject json) {
        if (json == null) {
            return null;
        }
        ReadyUseVoucher voucher = new ReadyUseVoucher();
        try {
            if (json.has("used_voucher_id"))
                voucher.setUsedVoucherId(json.getString("used_voucher_id"));
            if (json.has("hd_suit_id"))
                voucher.setSuitId(json.getString("hd_suit_id"));
            if (json.has("hd_vip_level"))
                voucher.setHdVipLevel(json.getInt("hd_vip_level"));
            if (json.has("hd_order_id"))
                voucher.setHdOrderId(json.getString("hd_order_id"));
            if (json.has("original_amount"))
                voucher.setOriginalAmount(json.getDouble("original_amount"));
            if (json.has("campaign_code"))
                voucher.setCampaignCode(json.getInt("campaign_code"));
            if (json.has("voucher_id"))
                voucher.setVoucherId(json.getString("voucher_id"));
            if (json.has("real_amount"))
                voucher.setRealAmount(json.getDouble("real_amount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return voucher;
    }

    /**
     * Reads only voucher_id and fail, both as strings. An object with neither key yields a
     * CommonVoucher with every field at its default.
     */
    public static CommonVoucher parseCommonVoucher(JSONObject json) {
        if (json == null) {
            return null;
        }
        CommonVoucher commonVoucher = new CommonVoucher();
        try {
            if (json.has("voucher_id"))
                commonVoucher.setVoucherId(json.getString("voucher_id"));
            if (json.has("fail"))
                commonVoucher.setFail(json.getString("fail"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commonVoucher;
    }
}
