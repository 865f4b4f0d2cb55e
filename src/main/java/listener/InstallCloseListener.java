/*
 * Acts only on the dialog passed to onClick, so one instance works on any SweetAlertDialog. The
 * stored map screen is a final field fixed at construction.
 */
package listener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rennoro.aethermodmcpe.ui.newui.DetailMapsActivityNew;

/**
 * Close button of the map screen's "install success" dialog: closes the dialog.
 */
public final class InstallCloseListener implements SweetAlertDialog.OnSweetClickListener {
    public final DetailMapsActivityNew activity;

    public InstallCloseListener(DetailMapsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
