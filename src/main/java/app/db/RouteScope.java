/*
 * Four route scopes, AnyRoute through Crossed, in ordinal order.
 */
package app.db;

public enum RouteScope {
    AnyRoute,
    SameNetwork,
    ByHand,
    Crossed
}
