/*
 * Adds no fields; RewardedAdapterBase's constructor requires this type.
 */
package adconfig;

public class VideoAdParams extends AdParams {
}
