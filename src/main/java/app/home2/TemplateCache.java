/*
 * Lazily created singleton that holds the last template list. setTemplates copies entries in, with
 * null meaning empty, and getTemplates returns the live list.
 */
package app.home2;

import com.dordavia.ae.model.AETemplateInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateCache {
    public static TemplateCache instance;
    public List<AETemplateInfo> templates = new ArrayList<>();

    public static synchronized TemplateCache getInstance() {
        if (instance == null) {
            instance = new TemplateCache();
        }
        return instance;
    }

    public void setTemplates(List<AETemplateInfo> templates){
        if(templates == null){
            templates = new ArrayList<>();
        }
        if(this.templates == null){
            this.templates = new ArrayList<>();
        }
        // Clearing and then copying keeps the cached list object the same, so lists returned
        // earlier by getTemplates see the new contents.
        this.templates.clear();
        this.templates.addAll(templates);
    }

    public List<AETemplateInfo> getTemplates(){
        return templates;
    }
}
