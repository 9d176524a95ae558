/*
 * Backs a grid with the MoreNews list given to the constructor. getView reuses a recycled cell or
 * inflates more_grid_item, and Picasso loads the item's image with no_news shown until it arrives.
 * A tap opens the item's actionUrl in a WebFragment through MainActivity.showFragment.
 */
package app.news.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.localvocal.R;
import com.news.localvocal.MainActivity;
import com.news.localvocal.model.MoreNews;
import com.squareup.picasso.Picasso;

import app.news.ui.WebFragment;

import java.util.ArrayList;

/**
 * Grid of the More screen: one image cell per MoreNews; a tap opens its actionUrl in a WebFragment
 * of the hosting MainActivity.
 */
public class BaseNewsAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<MoreNews> items;

    /**
     * The list is stored, not copied, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    public BaseNewsAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.more_grid_item, parent, false);
        MoreNews item = items.get(position);
        ImageView image = cell.findViewById(R.id.iv_more);
        Picasso.get().load(item.getImageUrl()).placeholder(R.drawable.no_news).into(image);
        // Set again on every bind, so a recycled cell opens the item it now shows; the cast
        // requires the context to be a MainActivity.
        cell.setOnClickListener(v -> ((MainActivity) context).showFragment(new WebFragment(item.getActionUrl())));
        return cell;
    }
}
