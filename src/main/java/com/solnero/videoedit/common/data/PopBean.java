/*
 * Pairs a type string with a list of AETemplateInfo entries. Only type carries @Expose, which
 * matters only for a Gson instance set to exclude fields without that annotation.
 */
package com.solnero.videoedit.common.data;

import com.google.gson.annotations.Expose;
import com.dordavia.ae.model.AETemplateInfo;

import java.util.List;

public class PopBean {

    @Expose
    public String type;
    public List<AETemplateInfo> dataA;

    public List<AETemplateInfo> getDataA() {
        return dataA;
    }

    public void setDataA(List<AETemplateInfo> dataA) {
        this.dataA = dataA;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
