/*
 * Gson fills the public fields by name from the JSON answer.
 */
package com.common.pay;

import java.io.Serializable;

/**
 * A server's answer: its result code and message.
 */
public class NetResultBean implements Serializable {
    public int code;
    public String msg;
}
