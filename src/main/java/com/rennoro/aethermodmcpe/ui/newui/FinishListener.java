package com.rennoro.aethermodmcpe.ui.newui;

import dialogs.MessageDialog;

/**
 * When the message dialog completes, this closes the activity that owns the download task.
 */
public final class FinishListener implements MessageDialog.MessageDialogListener {
    public final DetailMapsActivityNew.DownloadMapTask host;

    public FinishListener(final DetailMapsActivityNew.DownloadMapTask host) {
        this.host = host;
    }

    @Override
    public final void onComplete(MessageDialog dialog) {
        this.host.this$0.finish();
    }
}
