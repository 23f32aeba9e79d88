package app.permission.model;

/**
 * Request codes of the routed pages (AppRouter) and the page result codes.
 */
public interface ResultCodes {
}
