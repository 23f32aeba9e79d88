package app.sdk;

import com.dordavia.ae.model.AETemplateInfo;

/**
 * The editor screen hosting the MV template strip; null means "no template".
 */
public interface EditorCallback {
    void onTemplateSelected(AETemplateInfo template);
}
