/*
 * Names the two failure kinds that NetRequester reports; callbacks receive the lowercase code
 * string, not the constant.
 */
package com.common.pay;

public enum ErrorCode {
    /**
     * The request failed on the network: no connection, refused, or broken off.
     */
    NET_ERR("net_err"),
    /**
     * An answer came but could not be read as the expected result.
     */
    DATA_ERR("data_err");

    public final String code;

    ErrorCode(String code) {
        this.code = code;
    }
}
