package com.solnero.videoedit.platform.rdsdk;

import com.dordavia.ae.model.AETemplateInfo;

/**
 * Receives a template with its favourite state filled in.
 */
public interface OnGetLike {
    void onResult(AETemplateInfo aeTemplateInfo);
}
