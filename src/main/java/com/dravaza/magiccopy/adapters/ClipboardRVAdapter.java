/*
 * Feeds a RecyclerView from a list of ClipboardItem entries, drawing each row as a header, a clip
 * or an ad. getItemViewType picks the row kind from showHeader and each item's viewType.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Clip rows
 * show the clip's text and source device, plus a tinted icon chosen by the clip's OS string. Ad
 * rows move the item's AdView into their container. removeItem and restoreItem edit the shared
 * list in place and send per-row notifications, which supports swipe-to-delete with undo.
 */
package com.dravaza.magiccopy.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ClipboardRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @LayoutRes
    public static final int LAYOUT_CLIP = R.layout.item_single_clipboard;

    @LayoutRes
    public static final int LAYOUT_AD = R.layout.item_single_ad;

    @LayoutRes
    public static final int LAYOUT_HEADER = R.layout.item_single_header;

    /**
     * These match ClipboardItem.viewType.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CLIP = 1;
    public static final int TYPE_AD = 2;

    /**
     * The caller's list is kept by reference, not copied, so changes made here through removeItem
     * and restoreItem are visible to the caller, and the other way round.
     */
    private ArrayList<ClipboardItem> items;

    private LayoutInflater mInflater;

    private ItemClickListener mClickListener;

    /**
     * When true, position 0 is always drawn as the header, whatever item sits there, so the list
     * needs an entry at index 0 to make room for it.
     */
    private final boolean showHeader;

    private Context context;

    public ClipboardRVAdapter(Context context, ArrayList<ClipboardItem> items, boolean showHeader) {
        this.mInflater = LayoutInflater.from(context);
        this.items = items;
        this.showHeader = showHeader;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, because RecyclerView attaches the row view
        // itself.
        switch (viewType) {
            case TYPE_HEADER:
                View viewHeader = LayoutInflater.from(parent.getContext()).inflate(LAYOUT_HEADER, parent, false);
                return new HeaderViewHolder(viewHeader);
            case TYPE_CLIP:
                View viewClip = LayoutInflater.from(parent.getContext()).inflate(LAYOUT_CLIP, parent, false);
                return new ClipViewHolder(viewClip);
            case TYPE_AD:
                View viewAd = LayoutInflater.from(parent.getContext()).inflate(LAYOUT_AD, parent, false);
                return new AdViewHolder(viewAd);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The row kind comes from the holder, which was built for the type returned by
        // getItemViewType.
        switch (holder.getItemViewType()) {

            case TYPE_HEADER:
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Header
                if (showHeader)
                    headerViewHolder.llHeader.setVisibility(View.VISIBLE);
                else
                    headerViewHolder.llHeader.setVisibility(View.GONE);
                break;
            case TYPE_CLIP:
                final ClipViewHolder clipViewHolder = (ClipViewHolder) holder;
                // The row position is used directly as the list index. This works because the
                // header, when shown, also takes up list entry 0.
                final ClipboardItem clip = items.get(position);
                clipViewHolder.tvClipboardText.setText(clip.text);
                // For example, a clip scanned by SmartScanner reads "Copied from Android".
                clipViewHolder.tvClipboardSource.setText("Copied from " + clip.copied_device_type);

                // Type
                switch (clip.copied_os) {
                    // OS strings are compared exactly and case-sensitively: "Windows", "Android",
                    // "IOS" and "OSX" each pick an icon and a tint color.
                    case "Windows":
                        clipViewHolder.ivClipboardPlatform.setImageResource(R.drawable.ic_windows);
                        ImageViewCompat.setImageTintList(clipViewHolder.ivClipboardPlatform,
                                ColorStateList.valueOf(context.getResources().getColor(R.color.windows_blue)));
                        break;
                    case "Android":
                        clipViewHolder.ivClipboardPlatform.setImageResource(R.drawable.ic_android);
                        ImageViewCompat.setImageTintList(clipViewHolder.ivClipboardPlatform,
                                ColorStateList.valueOf(context.getResources().getColor(R.color.android_green)));
                        break;
                    case "IOS":
                        clipViewHolder.ivClipboardPlatform.setImageResource(R.drawable.ic_ios);
                        ImageViewCompat.setImageTintList(clipViewHolder.ivClipboardPlatform,
                                ColorStateList.valueOf(context.getResources().getColor(R.color.ios_red)));
                        break;
                    case "OSX":
                        clipViewHolder.ivClipboardPlatform.setImageResource(R.drawable.ic_imac);
                        ImageViewCompat.setImageTintList(clipViewHolder.ivClipboardPlatform,
                                ColorStateList.valueOf(context.getResources().getColor(R.color.osx_purple)));
                        break;
                }
                break;
            case TYPE_AD:
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                final AdView adView = items.get(position).adView;
                if (adView != null) {
                    ViewGroup rlContent = adViewHolder.rlContent;
                    // The container is emptied first, so a recycled holder never shows an older ad
                    // alongside the new one.
                    if (rlContent.getChildCount() > 0) {
                        rlContent.removeAllViews();
                    }
                    // A View can have only one parent, and adding one that is still attached
                    // elsewhere throws. Detaching it from its last row first lets the same AdView
                    // move between recycled holders.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    rlContent.addView(adView);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * For example, with showHeader true and items whose viewTypes are [1, 1, 2, 0], the rows are
     * header, clip, ad and clip. With showHeader false, the same list gives clip, clip, ad, clip.
     */
    @Override
    public int getItemViewType(int position) {
        // With no header, every row is a clip, except entries marked as ads.
        if (showHeader) {
            if (position == 0)
                return TYPE_HEADER;
            else {
                if (items.get(position).viewType == TYPE_AD)
                    return TYPE_AD;
                else if (items.get(position).viewType == TYPE_CLIP)
                    return TYPE_CLIP;
            }
        } else if (items.get(position).viewType == TYPE_AD)
            return TYPE_AD;
        // Any viewType other than TYPE_AD falls through to a clip row.
        return TYPE_CLIP;
    }

    public class ClipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvClipboardText;
        TextView tvClipboardSource;
        ImageView ivClipboardPlatform;
        RelativeLayout viewBackground;
        LinearLayout viewForeground;

        ClipViewHolder(View itemView) {
            super(itemView);
            tvClipboardText = itemView.findViewById(R.id.tvClipboardText);
            tvClipboardSource = itemView.findViewById(R.id.tvClipboardSource);
            ivClipboardPlatform = itemView.findViewById(R.id.ivClipboardPlatform);
            viewBackground = itemView.findViewById(R.id.viewBackground);
            viewForeground = itemView.findViewById(R.id.viewForeground);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
            // removed, and the listener receives that value as-is.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            llHeader = itemView.findViewById(R.id.llHeader);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlContent;

        AdViewHolder(View itemView) {
            super(itemView);
            rlContent = itemView.findViewById(R.id.rlContent);
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void removeItem(int position) {
        // Removing shifts every later item up by one, so positions the caller held for those rows
        // are out of date afterwards.
        items.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    public void restoreItem(ClipboardItem item, int position) {
        // Inserting at the original position after removeItem puts the row back where it was. The
        // position must be between 0 and the current size, or ArrayList throws.
        items.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }
}
