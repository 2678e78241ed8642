/*
 * Turns a list of Parse card rows into full-size image views for a Gallery widget. Each view loads
 * its row's "img" file from that file's URL with Picasso.
 */
package marketing.b2bconnectsocialmediaedition1;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryImageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Rows whose "img" file is read in getView; getCount is their number.
	 */
	ArrayList<ParseObject> mCards;

	public GalleryImageAdapter(Context c, ArrayList<ParseObject> cards) {
		mContext = c;
		mCards = cards;
	}

	public int getCount() {
		return mCards.size();
	}

	public Object getItem(int position) {
		// Item and id are both the position itself, not the row object.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is made on every call; convertView is not reused.
		ImageView i = new ImageView(mContext);
		i.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		ParseFile imgFile = mCards.get(position).getParseFile("img");
		// fit waits for the view's measured size and centerCrop fills that size, cropping any
		// overflow.
		Picasso.with(mContext).load(imgFile.getUrl()).fit().centerCrop()
				.into(i);

		return i;
	}

}
