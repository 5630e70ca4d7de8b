/*
 * Adds no fields; RewardedAdapterBase's constructor requires this type.
 */
package adload;

public class VideoLoadParams extends AdLoadParams {
}
