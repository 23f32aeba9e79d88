/*
 * Declares one string key constant whose value is its own name.
 */
package app.ui.fragment;

public interface FragmentKeys {


    String KEY_FRAGMENT_NAME = "KEY_FRAGMENT_NAME";
}
