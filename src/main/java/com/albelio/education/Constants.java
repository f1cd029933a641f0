/*
 * Shared static strings for server base addresses, request header names and a platform label.
 */
package com.albelio.education;

/*
 * 常量类
 */
public class Constants
{
    public static String API_ADDRESS = "https://api.example/";
    public static String HOST_ADDRESS = "https://m.example/";
    public static String CLIENTTYPE = "Client-Type";
    public static String TOKEN = "Authorization";
    public static String PLATFORM_TYPE = "android";

    /**
     * Computed once at class load, so later changes to API_ADDRESS leave this prefix unchanged.
     */
    static String BASE_USER_URL = API_ADDRESS + "api/user/";
    static String getUserUrl(String value) {
        return BASE_USER_URL + value;
    }
}
