/*
 * Holds the log tag that NetRequester writes its failure lines under.
 */
package app.net.retry;

public class NetConstants {
    public static final String LOG_TAG = "COM-NET";
}
