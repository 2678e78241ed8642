/*
 * Shows a grid of sponsor categories loaded from the Parse class "FBList" and, on a tap, opens
 * CardGallery with that category's cards from "FBImgs". parseImgs fills listHolder in the
 * background and refreshes the adapter. The tap handler passes data to CardGallery through its
 * static fields rather than the Intent, so those fields must be set before startActivity. While a
 * query runs the grid is disabled and the spinner shows; the lifecycle callbacks re-enable the
 * grid when the user comes back.
 */
package marketing.b2bconnectsocialmediaedition1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class FacebookList extends Activity {
	SponsorsAdapter adapter;
	/**
	 * Backing list given to the adapter; rows are appended in place, so notifyDataSetChanged can
	 * show them.
	 */
	ArrayList<FacebookItem> listHolder;
	GridView logos;
	ProgressBar loading;
	ParseFile logo;
	/**
	 * Scratch values reused for each row during parseImgs; afterwards they hold the last row's
	 * ads.
	 */
	String ad1Img;
	String ad1Url;
	String ad2Img;
	String ad2Url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facebook_list);
		parseImgs();
		listHolder = new ArrayList<FacebookItem>();
		logos = (GridView) findViewById(R.id.catslist);
		loading = (ProgressBar) findViewById(R.id.progressBar1);
		adapter = new SponsorsAdapter(this, listHolder);
		logos.setAdapter(adapter);

		logos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Without a network, a tap does nothing beyond the toast that
				// isConnectingToInternet shows.
				if (isConnectingToInternet()) {
					loading.setVisibility(View.VISIBLE);
					// Disabling the grid stops a second tap from starting another query while this
					// one is pending.
					logos.setEnabled(false);
					CardGallery.ad1Img = listHolder.get(position).getAd1Img();
					CardGallery.ad2Img = listHolder.get(position).getAd2Img();
					CardGallery.ad1Url = listHolder.get(position).getAd1Url();
					CardGallery.ad2Url = listHolder.get(position).getAd2Url();
					CardGallery.catTitle = listHolder.get(position).getName();
					ParseQuery<ParseObject> query = ParseQuery
							.getQuery("FBImgs");
					// whereContains is a substring match, so tapping "Food" also picks cards whose
					// CatName is "Fast Food".
					query.whereContains("CatName",
							listHolder.get(position).getName());
					query.findInBackground(new FindCallback<ParseObject>() {
						@Override
						public void done(List<ParseObject> objects,
								ParseException e) {
							// An empty or null result, including one from a failed query, keeps
							// the user on this screen and unlocks the grid.
							if (objects != null && objects.size() > 0) {
								Intent intent = new Intent(FacebookList.this,
										CardGallery.class);
								CardGallery.cards = new ArrayList<>(objects);
								startActivity(intent);
							} else {
								Toast.makeText(FacebookList.this,
										"No items in this category",
										Toast.LENGTH_LONG).show();
								loading.setVisibility(View.INVISIBLE);
								logos.setEnabled(true);
								logos.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			}
		});
	}

	public void parseImgs() {
		ParseQuery<ParseObject> imgQuery = ParseQuery.getQuery("FBList");
		imgQuery.findInBackground(new FindCallback<ParseObject>() {
			@Override
			public void done(List<ParseObject> categories, ParseException e) {
				if (e == null) {
					// Each row must carry both ad files, because getUrl is called on them
					// directly. The spinner is hidden and the adapter refreshed after every added
					// row.
					for (ParseObject category : categories) {
						FacebookItem temp = new FacebookItem();
						ParseFile newLogo = category.getParseFile("Logo");
						String cat = category.getString("ItemName");
						ad1Img = category.getParseFile("firstAd").getUrl();
						ad2Img = category.getParseFile("secondAd").getUrl();
						ad1Url = category.getString("firstAdUrl");
						ad2Url = category.getString("secondAdUrl");
						temp.setLogo(newLogo);
						temp.setAd1Img(ad1Img);
						temp.setAd2Img(ad2Img);
						temp.setAd1Url(ad1Url);
						temp.setAd2Url(ad2Url);
						temp.setName(cat);
						listHolder.add(temp);
						loading.setVisibility(View.INVISIBLE);
						logos.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(getApplicationContext(), R.string.err_parse,
							Toast.LENGTH_LONG).show();
					loading.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. Otherwise, including when the service
	 * or its list is unavailable, it shows a toast and returns false.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		Toast.makeText(this, "You don't have internet connection.",
				Toast.LENGTH_SHORT).show();
		return false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Clears the locked state left by a tap that opened CardGallery.
		loading.setVisibility(View.INVISIBLE);
		logos.setEnabled(true);
		logos.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loading.setVisibility(View.INVISIBLE);
		logos.setEnabled(true);
		logos.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Leaves the spinner alone; onResume, which always follows, hides it.
		logos.setEnabled(true);
		logos.setVisibility(View.VISIBLE);
	}

}
