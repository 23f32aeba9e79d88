/*
 * Declares a single boolean query, isEn, for implementing types to answer.
 */
package app.fragment;

public interface Enableable {
    boolean isEn();
}
