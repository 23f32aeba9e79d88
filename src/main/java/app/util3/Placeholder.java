/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.util3;

public class Placeholder {}
