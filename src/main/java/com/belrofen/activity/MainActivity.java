/*
 * Shows movie categories fetched from a server, places a banner ad in bannerContainer, and puts an
 * interstitial ad between a category tap and the opening of CategoryDetailsActivity. onCreate
 * builds the view, starts the ad SDK and then requests the categories; a good response fills the
 * RecyclerView with a CategoryAdapter whose taps come back to onItemClick. The tapped category is
 * kept in a field so that the interstitial listener's ending callbacks can open the details screen
 * with it. Leaving by back or the Up button goes through a rate dialog, and any dismissal of that
 * dialog runs the default back handling.
 */
package com.belrofen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.belrofen.R;
import com.belrofen.adapter.CategoryAdapter;
import com.belrofen.app.AppController;
import com.belrofen.interfaces.ServiceApi;
import com.belrofen.model.CategoryA;
import com.belrofen.model.CategoryMasterResponse;
import com.belrofen.utils.RetrofitConfig;
import com.belrofen.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements CategoryAdapter.OnItemClickListener {
    private String TAG = MainActivity.class.getSimpleName();
    private RecyclerView rvCategory;
    /**
     * Category from the latest tap; it is set before the interstitial is requested and read later
     * when one of its callbacks navigates.
     */
    private CategoryA categoryA;
    private Activity mActivity = this;
    /**
     * Dialog shown while the category request runs; hideLoading cancels it but keeps the
     * reference.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // rvCategory is looked up here, before getCategory can set an adapter on it from its
        // callback.
        initView();
        initIronSource();
        getCategory();
    }

    private void initView() {
        getSupportActionBar().setTitle("Movies");
        rvCategory = findViewById(R.id.rvCategory);
    }

    /**
     * Requests the categories asynchronously through Retrofit and shows the loading dialog until
     * either callback runs. Only a successful HTTP response with a body whose status is 1 sets the
     * adapter; any other status or an empty body leaves the list as it was, with no message shown.
     */
    private void getCategory() {
        ServiceApi serviceInterface = RetrofitConfig.getInstance().create(ServiceApi.class);
        Call<CategoryMasterResponse> call = serviceInterface.getCategory();
        showLoading();
        call.enqueue(new Callback<CategoryMasterResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryMasterResponse> call, @NonNull Response<CategoryMasterResponse> response) {
                // The dialog is hidden before any check, so it closes on every outcome, including
                // a status other than 1.
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        rvCategory.setAdapter(new CategoryAdapter(response.body().getCategoryA(), MainActivity.this));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryMasterResponse> call, @NonNull Throwable t) {
                // Network or conversion failures are only printed as a stack trace; the list stays
                // as it was.
                hideLoading();
                t.printStackTrace();
            }
        });


    }


    /**
     * The same app key is passed once per ad unit (banner, interstitial and rewarded video) before
     * the banner is created and loaded.
     */
    private void initIronSource() {
        IronSource.init(this, AppController.APP_KEY_IRON_SOURCE, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, AppController.APP_KEY_IRON_SOURCE, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(this, AppController.APP_KEY_IRON_SOURCE, IronSource.AD_UNIT.REWARDED_VIDEO);
        ironSourceBannerAd();
    }

    /**
     * Creates a standard-size banner, inserts it at index 0 of bannerContainer at full width, and
     * requests it. If loading fails, the container is emptied so no blank space is left where the
     * ad would be.
     */
    private void ironSourceBannerAd() {
        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                Utility.log("onBannerAdLoadFailed>> " + (error != null ? error.toString() : "Null"));
                // Hide banner if it could not be loaded
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.removeAllViews();
                    }
                });
            }

            @Override
            public void onBannerAdClicked() {
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });
        IronSource.loadBanner(banner);
        IronSource.loadBanner(banner, "Home_Screen");
        // Logs whether each placement has reached its capping limit; the result does not change
        // what is shown.
        Utility.log("Home_Screen>> " + IronSource.isBannerPlacementCapped("Home_Screen"));
        Utility.log("Main_Menu>> " + IronSource.isBannerPlacementCapped("Main_Menu"));

    }


    @Override
    public void onItemClick(CategoryA category) {
        categoryA = category;
        showIronSourceInterstatialAd();
    }

    /**
     * Passes the category text as the "category" extra. Returns without navigating when no
     * category has been tapped yet.
     */
    private void navigateToCategoryDetails() {
        if (categoryA == null) return;
        Intent intent = new Intent(mActivity, CategoryDetailsActivity.class);
        intent.putExtra("category", categoryA.getCategory());
        startActivity(intent);
    }

    /**
     * Requests an interstitial and registers a listener that shows it as soon as it is ready. The
     * details screen opens after the ad closes, or at once if the ad fails to load or to show, so
     * each of these three outcomes ends on the details screen.
     */
    private void showIronSourceInterstatialAd() {
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Utility.log("onInterstitialAdLoadFailed>> " + ironSourceError.toString());
                // Navigation on Error
                navigateToCategoryDetails();
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                // Navigation on Close
                navigateToCategoryDetails();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Utility.log("onInterstitialAdShowFailed>> " + ironSourceError.toString());
                // Navigation on Error
                navigateToCategoryDetails();
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Tells IronSource when this screen resumes, paired with the onPause call below.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK keeps the interstitial listener globally, so it is let go with this screen.
        IronSource.setInterstitialListener(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button opens the rate dialog as well; the result still comes from the default
        // handling.
        if (id == android.R.id.home) {
            openRateDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen here; the rate dialog's dismiss listener does that.
        openRateDialog();
    }

    /**
     * Builds a dialog with three choices: Rate opens the store listing for this package, Share
     * sends a text link through a chooser, and No, thanks only closes it. Every dismissal, whether
     * by a button or by a touch outside, then runs the default back handling.
     */
    private void openRateDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle("Rate " + mActivity.getString(R.string.app_name))
                .setMessage("If you enjoy using " + mActivity.getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", (dialogInterface, i) -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName())));
                    dialogInterface.dismiss();
                })
                .setNeutralButton("Share", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // The shared text is one line of copy followed by the web store URL for this
                    // package.
                    String shareBody = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    shareBody = "Watch Online Movies free\n" + shareBody;
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                })
                .setNegativeButton("No, thanks", (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Runs after show(), because AlertDialog buttons exist only once the dialog is shown.
        Utility.alertButtonTextColor(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // MainActivity.super calls the parent's back handling, which skips this class's
                // override, so the dialog is not opened again.
                MainActivity.super.onBackPressed();
            }
        });
    }

    public void showLoading() {
        // Any earlier dialog is cancelled first, so repeated calls do not stack two loading
        // dialogs.
        hideLoading();
        mProgressDialog = Utility.showLoadingDialog(this);
    }

    public void hideLoading() {
        // The null and isShowing checks make calls before showLoading, or repeated calls, do
        // nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }
}
