package adload;

/**
 * Per-request options from the ad host; the adapters read none of them.
 */
public class AdLoadParams {
}
