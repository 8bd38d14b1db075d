/*
 * Shows a near-full-width dialog with a phone number and caller name. Its buttons place a call,
 * open messaging, launch or show a store page for other apps, and close everything. A Facebook
 * native ad replaces an in-house promotion when it loads. The three-argument constructor stores
 * the number and name that initViews reads when the dialog is created. The static views
 * ourAppLayout and ourAppText are shared with the static loadNativeAd, and every dismiss also
 * finishes PhonestateActivity.activity.
 */
package com.zalvovio.callernamelocation;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.zalvovio.callernamelocation.ads.AdConfig;

public class CallerInfoDialog extends Dialog {
    /**
     * Static so that loadNativeAd's listener can reach them. Each newly built dialog overwrites
     * them, so an ad that loads late hides the promotion of the most recent dialog.
     */
    static LinearLayout ourAppLayout;
    static TextView ourAppText;
    FrameLayout bannerContainer;
    ImageView callButton, messageButton, locatorButton, routeButton, cancelButton;
    private TextView numberText;
    private TextView namesText;
    private View contentView;
    String phoneNumber;
    Context context;
String callerName;

    public CallerInfoDialog(Context context, String phoneNumber, String callerName){
        // Delegates to the two-argument constructor, which ignores its themeResId and always
        // applies R.style.color_dialog. It then records the number and name before onCreate runs.
        this(context, 0);
        this.context= context;
        this.phoneNumber=phoneNumber;
        this.callerName =callerName;

    }
    public CallerInfoDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        this.context= context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }


    private void initViews(){
        View view = View.inflate(getContext(), R.layout.layoutdialog, null);
        setContentView(view);
        adjustWidth();
        ourAppLayout = (LinearLayout) view.findViewById(R.id.LLOurApp);
        ourAppText = (TextView) view.findViewById(R.id.txt_ourad);
        ourAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for this app's own package name.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getContext().getPackageName())));
            }
        });

        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        numberText = (TextView) view.findViewById(R.id.number);
        numberText.setText(phoneNumber);

        namesText = (TextView)view.findViewById(R.id.names);
        namesText.setText(callerName);

        bannerContainer = (FrameLayout)view.findViewById(R.id.banner);
        loadNativeAd(getContext(),bannerContainer);


        cancelButton = (ImageView)view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss already finishes PhonestateActivity.activity, so the following calls
                // repeat that step before System.exit(0) ends the whole process.
                dismiss();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PhonestateActivity.activity.finishAffinity();
                }
                try{
                    PhonestateActivity.activity.finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                System.exit(0);

            }
        });

        callButton = (ImageView)view.findViewById(R.id.ic_call);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the CALL_PHONE permission the tap does nothing, and no permission
                // request is made.
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNumber));
                if(android.support.v4.content.ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED) {
                    getContext().startActivity(callIntent);


                }
            }
        });


        messageButton = (ImageView)view.findViewById(R.id.ic_message);
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the default messaging app's main screen; the number is not passed to it.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_APP_MESSAGING);
                getContext().startActivity(i);

            }
        });


        locatorButton = (ImageView)view.findViewById(R.id.ic_locator);
        locatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PackageManager pm = getContext().getPackageManager();
                Intent intent;
                // A missing package and a null launch intent both end in NameNotFoundException, so
                // either case reaches the same empty catch and the tap does nothing.
                try {
                    intent = pm.getLaunchIntentForPackage("com.macro.mobilenumber");
                    if (intent == null) {
                        throw new PackageManager.NameNotFoundException();
                    }
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    getContext().startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {

                }

            }
        });

        routeButton = (ImageView)view.findViewById(R.id.Route);
        routeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page of another package; nothing about this number is passed.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.mini.mobilenumber")));

            }
        });

    }
    /**
     * Initializes the Facebook SDK and registers the test device on every call, then starts an
     * asynchronous load. The listener adds the 300-height rendered view to adContainer without
     * removing earlier children. On error the promotion stays visible. Because onAdLoaded hides
     * ourAppLayout, a dialog must have set that field before the ad arrives.
     */
    public static void loadNativeAd(final Context context, final FrameLayout adContainer) {

        try {
            final NativeAd nativeAd = new NativeAd(context, AdConfig.NATIVE_PLACEMENT_ID);


            FacebookSdk.setApplicationId(AdConfig.FACEBOOK_APP_ID);
            FacebookSdk.sdkInitialize(context.getApplicationContext());
            AppEventsLogger.activateApp(context);
            AdSettings.addTestDevice(AdConfig.TEST_DEVICE_ID);



            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {

                    // the loaded ad replaces the "our app" promotion
                    ourAppLayout.setVisibility(View.GONE);
                    View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);

                    Log.e("Native Ad", "Loaded");



                    adContainer.addView(adView);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });

            nativeAd.loadAd();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    // dialog spans 97% of the screen width
    private void adjustWidth() {
        // Example: a 1080-pixel-wide screen gives 1080 * 0.97 = 1047.6, which the int cast
        // truncates to 1047.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int)(DisplayUtils.getScreenSize(getContext()).x * 0.97);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PhonestateActivity.activity.finishAffinity();
        }
        try{
            PhonestateActivity.activity.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
