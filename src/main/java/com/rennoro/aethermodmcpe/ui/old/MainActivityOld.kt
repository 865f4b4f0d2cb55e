/*
 * Runs a home screen that, on creation, checks storage permission and connectivity, loads the
 * saved coin balance into the shared AdConfig state, starts a license check and sets up ads for
 * the configured network. It also requests a review flow, registers an in-app update listener, and
 * wires tiles to other list screens, a share sheet and a store page. Coins are kept in the
 * "Settings" preferences under key "id" and mirrored in AdConfig.coins. onResume and refreshCoins
 * add 100 when RewardHelper.rewarded is set, clear the flag, save the total and redraw coinsText.
 * onCreate must run before onResume, refreshCoins or onDestroy, since they use coinsText and
 * appUpdateManager, which it assigns.
 */
package com.rennoro.aethermodmcpe.ui.old

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.rennoro.aethermodmcpe.R
import com.rennoro.aethermodmcpe.ui.ListMoreActivity
import com.bumptech.glide.Glide
import com.github.javiersantos.piracychecker.PiracyChecker
import com.github.javiersantos.piracychecker.enums.Display
import com.github.javiersantos.piracychecker.enums.InstallerID
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.ads.mediation.facebook.FacebookExtras
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import config.AdConfig
import listeners.ExitNoListener
import listeners.ExitYesListener
import listeners.NoInternetCloseListener
import listeners.ReloadListener
import listeners.ReviewSuccessListener
import listeners.ReviewTaskListener
import listeners.SnackbarRestartListener
import ads.AdManager
import ads.AdMobInitListener
import ads.AdNetworkInitializer
import ads.AdViewHolder
import ads.MapResultHandler
import ads.RequestManager
import ads.RewardHelper
import ads.SkinDownloadCallback

/**
 * The class-wide suppression covers the deprecated platform calls used below, such as
 * onBackPressed, activeNetworkInfo, onActivityResult and Resources.getColor(int).
 */
@Suppress("DEPRECATION")
class MainActivityOld : AppCompatActivity() {
    /**
     * Same object as this. It is handed to dialog listeners and toasts.
     */
    var self = this

    /**
     * Assigned in onCreate and looked up again in refreshCoins and onResume. Reading it before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var coinsText: TextView


    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 17326 are handled here. Any other code goes to super and
        // nothing more.
        if (requestCode == 17326) {
            if (resultCode != Activity.RESULT_OK) {
                // A non-OK result only reports itself. For example, RESULT_CANCELED is 0, so the
                // toast reads "RESULT_CANCELED0". A code matching neither branch is neither shown
                // nor logged.
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {
                        if (resultCode == Activity.RESULT_CANCELED) {
                            Toast.makeText(
                                this,
                                "RESULT_CANCELED" + resultCode,
                                Toast.LENGTH_LONG
                            ).show()

                            Log.d("RESULT_CANCELED  :", "" + resultCode)
                        }
                    }

                    // In-app update failed
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                            Toast.makeText(
                                this,
                                "RESULT_IN_APP_UPDATE_FAILED" + resultCode,
                                Toast.LENGTH_LONG
                            ).show()
                            Log.d("RESULT_IN_APP_FAILED:", "" + resultCode)
                        }
                    }
                }
            } else if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(this, "RESULT_OK" + resultCode, Toast.LENGTH_LONG).show()
                Log.d("RESULT_OK  :", "" + resultCode)
            }
            // On success, the returned intent must carry a data URI. The !! operators throw
            // NullPointerException if the intent or its URI is null.
            if (resultCode == Activity.RESULT_OK) {
                val treeUri = data!!.data
                // Keeps only the two grant bits from the result flags. Flags of 0x43 (read 0x1,
                // write 0x2 plus persistable 0x40) give takeFlags = 0x3.
                val takeFlags = data.flags and
                        (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                Log.i("TAG", "takePersistableUriPermission: $treeUri")
                // Persists access to the URI across restarts. ContentResolver throws
                // SecurityException if the grant was not offered as persistable.
                contentResolver.takePersistableUriPermission(treeUri!!, takeFlags)
            }
        }
    }// end of on activity result method

    @Override
    override fun onBackPressed() {

        // super.onBackPressed is never called, so back alone does not finish the activity. What
        // happens on Yes is left to ExitYesListener, which receives this activity.
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this)
        // Cancelable, so a tap outside the dialog or a second back press dismisses it without
        // choosing either button.
        builder.setCancelable(true)
        with(builder) {
            setIcon(R.mipmap.ic_launcher)
            setTitle("Exit App")
            setMessage("Are you sure you want to leave the application?")
            setPositiveButton("Yes", ExitYesListener(self))
            setNegativeButton("No", ExitNoListener())
            create().show()
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_old)
        // Request code 112 is the one that onRequestPermissionsResult checks.
        val permission =
            androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        if (permission != PackageManager.PERMISSION_GRANTED) {

            androidx.core.app.ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                112
            )
        } else {
            // storageCheck is set to "2" only when the permission was already held at creation. A
            // grant made later through the system dialog does not set it here.
            AdConfig.storageCheck = "2"
        }
        var prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE)
        // Falls back to the current AdConfig.coins when "id" has never been saved.
        AdConfig.coins = prefs.getInt("id", AdConfig.coins)
        coinsText = findViewById(R.id.txtCoins)
        coinsText.setText("" + AdConfig.coins)
        // After finish(), the rest of onCreate still runs, so the views, ads and listeners below
        // are set up even when redirecting.
        if (AdConfig.redirectEnabled == "1") {

            val viewIntent = Intent(
                "android.intent.action.VIEW",
                Uri.parse(AdConfig.redirectUrl)
            )
            startActivity(viewIntent)
            finish()
        }
        val imageview = findViewById<ImageView>(R.id.imageView8)
        val glideRequests = Glide.with(this)
        // `as` is backticked because it is a Kotlin keyword. Asking for a Drawable lets Glide
        // decode the asset GIF as an animated drawable.
        glideRequests.`as`(Drawable::class.java)
            .load("file:///android_asset/euro.gif")
            .into(imageview)
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // True only when a network is active, connected and available. A null activeNetworkInfo
        // (no network at all) counts as offline.
        val isConnected: Boolean = activeNetwork?.isConnected == true && activeNetwork.isAvailable

        // The offline dialog does not block the remaining setup. Ads, license checks and tiles are
        // still configured behind it.
        if (!isConnected) {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(this)
            builder.setCancelable(true)
            builder.setIcon(R.drawable.ic_baseline_network_check_24)
            builder.setTitle("Bad Connection")
            builder.setMessage("No internet access, please activate the internet to use the app!")
            builder.setPositiveButton("Close", NoInternetCloseListener())
            builder.setNegativeButton("Reload", ReloadListener(self))
            builder.create().show()

        }
        val layRewards = findViewById<CardView>(R.id.layRewards)
        // Only the exact string "1" shows the rewards card. Any other value, including null, hides
        // it.
        if (AdConfig.showRewards == "1") {
            layRewards.visibility = View.VISIBLE
        } else {
            layRewards.visibility = View.GONE

        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Results for 12345 reach onRequestPermissionsResult, but that method acts only on
            // 112, so nothing here reacts to this request.
            androidx.core.app.ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                12345
            )
        }

        val checker = PiracyChecker(this)
        val key =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyvHg0yfpXkg5nMtYY6aPx5L4yra+cMPAEbX/BnX78+xUmrqgeQDc3y7985+6sUDqhpZSW/7RoWwD7tqtRuR2Ne4irn/1CUM8eEGXBGeoyOBQFUaeBCgO7diUOD6ej4CcOX0rQNpO6r+gYtKsgWW8u84aji3YOOhL4nYh6scBCKC8qimfw1B2amfJhNMlbsOaz+y3mBNuctklt+YfySP5AZ9QqOx90knP5Sket09pZ4QkWuzpmBj/3mmTzC+IxS0yuZ19pVTW06jqmQm5r/pgKDTQe2O0SN+v+3R6cOKNTN+SN56vKIn7qQmZ1uuv5E4SbdXnf1DDVHPN0M5fdrjMzwIDAQAB"
        // Accepts only the listed installers, checks licensing against the embedded public key,
        // stores the outcome in "my_app_preferences" under "valid_license", and reports a failure
        // in a dialog.
        checker.enableUnauthorizedAppsCheck()
            .enableInstallerId(InstallerID.GOOGLE_PLAY)
            .enableInstallerId(InstallerID.AMAZON_APP_STORE)
            .enableInstallerId(InstallerID.GALAXY_APPS)
            .saveResultToSharedPreferences("my_app_preferences", "valid_license")
            .enableGooglePlayLicensing(key)
            .display(Display.DIALOG)
            .start()

        // Runs for every configured network. The MobileAds SDK below is initialized only when the
        // network is exactly "ADMOB".
        AdNetworkInitializer.initialize(this, AdConfig.adNetwork)

        if (AdConfig.adNetwork == "ADMOB") {
            MobileAds.initialize(this, AdMobInitListener())
        }


        val layAds = findViewById<RelativeLayout>(R.id.layAds)
        // Only the "ADMOB" branch loads anything. Values not listed here skip ad setup entirely.
        when (AdConfig.adNetwork) {
            "ALIEN-M" -> {
                if (AdConfig.facebookEnabled == "1") {
                }
            }
            "ADMOB" -> {
                // With facebookEnabled "1", a standard banner is shown. Otherwise a native ad is
                // loaded and MapResultHandler receives it along with layAds to place it in.
                if (AdConfig.facebookEnabled == "1") {
                    val adUnitId = AdConfig.bannerUnitId
                    val keyword1 = AdConfig.keyword1
                    val keyword2 = AdConfig.keyword2
                    val keyword3 = AdConfig.keyword3
                    val keyword4 = AdConfig.keyword4
                    val keyword5 = AdConfig.keyword5
                    // The Facebook mediation extras ask for the native-banner format. They are
                    // attached to the request under FacebookAdapter so that only that adapter
                    // reads them.
                    val extras = FacebookExtras().setNativeBanner(true).build()
                    val requestBuilder = AdRequest.Builder()
                    requestBuilder.addKeyword(keyword1)
                    requestBuilder.addKeyword(keyword2)
                    requestBuilder.addKeyword(keyword3)
                    requestBuilder.addKeyword(keyword4)
                    requestBuilder.addKeyword(keyword5)
                    requestBuilder.addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
                    val request = requestBuilder.build()

                    // The banner lives in the shared AdViewHolder. Its unit id and size are set
                    // before loadAd, which the SDK needs before it will load.
                    AdViewHolder.adView = AdView(this)
                    AdViewHolder.adView.setAdUnitId(adUnitId)
                    layAds.addView(AdViewHolder.adView)
                    AdViewHolder.adView.setAdSize(AdSize.BANNER)
                    AdViewHolder.adView.loadAd(request)
                    AdViewHolder.adView.setAdListener(RequestManager())
                } else {
                    val nativeId = AdConfig.nativeUnitId
                    val keyword1 = AdConfig.keyword1
                    val keyword2 = AdConfig.keyword2
                    val keyword3 = AdConfig.keyword3
                    val keyword4 = AdConfig.keyword4
                    val keyword5 = AdConfig.keyword5
                    // The builder is bound to nativeUnitId. Native ad options carry default
                    // VideoOptions, and the same five keywords and extras are used as for the
                    // banner.
                    val loaderBuilder = AdLoader.Builder(this, nativeId)
                    loaderBuilder.forNativeAd(MapResultHandler(this, layAds))
                    val videoOptions = VideoOptions.Builder().build()
                    val nativeOptionsBuilder = NativeAdOptions.Builder()
                    nativeOptionsBuilder.setVideoOptions(videoOptions)
                    loaderBuilder.withNativeAdOptions(nativeOptionsBuilder.build())
                    val extras = FacebookExtras().setNativeBanner(true).build()
                    val requestBuilder = AdRequest.Builder()
                    requestBuilder.addKeyword(keyword1)
                    requestBuilder.addKeyword(keyword2)
                    requestBuilder.addKeyword(keyword3)
                    requestBuilder.addKeyword(keyword4)
                    requestBuilder.addKeyword(keyword5)
                    requestBuilder.addNetworkExtrasBundle(FacebookAdapter::class.java, extras)
                    val adRequest = requestBuilder.build()

                    loaderBuilder.withAdListener(SkinDownloadCallback())
                    loaderBuilder.build().loadAd(adRequest)
                }

                // Interstitial setup runs whether the banner or the native path was taken, using
                // the interstitial unit id and the same five keywords.
                val interfullad = AdConfig.interstitialUnitId
                val keyword1 = AdConfig.keyword1
                val keyword2 = AdConfig.keyword2
                val keyword3 = AdConfig.keyword3
                val keyword4 = AdConfig.keyword4
                val keyword5 = AdConfig.keyword5
                AdManager.initAds(
                    this,
                    interfullad,
                    keyword1,
                    keyword2,
                    keyword3,
                    keyword4,
                    keyword5
                )
            }
            "APPLOVIN-M" -> {
                if (AdConfig.facebookEnabled == "1") {
                }
            }
            "FACEBOOK" -> {
                if (AdConfig.facebookEnabled == "1") {
                }
            }
            "STARTAPP" -> {
                if (AdConfig.facebookEnabled == "1") {
                }
            }
        }
        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists does not reset the importance the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager =
                getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW
                )
            )
        }

        // Handle possible data accompanying notification message.
        if (intent.extras != null) {
            for (key in intent.extras!!.keySet()) {
                val value = intent.extras!![key]
            }
        }

        // Falls back to the activity when applicationContext is null. Both listeners receive this
        // activity to act on the review flow result.
        reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
        reviewManager.requestReviewFlow().apply {
            addOnSuccessListener(ReviewSuccessListener(this@MainActivityOld))
            addOnCompleteListener(ReviewTaskListener(this@MainActivityOld))
        }

        // updateListener is registered here and unregistered in onDestroy. It shows the restart
        // snackbar once an install state with status 11 arrives.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(updateListener)
        // The update-info task gets the same ReviewTaskListener as its completion listener.
        appUpdateManager.appUpdateInfo.apply {
            addOnCompleteListener(ReviewTaskListener(this@MainActivityOld))
        }
        // Each tile opens its list screen with a fresh intent built from baseContext. The other
        // list activities resolve without imports, so they share this package.
        findViewById<CardView>(R.id.cd_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val intent = Intent(baseContext, ListMoreActivity::class.java)
                startActivity(intent)
            }
        })

        val cd_skin = findViewById<CardView>(R.id.cd_skin)
        cd_skin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val intent = Intent(baseContext, ListSkinsActivity::class.java)
                startActivity(intent)
            }
        })

        val cd_adds = findViewById<CardView>(R.id.cd_adds)
        cd_adds.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val intent = Intent(baseContext, ListAddonsActivity::class.java)
                startActivity(intent)
            }
        })

        val cd_map = findViewById<CardView>(R.id.cd_map)
        cd_map.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val intent = Intent(baseContext, ListMapActivity::class.java)
                startActivity(intent)
            }
        })


        // The skin tile keeps its click listener but is hidden. Only the add-ons and map tiles are
        // shown.
        cd_skin.visibility = CardView.GONE
        cd_adds.visibility = CardView.VISIBLE
        cd_map.visibility = CardView.VISIBLE

        val cd_share = findViewById<CardView>(R.id.cd_share)
        cd_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Builds a plain-text share of the R.string.shareit text plus the store URL. It is
                // started without a chooser, so a device with no ACTION_SEND handler throws
                // ActivityNotFoundException.
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    resources.getString(R.string.shareit) + " https://play.google.com/store/apps/details?id=com.rennoro.aethermodmcpe"
                )
                intent.type = "text/plain"
                startActivity(intent)
            }
        })

        val cd_rate = findViewById<CardView>(R.id.cd_rate)
        cd_rate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.rennoro.aethermodmcpe")
                    )
                )
                // Opening the store page also closes this screen.
                finish()
            }
        })
    }

    /**
     * Acts only when rewardType is "ALIEN-V"; otherwise it does nothing. For example, with 250
     * coins and rewarded true, 350 is saved under "id", shown, then read back. Because apply()
     * updates the in-memory preferences at once, the re-read also gives 350.
     */
    fun refreshCoins() {
        if (AdConfig.rewardType == "ALIEN-V") {
            if (RewardHelper.rewarded) {
                // The flag is cleared before crediting, so one reward adds 100 only once, across
                // both this method and onResume.
                RewardHelper.rewarded = false
                AdConfig.coins+=100
                var prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE)
                var editor = prefs.edit()

                editor.putInt("id",AdConfig.coins)
                editor.apply()
                coinsText.setText("" + AdConfig.coins)
            }
            var prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE)
            AdConfig.coins = prefs.getInt("id", AdConfig.coins)
            // Re-finding txtCoins returns the same view, so this only repeats the lookup done in
            // onCreate.
            coinsText = findViewById(R.id.txtCoins)
            coinsText.setText("" + AdConfig.coins)
        }

    }

    /**
     * Public with a single View parameter, the shape a layout's onClick attribute requires.
     */
    fun OPENREWARD(view: View) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setIcon(R.drawable.ic_baseline_local_activity_24)
        builder.setTitle("Gets Coins")
        builder.setMessage(getString(R.string.get_coins))
        builder.setPositiveButton(
            "Video (100)",
            DialogInterface.OnClickListener() { dialog: DialogInterface?, which: Int ->

                when (AdConfig.adNetwork) {

                    "GOOGLE-ADS" -> {
                        refreshCoins()
                    }
                    "ADMOB" -> {

                        RewardHelper.loadReward(
                            this,
                            AdConfig.rewardType,
                            AdConfig.admobAppId,
                            AdConfig.admobBannerId
                        )
                        // Runs right after loadReward returns. A reward granted later is credited
                        // when onResume or a later refreshCoins sees RewardHelper.rewarded set.
                        refreshCoins()

                    }
                    "ALIEN-M" -> {
                        refreshCoins()

                    }
                    "IRON" -> {
                        refreshCoins()

                    }
                    "UNITY" -> {
                        refreshCoins()

                    }
                    "APPLOVIN-D" -> {
                        refreshCoins()

                    }
                    "APPLOVIN-D-NB" -> {

                        refreshCoins()
                    }
                    "APPLOVIN-M" -> {

                        refreshCoins()
                    }
                    "APPLOVIN-M-NB" -> {

                        refreshCoins()
                    }
                    "FACEBOOK" -> {

                        refreshCoins()
                    }
                    "STARTAPP" -> {

                        refreshCoins()
                    }
                }
            })
        // The close button dismisses the dialog and does nothing else.
        builder.setNegativeButton("Close", DismissOnClickListener())
        builder.create().show()
    }

    @Override
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, which the platform returns when the request is interrupted,
        // is treated like a denial and shows the toast.
        if (requestCode == 112) {
            if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(
                    self,
                    "The app was not allowed"
                            + " to write in your storage",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    @Override

    override fun onResume() {
        // Unlike refreshCoins, this credits the reward for any rewardType. The new total is saved
        // before the reload below, so the reload returns it.
        if (RewardHelper.rewarded) {
            RewardHelper.rewarded = false
            AdConfig.coins += 100
            var prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE)
            var editor = prefs.edit()

            editor.putInt("id",AdConfig.coins)
            editor.apply()
            coinsText.setText("" + AdConfig.coins)
        }
        var prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE)
        AdConfig.coins = prefs.getInt("id", AdConfig.coins)
        coinsText = findViewById(R.id.txtCoins)
        coinsText.setText("" + AdConfig.coins)
        // super.onResume is called last, after the balance is updated.
        super.onResume()
    }

    @Override
    override fun onDestroy() {
        // Stops the update listener, which holds this activity, when the screen goes.
        appUpdateManager.unregisterListener(updateListener)
        // super.onDestroy follows removing the listener, so no update callback reaches a destroyed
        // screen.
        super.onDestroy()
    }

    var reviewInfo: ReviewInfo? = null
    lateinit var reviewManager: ReviewManager
    lateinit var appUpdateManager: AppUpdateManager

    /**
     * One instance is kept so that onDestroy unregisters the very object that onCreate registered.
     */
    val updateListener = InstallUpdateListener()

    /**
     * Inner, so it can hand the enclosing activity to showUpdateSnackbar.
     */
    inner class InstallUpdateListener : InstallStateUpdatedListener {
        override fun onStateUpdate(installState: InstallState) {
            // Every other install status, such as pending, downloading or failed, is ignored.
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                Log.d("InstallDownloded", "InstallStatus sucsses")

                showUpdateSnackbar(this@MainActivityOld)
            }

        }
    }


    /**
     * Only dismisses the dialog it is attached to.
     */
    class DismissOnClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun showUpdateSnackbar(activity: MainActivityOld) {
            // findViewById returns null if the layout has no frame_container. In that case the
            // loop exits on its first pass with fallback still null, and the throw below fires.
            val rootView = activity.findViewById<View>(R.id.frame_container)
            var parent: View? = rootView
            var fallback: ViewGroup? = null

            // Walks up from frame_container. It stops at the first CoordinatorLayout or at the
            // content FrameLayout, and otherwise remembers the last FrameLayout seen. For example,
            // a FrameLayout inside a LinearLayout inside content ends with fallback set to
            // content.
            do {
                var foundParent = false
                if (parent is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    foundParent = true
                    fallback = parent
                } else if (parent is FrameLayout) {
                    if (parent.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a
                        // CoordinatorLayout, so use it
                        foundParent = true
                        fallback = parent
                    } else {
                        // It's not the system decor view, so it may be a parent of
                        // decor view
                        fallback = parent
                    }
                }

                if (!foundParent && parent != null) {
                    // A non-View parent at the top of the hierarchy makes the safe cast yield
                    // null. The next pass then breaks, keeping the last FrameLayout as fallback.
                    parent = parent.parent as? View
                } else {
                    break
                }
            } while (true)

            // If we reach here then we didn't find a CoordinatorLayout or the system
            // decor view so try to use the fallback

            val parentView = fallback
                ?: throw IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view."
                )


            val context = parentView.context
            val inflater = LayoutInflater.from(context)

            // make() inflates the mtrl content layout when the theme's snackbar styles resolve,
            // and the design layout otherwise.
            val snackbar = Snackbar.make(parentView, "", Snackbar.LENGTH_INDEFINITE)
            val text = "An update has just been downloaded."

            // The cast throws ClassCastException if the snackbar's first child is not a
            // SnackbarContentLayout.
            val messageView = (snackbar.view as ViewGroup).getChildAt(
                0
            ) as SnackbarContentLayout
            messageView.messageView.text = text

            snackbar.duration = Snackbar.LENGTH_INDEFINITE

            val action: String = "RESTART"
            val listener: View.OnClickListener = SnackbarRestartListener(activity)

            val mainLayout = (snackbar.view as ViewGroup).getChildAt(
                0
            ) as SnackbarContentLayout

            // Now either find or load the actual action view.
            val button = mainLayout.actionView

            // With action set to "RESTART", isEmpty is false, so setAction wires the listener and
            // the action button is shown with that label.
            if (TextUtils.isEmpty(action)) {
                button.visibility = View.GONE
                button.setOnClickListener(null)
            } else {
                snackbar.setAction(action, listener)
                button.visibility = View.VISIBLE
                button.text = action
            }
            // The single-argument getColor ignores the theme, so the raw colorPrimary resource
            // value is used.
            val color = activity.resources.getColor(R.color.colorPrimary)
            val mainLayout2 = (snackbar.view as ViewGroup).getChildAt(
                0
            ) as SnackbarContentLayout
            mainLayout2.actionView.setTextColor(color)
            snackbar.show()


        }


    }





}
