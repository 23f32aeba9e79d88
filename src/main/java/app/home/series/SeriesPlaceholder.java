/*
 * Declares an empty class with no fields or methods.
 */
package app.home.series;

public class SeriesPlaceholder {
}
