/*
 * Adds no fields to AdParams; only its type differs.
 */
package adconfig;

public class InterstitialAdParams extends AdParams {
}
