/*
 * Shows one skin in a web-based 3D viewer and offers download and install actions for it. The
 * skin's name and URL come from static fields in AdConfig. onCreate first resolves position, then
 * loads the saved coin count into AdConfig.coins and creates the storage folders. It then wires
 * the WebView with two inner client classes and attaches button handlers that check coin mode and
 * Android version. downloadSkin and installSkin each show a progress dialog and pass it, with the
 * activity, to a task started on a new thread.
 */
package com.rennoro.aethermodmcpe.ui.newui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.rennoro.aethermodmcpe.R;

import config.AdConfig;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

import tasks.SkinDownloadTask;
import tasks.SkinInstallTask;

import ads.AdFallbackBannerLoader;
import ads.BannerAdLoader;

@SuppressLint("SetJavaScriptEnabled")
public class DetailSkinActivityNew extends AppCompatActivity {
	/**
	 * Default for "position" when the intent or saved state lacks that key.
	 */
	public static final int NO_VALUE = 0;

	/**
	 * On Android 11 (API 30) and later, this and appDir point to the same app-named folder under
	 * public Documents; below that they are separate folders on external storage.
	 */
	public File minecraftDir;
	public File appDir;



@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_detail_skin_new);
	Bundle extras = getIntent().getExtras();
	// Intent extras win over saved state, so after recreation a restored position is used only
	// when the intent carried no extras.
	if (extras != null) {
		this.position = getIntent().getIntExtra("position", NO_VALUE);
	}
	else if (savedInstanceState != null) {
		this.position = savedInstanceState.getInt("position", NO_VALUE);
	} else {
		// Neither source exists, so position falls back to 1 rather than NO_VALUE.
		this.position = 1;
	}
	SharedPreferences mSettings = getSharedPreferences("Settings",
			MODE_PRIVATE);
	// The coin count is stored under key "id"; when the key is absent, the current in-memory
	// AdConfig.coins is kept.
	AdConfig.coins = mSettings.getInt("id",
			AdConfig.coins);
	Toolbar toolbar2 = findViewById(R.id.toolbar2);
	setSupportActionBar(toolbar2);
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	getSupportActionBar().setHomeButtonEnabled(true);
	toolbar2.setNavigationIcon(getResources().getDrawable(
			R.drawable.ic_baseline_arrow_back_24_black));
	toolbar2.setNavigationOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			finish();
		}
	});
	// Read from static config when the activity is created, so it reflects whatever
	// AdConfig.skinName holds at that moment.
	setTitle(AdConfig.skinName);
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
		this.minecraftDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/"+ getString(R.string.app_name));
		this.appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/"+ getString(R.string.app_name));
	} else {
		this.minecraftDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftpe/");
		this.appDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
	}
	// mkdirs also creates missing parent folders; its boolean result is not checked.
	if(!minecraftDir.exists()) minecraftDir.mkdirs();
	if(!appDir.exists()) appDir.mkdirs();

	WebView skin = findViewById( R.id.imgSkin );
	skin.setWebViewClient(new SkinWebViewClient());
	skin.setWebChromeClient(new VideoChromeClient());
	WebSettings webSettings = skin.getSettings();
	webSettings.setJavaScriptEnabled(true);
	// Transparent, so the layout background shows behind the viewer.
	skin.setBackgroundColor(Color.TRANSPARENT);
	skin.getSettings().setBuiltInZoomControls(true);
	skin.getSettings().setDisplayZoomControls(false);
	skin.getSettings().setJavaScriptEnabled(true);
	skin.getSettings().setAllowFileAccess(true);
	// The viewer page receives the skin's address as its url query parameter.
	skin.loadUrl("https://skins.example/tools/3dskinviewer/index.php?url=" + AdConfig.skinUrl);

	// With coin mode on, downloading needs at least 100 coins; otherwise the user is sent to watch ads
	Button btnDownload = findViewById(R.id.tb_download);
	btnDownload.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Coin mode is on only when coinMode is exactly "1". It then takes 100 or more coins:
			// 99 shows the dialog, 100 downloads. The file name is built from the skin name, so
			// "Steve" gives "/Steve.png". No coins are deducted here.
			if (AdConfig.coinMode.equals("1")) {
				if (AdConfig.coins >= 100) {
					downloadSkin(AdConfig.skinUrl, "/" + AdConfig.skinName + ".png");
				} else {
					SweetAlertDialog messageDialog = new SweetAlertDialog(DetailSkinActivityNew.this);
					messageDialog.setTitleText(getString(R.string.no_coins));
					messageDialog.setContentText(getString(R.string.no_coins_description));
					messageDialog.setConfirmText(getString(R.string.watch_ads));
					messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog dialog) {
							dialog.dismiss();
							// Confirming opens RewardActivityNew and finishes this activity, so
							// the user does not come back here with the back button.
							Intent intent = new Intent(DetailSkinActivityNew.this, RewardActivityNew.class);
							startActivity(intent);
							finish();
						}
					});
					messageDialog.show();
				}
			} else {
				downloadSkin(AdConfig.skinUrl, "/" + AdConfig.skinName + ".png");
			}
		}
	});
	Button btnInstall = findViewById(R.id.tb_install);
	btnInstall.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (AdConfig.coinMode.equals("1")) {
				if (AdConfig.coins >= 100) {
					// On API 30 and later, install is never attempted; only a failure dialog is
					// shown. The same version check repeats in the non-coin branch below, with a
					// listener class that also just dismisses.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						SweetAlertDialog messageDialog = new SweetAlertDialog(DetailSkinActivityNew.this);
						messageDialog.setTitleText(getString(R.string.failed_install));
						messageDialog.setContentText(getString(R.string.failed_install_description));
						messageDialog.setConfirmText(getString(R.string.close));
						messageDialog.setConfirmClickListener(new FailedInstallDismissListener());
						messageDialog.show();
					} else {
						installSkin(AdConfig.skinUrl);
					}
				} else {
					SweetAlertDialog messageDialog = new SweetAlertDialog(DetailSkinActivityNew.this);
					messageDialog.setTitleText(getString(R.string.no_coins));
					messageDialog.setContentText(getString(R.string.no_coins_description));
					messageDialog.setConfirmText(getString(R.string.watch_ads));
					messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog dialog) {
							dialog.dismiss();
							Intent intent = new Intent(DetailSkinActivityNew.this, RewardActivityNew.class);
							startActivity(intent);
							finish();
						}
					});
					messageDialog.show();
				}
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					SweetAlertDialog messageDialog = new SweetAlertDialog(DetailSkinActivityNew.this);
					messageDialog.setTitleText(getString(R.string.failed_install));
					messageDialog.setContentText(getString(R.string.failed_install_description));
					messageDialog.setConfirmText(getString(R.string.close));
					messageDialog.setConfirmClickListener(new FailedInstallCloseListener());
					messageDialog.show();
				} else {
					installSkin(AdConfig.skinUrl);
				}
			}
		}
	});
	TextView txt_judul = findViewById(R.id.txt_judul);
	txt_judul.setText(AdConfig.skinName);

	RelativeLayout layAds = findViewById(R.id.layAds);
	// Only the "ADMOB" case loads a banner into layAds: the primary ID through BannerAdLoader when
	// adSwitch is "1", otherwise the backup ID through AdFallbackBannerLoader. A network value
	// that matches no case loads nothing.
	switch (AdConfig.adNetwork) {
		case "ALIEN-M":
			if (AdConfig.adSwitch.equals("1")) {
			}
			break;
		case "ADMOB":
			if (AdConfig.adSwitch.equals("1")) {
				BannerAdLoader.loadBanner(this, layAds, AdConfig.primaryBannerId, AdConfig.bannerExtra1, AdConfig.bannerExtra2, AdConfig.bannerExtra3 , AdConfig.bannerExtra4 , AdConfig.bannerExtra5);
			} else {
				AdFallbackBannerLoader.loadBanner(this, layAds, AdConfig.backupBannerId, AdConfig.bannerExtra1, AdConfig.bannerExtra2, AdConfig.bannerExtra3 ,AdConfig.bannerExtra4 , AdConfig.bannerExtra5);
			}
			break;
		case "FACEBOOK":
			if (AdConfig.adSwitch.equals("1")) {
			}
			break;
		case "APPLOVIN-M":
			if (AdConfig.adSwitch.equals("1")) {
			}
			break;
		case "STARTAPP":
			if (AdConfig.adSwitch.equals("1")) {
			}
			break;
	}
}

/**
 * Handles a page's fullscreen request, such as for video, by laying the supplied view over the
 * whole decor view. It saves the window's UI visibility flags and requested orientation so they
 * can be restored on hide.
 */
public final class VideoChromeClient extends WebChromeClient {
	public View customView;
	public CustomViewCallback customViewCallback;
	public int originalOrientation;
	public int originalSystemUiVisibility;

	@Override
	public Bitmap getDefaultVideoPoster() {
		// With no custom view showing, null is returned; otherwise the poster is a bitmap decoded
		// from a bundled drawable.
		if (this.customView == null) {
			return null;
		}
		return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_baseline_close_24_white);
	}

	@Override
	public void onHideCustomView() {
		((FrameLayout) getWindow().getDecorView()).removeView(this.customView);
		this.customView = null;
		// Window state is restored before the WebView is told through the callback that the view
		// was hidden.
		getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
		setRequestedOrientation(this.originalOrientation);
		this.customViewCallback.onCustomViewHidden();
		this.customViewCallback = null;
	}

	@Override
	public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
		// A second show request while one view is up hides the current view and does not show the
		// new one.
		if (this.customView != null) {
			onHideCustomView();
			return;
		}
		this.customView = paramView;
		// The current flags and orientation are captured before anything is changed, so
		// onHideCustomView can put them back.
		this.originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
		this.originalOrientation = getRequestedOrientation();
		this.customViewCallback = paramCustomViewCallback;
		((FrameLayout) getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Immersive fullscreen while the custom view is shown
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}

/**
 * On a load error it shows a toast and replaces the page with about:blank; every link is loaded
 * inside this same WebView.
 */
public final class SkinWebViewClient extends WebViewClient {

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(DetailSkinActivityNew.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
		view.loadUrl("about:blank");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true after loadUrl keeps navigation in this WebView instead of handing the URL
		// to another app.
		return true;
	}
}

/**
 * Takes a View, which is the signature Android uses for android:onClick handlers declared in
 * layout XML.
 */
public void keluar(View vi) {
	finish();
}


/**
 * The dialog is shown on the UI thread before the task starts and is handed to SkinDownloadTask
 * with the URL and the file name.
 */
private void downloadSkin(final String url, final String file){
	final ProgressDialog progDialog = new ProgressDialog(DetailSkinActivityNew.this);
	progDialog.setMessage(getString(R.string.loading_download));
	progDialog.show();
	// A new thread is made on each call, so two taps start two independent downloads.
	Thread thread  = new Thread(new SkinDownloadTask(DetailSkinActivityNew.this,url,file,progDialog));
	thread.start();
}	

private void installSkin(final String url){
	final ProgressDialog progDialog = new ProgressDialog(DetailSkinActivityNew.this);
	progDialog.setMessage(getString(R.string.loading_install));
	progDialog.show();
	Thread thread  = new Thread(new SkinInstallTask(DetailSkinActivityNew.this,url,progDialog));
	thread.start();
}

/**
 * Its initial 0 is always replaced in onCreate, by NO_VALUE, a stored value, or 1.
 */
public int position = 0;
@Override
public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Saved under the same "position" key that onCreate reads back.
    savedInstanceState.putInt("position", this.position);
}


}
