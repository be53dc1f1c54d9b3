/*
 * Holds fixed user-facing texts for internal errors, empty responses and network failures.
 */
package com.elsavo.utils.global;

public class Messages {
    public static String internal_error="Internal error, please try again later";
    public static String no_data="No data was received. Please try again";
    public static String network="Unable to connect, please try again later";

}
