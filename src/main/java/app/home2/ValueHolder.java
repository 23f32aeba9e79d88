/*
 * Mutable box for one int, readable through the public field or getValue.
 */
package app.home2;

public class ValueHolder {
    public int value;
    public ValueHolder(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
