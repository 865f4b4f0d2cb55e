/*
 * Handles a SweetAlertDialog button click by finishing the activity reached through the stored
 * download task, which closes that whole screen.
 */
package com.rennoro.aethermodmcpe.ui.newui;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class FinishListener implements SweetAlertDialog.OnSweetClickListener {
    public final DetailMapsActivityNew.DownloadMapTask host;

    public FinishListener(final DetailMapsActivityNew.DownloadMapTask host) {
        this.host = host;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        this.host.activity.finish();
    }
}
