// Stand-in for PiracyChecker's Display (the licence library is not served).
package com.github.javiersantos.piracychecker.enums;

/** How a failed licence check is shown. */
public enum Display {
    /**
     * Only DIALOG exists here; the library also has ACTIVITY, which shows the failure in its own
     * screen.
     */
    DIALOG
}
