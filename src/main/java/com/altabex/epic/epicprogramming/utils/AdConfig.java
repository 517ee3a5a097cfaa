package com.altabex.epic.epicprogramming.utils;

public class AdConfig {

    // every n-th opening of a page shows a full-screen ad first
    public static final int INTERSTITIAL_INTERVAL = 3;

    public static final String FROM_C = "C";
    public static final String FROM_CPP = "C++";
    public static final String FROM_JAVA = "Java";
    public static final String FROM_HTML = "HTML";
    public static final String FROM_PYTHON = "Python";
    public static final String FROM_ANDROID = "Android";

    // settings: the video API and the online compiler, on this machine
    public static String BASE_URL = "http://localhost:8089/";
    public static String COMPILER_URL = "http://localhost:8090/";
}
