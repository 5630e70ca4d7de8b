/*
 * Plain data with public fields, and nothing checks the id string when it is set.
 */
package adconfig;

/**
 * One ad platform's configuration, as the ad host hands it to an adapter.
 */
public class AdParams {

    public int platId;

    /**
     * The platform's ids, comma separated: "appId,pid".
     */
    public String adIdVals;
}
