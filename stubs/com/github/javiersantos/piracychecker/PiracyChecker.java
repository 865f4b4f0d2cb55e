// Stand-in for PiracyChecker (the licence library is not served). It always refuses.
package com.github.javiersantos.piracychecker;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;

/** A licence check that never passes: the result is saved false and, with DIALOG, shown. */
public class PiracyChecker {
    private final Context context;
    private String preferencesName;
    private String preferencesKey;
    private Display display;

    /**
     * start() with DIALOG shows a dialog through this context, so it needs to be an Activity
     * context; an application context cannot show one.
     */
    public PiracyChecker(Context context) {
        this.context = context;
    }

    /**
     * No check is added, and the same goes for enableInstallerId and enableGooglePlayLicensing.
     * Whatever is enabled, start() refuses, whereas the library runs each enabled check and can
     * pass. This stub also has no allow or doNotAllow callbacks to notify.
     */
    public PiracyChecker enableUnauthorizedAppsCheck() {
        return this;
    }

    public PiracyChecker enableInstallerId(InstallerID installerId) {
        return this;
    }

    public PiracyChecker enableGooglePlayLicensing(String licenseKey) {
        return this;
    }

    /** Saves the result as a boolean under this preferences name and key. */
    public PiracyChecker saveResultToSharedPreferences(String name, String key) {
        preferencesName = name;
        preferencesKey = key;
        return this;
    }

    public PiracyChecker display(Display display) {
        this.display = display;
        return this;
    }

    /** Runs the check: it is refused. */
    public void start() {
        // Nothing is saved unless saveResultToSharedPreferences was called before start(). apply()
        // updates the in-memory value at once, so a read right after start() already sees false.
        if (preferencesName != null) {
            context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit()
                    .putBoolean(preferencesKey, false).apply();
        }
        // The dialog has no buttons and cannot be cancelled, so it stays until code dismisses it.
        // With no display set, the refusal is silent.
        if (display == Display.DIALOG) {
            new AlertDialog.Builder(context)
                    .setTitle("Licence check")
                    .setMessage("The licence could not be verified.")
                    .setCancelable(false)
                    .show();
        }
    }
}
