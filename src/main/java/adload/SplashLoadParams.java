/*
 * Adds no fields; SplashAdapterBase's constructor requires this type.
 */
package adload;

public class SplashLoadParams extends AdLoadParams {
}
