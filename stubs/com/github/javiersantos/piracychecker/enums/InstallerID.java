// Stand-in for PiracyChecker's InstallerID (the licence library is not served).
package com.github.javiersantos.piracychecker.enums;

/** The stores an install may come from. */
public enum InstallerID {
    /**
     * These values carry no installer package names, while the library's enum maps each to the
     * packages it compares against.
     */
    GOOGLE_PLAY, AMAZON_APP_STORE, GALAXY_APPS
}
