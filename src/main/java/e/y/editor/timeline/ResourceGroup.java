/*
 * Groups the items of one resource category under its TypeBean. The type is fixed at construction,
 * while the list stays null until setList is called.
 */
package e.y.editor.timeline;

import com.dordavia.model.bean.TypeBean;

import java.util.List;

/**
 * One category (type) of resources and its items.
 */
public class ResourceGroup<E> {
    private final TypeBean typeBean;
    private List<E> list;

    public ResourceGroup(TypeBean typeBean) {
        this.typeBean = typeBean;
    }

    public TypeBean getType() {
        return typeBean;
    }

    public List<E> getList() {
        return list;
    }

    public void setList(List<E> list) {
        this.list = list;
    }
}
