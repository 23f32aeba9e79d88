/*
 * Holds an int and a String; getIndex returns the int and getName returns the String.
 */
package app.export.popup;

public class NamedIndex {
    public int name;
    public String index;

    public NamedIndex(int name, String index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return index;
    }

    public int getIndex() {
        return name;
    }

}
