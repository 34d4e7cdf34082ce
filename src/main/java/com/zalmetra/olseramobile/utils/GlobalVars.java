package com.zalmetra.olseramobile.utils;

/**
 * App-wide settings. api_url holds a "{url_id}" placeholder that MainActivity.GetAPIUrl fills with
 * url_id; by default it points at the web API on this machine (the stub server of stubs/server).
 */
public class GlobalVars {
    public static String locale = "en";
    public static String api_url = "http://localhost:8765/{url_id}/api/";
    public static String url_id = "dmart";
    public static String access_token = "dmart-app-token";
    public static String platform = "android";
}
