/*
 * Static, non-final strings giving the server base URL, the school name and the app version label.
 */
package com.belbevo.appglobaldata;

public class ServerData {

    public static  String serverUrl = "http://portal.example/";

    public static String SchoolNameDir = "Example School, Sampletown";
    public static String app_version = "Ver 1.0";

}
