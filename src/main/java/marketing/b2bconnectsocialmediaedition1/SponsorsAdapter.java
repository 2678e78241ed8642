/*
 * Backs a grid of logos: each position inflates or reuses the logo layout and has Picasso load the
 * URL of that FacebookItem's logo file into its ImageView. Ids are positions, and the count and
 * the items are read straight from the list given to the constructor.
 */
package marketing.b2bconnectsocialmediaedition1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SponsorsAdapter extends BaseAdapter {
	private Context mContext;
	ArrayList<FacebookItem> mItems;
	private LayoutInflater mInflater;

	public SponsorsAdapter(Context c, ArrayList<FacebookItem> items) {
		mContext = c;
		mItems = items;
		mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView != null ? convertView : mInflater.inflate(R.layout.logo, parent, false);
		ImageView logo = (ImageView) v.findViewById(R.id.logo1);
		// Picasso cancels any earlier request into a recycled ImageView, so a reused row does not
		// receive the previous item's logo.
		Picasso.with(mContext).load(mItems.get(position).getLogo().getUrl())
				.into(logo);
		return v;
	}

}
