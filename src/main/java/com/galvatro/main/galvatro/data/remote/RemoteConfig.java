/*
 * Holds one static String constant that serves as the default API key.
 */
package com.galvatro.main.galvatro.data.remote;

public class RemoteConfig {
    //DEFAULT APIKEY
    public static final String APIKEY = ";";
}
