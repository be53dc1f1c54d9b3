/*
 * Shows recommended UPI apps as rows with a name and a round icon, and tracks one tapped row as
 * selected. A tap in the view holder moves selectedPosition and redraws the old and new rows so
 * onBindViewHolder can set the icon's selected state. It then reports the app's package and name
 * to the listener. Icons are loaded through a Picasso instance built lazily on first bind and shut
 * down when the adapter leaves its RecyclerView.
 */
package com.elsavo.scenes.upi;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavo.customviews.CircleTransformation;
import com.elsavo.databinding.UpiAppListItemBinding;
import com.elsavo.utils.AppIconRequestHandler;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UPIAppListingRecyclerViewAdapter extends RecyclerView.Adapter<UPIAppListingRecyclerViewAdapter.UPIAppItemViewHolder> {

    private List<UPIRecommendedAppResponse.Data> upiAppInfoList;
    private UPIIntentFlowUpdateInterface upiIntentFlowUpdateInterface;
    /**
     * -1 means no row is selected; it is reset to -1 whenever the list is replaced.
     */
    private int selectedPosition = -1;
    private Context context;
    private Picasso picasso;

    public UPIAppListingRecyclerViewAdapter(List<UPIRecommendedAppResponse.Data> upiAppInfoList, Context context) {
        this.upiAppInfoList = upiAppInfoList;
        this.context = context;
    }


    public class UPIAppItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUPIAppName;
        public ImageView ivUPIAppIcon;

        public UPIAppItemViewHolder(UpiAppListItemBinding binding) {
            super(binding.getRoot());
            this.tvUPIAppName = binding.tvUpiAppName;
            this.ivUPIAppIcon = binding.ivUpiAppIcon;
            // Only the icon takes taps; the name text does not.
            this.ivUPIAppIcon.setOnClickListener(this::onItemClick);
        }

        public void onItemClick(View view) {
            int pos = getBindingAdapterPosition();
            // Taps on a row with no adapter position, or on the row already selected, are ignored,
            // so the listener fires once per change of selection. The listener must be set through
            // setUPIIntentFlowUpdateInterface before the first tap, since it is called without a
            // null check.
            if (pos != RecyclerView.NO_POSITION && pos != selectedPosition) {
                notifyItemChanged(selectedPosition);
                selectedPosition = pos;
                notifyItemChanged(selectedPosition);
                upiIntentFlowUpdateInterface.onUPIAppSelected(
                        upiAppInfoList.get(pos).getPackageName(),
                        upiAppInfoList.get(pos).getAppName());
            }
        }
    }

    public void addOrUpdateAdapter(List<UPIRecommendedAppResponse.Data> upiAppInfoList) {
        selectedPosition = -1;
        // The old list object is emptied before the field points to the new one, and the selection
        // is cleared because its position refers to the old list.
        if (this.upiAppInfoList != null && !this.upiAppInfoList.isEmpty()) {
            this.upiAppInfoList.clear();
        }
        this.upiAppInfoList = upiAppInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor and addOrUpdateAdapter accept, counts as zero rows.
        return upiAppInfoList != null ? upiAppInfoList.size() : 0;
    }

    public void setUPIIntentFlowUpdateInterface(UPIIntentFlowUpdateInterface upiIntentFlowUpdateInterface) {
        this.upiIntentFlowUpdateInterface = upiIntentFlowUpdateInterface;
    }


    @Override
    public void onBindViewHolder(UPIAppItemViewHolder holder, int position) {
        UPIRecommendedAppResponse.Data upiAppInfo = upiAppInfoList.get(position);
        holder.tvUPIAppName.setText(upiAppInfo.getAppName());
        // On API 26+ the icon is loaded from the installed app's package
        if (picasso == null) {
            // Built once, on the first bind after creation or after a detach, and reused for every
            // row; the app-icon request handler is added only where its URIs will be loaded.
            Picasso.Builder builder = new Picasso.Builder(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.addRequestHandler(new AppIconRequestHandler(context));
            }
            picasso = builder.build();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri uri = AppIconRequestHandler.getUri(upiAppInfo.getPackageName());
            picasso.load(uri).transform(new CircleTransformation()).into(holder.ivUPIAppIcon);
        }
        else {
            // Below API 26 the icon comes from the image URI in the response instead.
            picasso.load(Uri.parse(upiAppInfo.getImageUri())).transform(new CircleTransformation()).into(holder.ivUPIAppIcon);
        }
        // Set on every bind, so a recycled view never keeps the selected look of another row.
        holder.ivUPIAppIcon.setSelected(selectedPosition == position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Nulling after shutdown lets the next bind build a new Picasso if the adapter is attached
        // again.
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
        }
    }

    @Override
    public UPIAppListingRecyclerViewAdapter.UPIAppItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UPIAppItemViewHolder(UpiAppListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}
