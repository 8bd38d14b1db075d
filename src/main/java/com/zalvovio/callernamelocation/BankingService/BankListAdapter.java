/*
 * Binds a list of BankItem rows into a RecyclerView. Each row shows the bank name and a logo
 * picked by its position, and a tap opens CheckBankBalance with the row's position, enquiry,
 * customer, image and bank name as extras. Rows at positions 5, 10, 15 and so on also get a
 * NativeBannerAd, shown only if the holder still holds that position when loading finishes. All
 * other rows hide the ad container. The constructor keeps the list by reference, so item count and
 * bound data follow later changes to it.
 */
package com.zalvovio.callernamelocation.BankingService;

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

import com.facebook.ads.NativeBannerAdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.zalvovio.callernamelocation.R;
import com.zalvovio.callernamelocation.ads.AdConfig;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankViewHolder> {
    /**
     * Starts CheckBankBalance on row taps and serves as the context for creating and rendering the
     * native banner ads.
     */
    private final Activity activity;
    private List<BankItem> bankItems;
    private static LayoutInflater inflater = null;

    /**
     * Each row inflates bank_list_adapter without attaching it to parent, because RecyclerView
     * attaches rows itself. viewType is ignored, since every row uses the same layout.
     */
    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bank_list_adapter, parent, false);
        return new BankViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BankViewHolder holder, final int position) {

        // The listener captures the position as bound. A holder rebound to another row gets a new
        // listener that replaces this one, so taps use the currently bound position.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The extras are read from bankItems at tap time, so an item changed in the list
                // after binding is sent with its current values.
                Intent intent=new Intent(activity, CheckBankBalance.class);
                intent.putExtra("pos", position);
                intent.putExtra("enquiry", bankItems.get(position).getEnquiry());
                intent.putExtra("customer",bankItems.get(position).getCustomer());
                intent.putExtra("image",bankItems.get(position).getImage());
                intent.putExtra("bankName",bankItems.get(position).getBankName());
                activity.startActivity(intent);
            }
        });

        String bankName = bankItems.get(position).getBankName();

        holder.bankNameText.setText(bankName);
        // every fifth row except the first also shows a native banner ad
        if (position % 5 == 0 && position != 0)
        {
            // Example: position 10 gives 10 % 5 == 0 and is not 0, so the container is shown with
            // a 200-pixel minimum height while the ad loads; position 7 falls to the else branch.
            // Any exception from creating or loading the ad is swallowed, which leaves the
            // container visible but empty.
            try {
            holder.adContainer.setVisibility(View.VISIBLE);
            holder.adContainer.setMinimumHeight(200);
                final NativeBannerAd nativeAd = new NativeBannerAd(activity, AdConfig.NATIVE_BANNER_PLACEMENT_ID);


            // Only onAdLoaded acts. Errors, clicks, impressions and media downloads are ignored,
            // so a failed load leaves the reserved space blank.
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Rendering at HEIGHT_120 happens before the position check, so a view is
                    // still built when it is then dropped for a recycled holder.
                    View adView = NativeBannerAdView.render(activity, nativeAd, NativeBannerAdView.Type.HEIGHT_120);

                    Log.e("Native Ad1", "Loaded");

                        // The loaded ad view replaces the container's earlier one, and only while
                        // the holder still shows this row.
                        if (holder.getAdapterPosition() == position) {
                            holder.adContainer.removeAllViews();
                            holder.adContainer.addView(adView);
                        }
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
            catch (Exception e){}
        }
        else {

            // Hiding is needed because holders are recycled. Without it, a holder that showed an
            // ad at position 5 and is rebound to position 6 would keep displaying that ad.
            holder.adContainer.setVisibility(View.GONE);

        }

        // Logos are tied to list positions, so they match only while the database returns banks in
        // this order. Positions with no case show no logo.
        holder.bankLogo.setImageDrawable(null);
        // Example: position 6 shows the axis_bank drawable, while position 11 matches no case. The
        // drawable is cleared first because a recycled holder would otherwise keep the logo of the
        // row it held before.
        switch (position){
            case 0:
                holder.bankLogo.setImageResource(R.drawable.state_bank_of_india);
                break;
            case 1:
                holder.bankLogo.setImageResource(R.drawable.bank_of_baroda);
                break;
            case 2:
                holder.bankLogo.setImageResource(R.drawable.idbi_bank);
                break;
            case 3:
                holder.bankLogo.setImageResource(R.drawable.central_bank_of_india);
                break;
            case 4:
                holder.bankLogo.setImageResource(R.drawable.hdfc_bank);
                break;
            case 6:
                holder.bankLogo.setImageResource(R.drawable.axis_bank);
                break;
            case 7:
                holder.bankLogo.setImageResource(R.drawable.kotak_bank);
                break;
            case 8:
                holder.bankLogo.setImageResource(R.drawable.yes_bank);
                break;
            case 9:
                holder.bankLogo.setImageResource(R.drawable.punjab_national_bank);
                break;
            case 10:
                holder.bankLogo.setImageResource(R.drawable.dena_bank);
                break;
            case 12:
                holder.bankLogo.setImageResource(R.drawable.bank_of_india);
                break;
            case 13:
                holder.bankLogo.setImageResource(R.drawable.corporation_bank);
                break;
            case 14:
                holder.bankLogo.setImageResource(R.drawable.union_bank_of_india);
                break;
            case 15:
                holder.bankLogo.setImageResource(R.drawable.uco_bank);
                break;
            case 17:
                holder.bankLogo.setImageResource(R.drawable.south_indian_bank);
                break;
            case 18:
                holder.bankLogo.setImageResource(R.drawable.american_express);
                break;
            case 19:
                holder.bankLogo.setImageResource(R.drawable.hsbc_bank);
                break;
            case 20:
                holder.bankLogo.setImageResource(R.drawable.federal_bank);
                break;
            case 22:
                holder.bankLogo.setImageResource(R.drawable.ing_bank);
                break;
            case 23:
                holder.bankLogo.setImageResource(R.drawable.karur_vysya_bank);
                break;
            case 24:
                holder.bankLogo.setImageResource(R.drawable.abn_amro);
                break;
            case 25:
                holder.bankLogo.setImageResource(R.drawable.allhabad_bank);
                break;
            case 26:
                holder.bankLogo.setImageResource(R.drawable.andhra_bank);
                break;
            case 27:
                holder.bankLogo.setImageResource(R.drawable.anz_bank);
                break;
            case 28:
                holder.bankLogo.setImageResource(R.drawable.bank_of_maharashtra);
                break;
            case 29:
                holder.bankLogo.setImageResource(R.drawable.barclays_bank);
                break;
            case 31:
                holder.bankLogo.setImageResource(R.drawable.bharatiya_mahila_bank);
                break;
            case 32:
                holder.bankLogo.setImageResource(R.drawable.punjab_and_sind_bank);
                break;
            case 33:
                holder.bankLogo.setImageResource(R.drawable.cashnet_bank);
                break;
            case 34:
                holder.bankLogo.setImageResource(R.drawable.saraswat_bank);
                break;
            case 36:
                holder.bankLogo.setImageResource(R.drawable.standard_chartered_bank);
                break;
            case 37:
                holder.bankLogo.setImageResource(R.drawable.state_bank_of_bikaner_and_jaipur);
                break;
            case 38:
                holder.bankLogo.setImageResource(R.drawable.deutsche_bank);
                break;
            case 39:
                holder.bankLogo.setImageResource(R.drawable.state_bank_of_travancore);
                break;
            case 40:
                holder.bankLogo.setImageResource(R.drawable.syndicate_bank);
                break;
            case 42:
                holder.bankLogo.setImageResource(R.drawable.united_bank_of_india);
                break;
            case 43:
                holder.bankLogo.setImageResource(R.drawable.karnataka_bank);
                break;
            case 44:
                holder.bankLogo.setImageResource(R.drawable.citi_bank);
                break;
            case 45:
                holder.bankLogo.setImageResource(R.drawable.canara_bank);
                break;
            case 47:
                holder.bankLogo.setImageResource(R.drawable.indian_overseas_bank);
                break;
            case 48:
                holder.bankLogo.setImageResource(R.drawable.indian_bank);
                break;
            case 49:
                holder.bankLogo.setImageResource(R.drawable.centurion_bank_of_punjab);
                break;
            case 50:
                holder.bankLogo.setImageResource(R.drawable.dhanlaxmi_bank);
                break;
            case 51:
                holder.bankLogo.setImageResource(R.drawable.vijaya_bank);
                break;
        }
    }

    /**
     * Ids equal positions, so they identify slots rather than banks and change meaning if the list
     * is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Read from the shared list on every call, so it reflects additions or removals the caller
     * makes to that list.
     */
    @Override
    public int getItemCount() {
        return bankItems.size();
    }

    /**
     * Stores the caller's list itself, so later changes to it appear once the adapter rebinds.
     */
    public BankListAdapter(Activity activity, List<BankItem> bankItems) {
        this.activity = activity;
        this.bankItems = bankItems;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    /**
     * Looks up the four row views once, when the row is inflated, so onBindViewHolder can reuse
     * them on every rebind.
     */
    static class BankViewHolder extends RecyclerView.ViewHolder {

        public TextView bankNameText;
        FrameLayout adContainer;
        public ImageView bankLogo;
        LinearLayout mainLayout;

        BankViewHolder(View v) {
            super(v);

            bankNameText = (TextView) v.findViewById(R.id.textView1);
            adContainer= (FrameLayout) v.findViewById(R.id.adbanner);
            bankLogo = (ImageView) v.findViewById(R.id.imageView1);
            mainLayout= (LinearLayout) v.findViewById(R.id.main);

        }

    }
}
