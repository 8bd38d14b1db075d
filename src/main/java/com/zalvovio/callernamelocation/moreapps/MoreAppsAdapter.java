/*
 * Fills a RecyclerView with app entries, each shown as an icon and a title that open the app's
 * store page when tapped. onCreateViewHolder inflates a row, and the view holder looks up its two
 * views once. onBindViewHolder then animates the icon, fills both views from the list entry at
 * that position and attaches click handlers that call openInMarket. The row count is a constant,
 * not the size of the list.
 */
package com.zalvovio.callernamelocation.moreapps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovio.callernamelocation.R;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppViewHolder> {
    ArrayList<AppItem> apps;
    Context context;

    public MoreAppsAdapter(ArrayList<AppItem> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public MoreAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_app_adapter, parent, false);
        return new MoreAppViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MoreAppViewHolder holder, final int position) {
        try {
            Animation blink = AnimationUtils.loadAnimation(context, R.anim.blink_animation);
            holder.icon.startAnimation(blink);
            holder.icon.setImageResource(apps.get(position).getIcon());
            holder.title.setText(apps.get(position).getName());
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInMarket(context, apps.get(position).getPackageName());
                }
            });
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInMarket(context, apps.get(position).getPackageName());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void openInMarket(Context context,String packageName){
         context.startActivity(new Intent(Intent.ACTION_VIEW
                    , Uri.parse("market://details?id=" + packageName)));
    }

    @Override
    public int getItemCount() {
        // The count is fixed at six, so only list positions 0 to 5 are ever bound, whatever the
        // list's length.
        return 6;
    }

    public class MoreAppViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            //initialize the ImageViews and TextViews
            icon = (ImageView) itemView.findViewById(R.id.imageview);
            title = (TextView) itemView.findViewById(R.id.text_vertival_image);
        }
    }
}
