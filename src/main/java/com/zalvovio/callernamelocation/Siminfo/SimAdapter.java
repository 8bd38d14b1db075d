/*
 * Turns an array of names into RecyclerView rows, each with a title, an icon picked by position
 * and a container for a native banner ad. onCreateViewHolder and newViewHolder inflate a row and
 * wrap it in ViewHolder, which caches the row's views. onBindViewHolder passes each row to
 * bindItem, which fills those views. For rows whose position is a multiple of five, bindItem
 * starts an ad request whose callback later puts the rendered ad into the container. Tapping any
 * row starts SIM_Info with that row's position.
 */
package com.zalvovio.callernamelocation.Siminfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.ads.NativeBannerAd;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.AdConfig;

public class SimAdapter extends RecyclerView.Adapter {
    /**
     * Used as the context for ad requests and ad rendering, and to start SIM_Info on a tap.
     */
    private final Activity activity;
    /**
     * Row titles; their length is the item count, so a null array makes getItemCount throw.
     */
    private final String[] names;

    private static LayoutInflater inflater = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder is the only place holders are created.
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still applies its layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sim_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final String s = names[position];
        holder.title.setText(s);
        // Rows at multiples of five host a native ad
        int index = position % 5;
        if (index == 0) {
            // Any exception while setting up or starting the request is caught and dropped, so the
            // title set above still shows and the icon switch below still runs.
            try {
                holder.adContainer.setVisibility(View.VISIBLE);
                // setMinimumHeight takes pixels, so the reserved height does not scale with screen
                // density.
                holder.adContainer.setMinimumHeight(200);
                // A new ad object and listener are created on every bind of a qualifying row,
                // including each time a recycled holder is bound again.
                final NativeBannerAd nativeAd = new NativeBannerAd(activity, AdConfig.NATIVE_BANNER_PLACEMENT_ID);

                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    // A failed load changes nothing, so the container keeps any ad view added to
                    // this holder on an earlier bind.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }


                    @Override
                    public void onAdLoaded(Ad ad) {

                        // The ad replaces the container's earlier one, and only while the holder still
                        // shows this row.
                        View adView = NativeBannerAdView.render(activity, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad1", "Loaded");
                        if (holder.getAdapterPosition() == position) {
                            holder.adContainer.removeAllViews();
                            holder.adContainer.addView(adView);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                // Initiate a request to load an ad.
                nativeAd.loadAd();

            } catch (Exception e) {
            }


        } else {
            // Rows that are not a multiple of five hide the container here, so a recycled holder
            // that showed an ad does not keep that space; this is what hides it for positions
            // above 14.
            holder.adContainer.setVisibility(View.GONE);
        }

        // The switch runs after the block above. Position 0 therefore ends with its container
        // hidden, even though a request was started. Positions 5 and 10 have no case, so their
        // container stays visible and they show no icon, as do positions above 14.
        holder.icon.setImageDrawable(null);
        // Positions 1 to 4, 6 to 9 and 11 to 14 land in cases that hide the container again, which
        // for them repeats the else branch above.
        switch (position) {
            case 0:
                holder.icon.setImageResource(R.drawable.airtel);
                holder.adContainer.setVisibility(View.GONE);

                break;

            case 1:
                holder.icon.setImageResource(R.drawable.vodafone);
                holder.adContainer.setVisibility(View.GONE);
                break;

            case 2:
                holder.icon.setImageResource(R.drawable.idea);
                holder.adContainer.setVisibility(View.GONE);
                break;

            case 3:
                holder.icon.setImageResource(R.drawable.telenor);
                holder.adContainer.setVisibility(View.GONE);
                break;

            case 4:
                holder.icon.setImageResource(R.drawable.aircel);
                holder.adContainer.setVisibility(View.GONE);
                break;

            case 6:
                holder.icon.setImageResource(R.drawable.reliance);
                holder.adContainer.setVisibility(View.GONE);
                break;
            case 7:
                holder.icon.setImageResource(R.drawable.bsnl);
                holder.adContainer.setVisibility(View.GONE);
                break;

            case 8:
                holder.icon.setImageResource(R.drawable.docomo);
                holder.adContainer.setVisibility(View.GONE);
                break;

            case 9:
                holder.icon.setImageResource(R.drawable.videocon);
                holder.adContainer.setVisibility(View.GONE);
                break;

            case 11:
                holder.icon.setImageResource(R.drawable.mts);
                holder.adContainer.setVisibility(View.GONE);
                break;

            case 12:
                holder.icon.setImageResource(R.drawable.virgin);
                holder.adContainer.setVisibility(View.GONE);
                break;

            case 13:
                holder.icon.setImageResource(R.drawable.mtnl);
                holder.adContainer.setVisibility(View.GONE);
                break;

            case 14:
                holder.icon.setImageResource(R.drawable.loop);
                holder.adContainer.setVisibility(View.GONE);
                break;


        }
            // A new listener replaces the previous one on each bind, so a recycled holder opens
            // SIM_Info with the position it was last bound to.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent nextPage = new Intent(activity, SIM_Info.class);
                    // SIM_Info receives the row index under the key pos.
                    nextPage.putExtra("pos", position);
                    activity.startActivity(nextPage);
                }
            });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal row indices, so the same name at another index gets another id.
        return position;
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    @SuppressLint("WrongConstant")
    public SimAdapter(Activity activity, String[] names) {
        this.activity = activity;
        this.names = names;
        // Stored in a static field shared by all instances; each new adapter overwrites it with
        // the service from its own activity.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Every id must exist in R.layout.sim_list_adapter. A missing id leaves its field null, and
     * bindItem then throws when it uses that field.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        FrameLayout adContainer;
        public ImageView icon;
        LinearLayout itemLayout;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textView1);
            adContainer = view.findViewById(R.id.adbanner);
            icon = view.findViewById(R.id.imageView1);
            itemLayout = view.findViewById(R.id.main);
        }
    }
}
