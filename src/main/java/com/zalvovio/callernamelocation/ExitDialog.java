/*
 * Shows a near full-width exit prompt with two buttons that close SkipActivity's activity, and
 * fills an embedded container with the native ad that SkipActivity holds. onCreate builds the
 * views through initViews, which sizes the window, wires the buttons and only then calls
 * populateNativeAd, because that method writes into container. The dialog keeps no ad state of its
 * own: SkipActivity.activity, nativeAd and adFailed are read at the moment they are used, so they
 * must be set before show().
 */
package com.zalvovio.callernamelocation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;

import java.util.ArrayList;
import java.util.List;

/**
 * Exit dialog that reads SkipActivity's static activity, nativeAd and adFailed. Those must
 * be set before it is shown.
 */
public class ExitDialog extends Dialog {
    private Button positiveButton;
    private Button negativeButton;
    private View contentView;
    /**
     * Holds the inflated ad layout. It is null until initViews runs, so a populateNativeAd call
     * made before the dialog is created ends in the catch block with only a printed stack trace.
     */
    public FrameLayout container;
    Context context;

    /**
     * Delegates to the two-argument constructor, which always applies R.style.color_dialog as the
     * dialog style.
     */
    public ExitDialog(Context context) {
        this(context,0);
        this.context=context;

    }

    public ExitDialog(Context context, int themeResId) {
        super(context, R.style.color_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * When adFailed is 0, binds SkipActivity.nativeAd into container; for any other value, hides
     * container and destroys the ad. Any exception, such as a null nativeAd or a view id missing
     * from the layout, is printed and swallowed, so the dialog still works without the ad.
     */
    public void populateNativeAd() {
        try {
            if (SkipActivity.adFailed == 0) {
                container.setVisibility(View.VISIBLE);

                // Releases any earlier registration of the ad before it is bound to the freshly
                // inflated layout below.
                if (SkipActivity.nativeAd != null) {
                    SkipActivity.nativeAd.unregisterView();
                }

                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflating with attachToRoot false lets container supply the layout params, while
                // the view is still attached explicitly on the next line.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.exitdialogue, container, false);
                container.addView(adView);

                // Get reference to ad components
                AdIconView adIconView = adView.findViewById(R.id.native_ad_icon);
                TextView adTitle = adView.findViewById(R.id.native_ad_title);
                MediaView mediaView = adView.findViewById(R.id.native_ad_media);
                TextView adBody = adView.findViewById(R.id.native_ad_body);
                TextView adSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button adCta = adView.findViewById(R.id.native_ad_call_to_action);

                // Add AdChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(context, SkipActivity.nativeAd, true);
                // Index 0 places the AdChoices icon ahead of any children the container already
                // has.
                adChoicesContainer.addView(adChoicesView, 0);

                // Set the Text.
                adTitle.setText(SkipActivity.nativeAd.getAdvertiserName());
                adBody.setText(SkipActivity.nativeAd.getAdBodyText());

                TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
                adSocialContext.setText(SkipActivity.nativeAd.getAdSocialContext());

                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when the ad has no call to action.
                adCta.setVisibility(SkipActivity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                adCta.setText(SkipActivity.nativeAd.getAdCallToAction());
                adSponsoredLabel.setText(SkipActivity.nativeAd.getSponsoredTranslation());


                // Only the title and the call-to-action button respond to taps. The media and icon
                // views are passed to registration separately.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adTitle);

                clickableViews.add(adCta);

                SkipActivity.nativeAd.registerViewForInteraction(adView, mediaView, adIconView, clickableViews);


            } else {
                // With no ad to show, the container is taken out of the layout entirely.
                container.setVisibility(View.GONE);
                SkipActivity.nativeAd.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: setContentView must run before the find calls, and container must be
     * assigned before populateNativeAd runs at the end.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.layoutexitdialog, null);
        setContentView(view);
        setDialogWidth();

        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        positiveButton = view.findViewById(R.id.btnPositive);
        negativeButton = view.findViewById(R.id.btnNegative);
        container= view.findViewById(R.id.MainContainer);

        // Starts BackActivity from SkipActivity's activity and then finishes that activity. The
        // dialog itself is not dismissed here.
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(SkipActivity.activity, BackActivity.class);
                SkipActivity.activity.startActivity(i);
                SkipActivity.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                SkipActivity.activity.finish();
            }
        });

        // Calls StoreLinks.rateUs and then finishes SkipActivity's activity.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StoreLinks.rateUs(SkipActivity.activity);

                SkipActivity.activity.finish();
            }
        });

        populateNativeAd();

    }

    /**
     * The width is 97% of the screen width, truncated by the int cast. A screen 1080 pixels wide
     * gives 1047.6, so the dialog is 1047 pixels wide.
     */
    private void setDialogWidth() {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (DisplayUtils.getScreenSize(getContext()).x * 0.97); // 97% of screen width
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
