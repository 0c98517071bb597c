/*
 * Holds one public constant string, an app key named for the ad SDK.
 */
package com.belrofen.app;

public class AppController {
    // A placeholder: there is no real ad key here.
    public static final String APP_KEY_IRON_SOURCE = "placeholder-app-key";
}
