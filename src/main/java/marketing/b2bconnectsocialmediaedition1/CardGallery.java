/*
 * Shows one category's cards in a Gallery, plus two ad images, all read from static fields that
 * are set before the activity starts. When the activity is recreated after process death the
 * statics are empty, so onCreate first refills them from the bundle that onSaveInstanceState
 * wrote. Picasso loads both ad images asynchronously, and tapping an ad opens its URL through
 * ACTION_VIEW.
 */
package marketing.b2bconnectsocialmediaedition1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.parse.ParseObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CardGallery extends Activity {
	static String ad1Img, ad2Img, ad1Url, ad2Url, catTitle;
	static ArrayList<ParseObject> cards;
	Gallery gallery;
	ImageView ad1, ad2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// These indexes must match the array built in onSaveInstanceState: two image URLs,
			// then two link URLs, then the title.
			String[] ads = savedInstanceState.getStringArray("ads");
			ad1Img = ads[0];
			ad2Img = ads[1];
			ad1Url = ads[2];
			ad2Url = ads[3];
			catTitle = ads[4];
			cards = savedInstanceState.getParcelableArrayList("cards");
		}
		setContentView(R.layout.activity_gallery);
		setTitle(catTitle);
		gallery = (Gallery) findViewById(R.id.gallery1);
		ad1 = (ImageView) findViewById(R.id.ad_img1);
		ad2 = (ImageView) findViewById(R.id.ad_img2);
		gallery.setAdapter(new GalleryImageAdapter(this, cards));
		Picasso.with(this).load(ad1Img).into(ad1);
		Picasso.with(this).load(ad2Img).into(ad2);

		ad1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToUrl(ad1Url);
			}
		});
		ad2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToUrl(ad2Url);
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArray("ads", new String[] { ad1Img, ad2Img, ad1Url, ad2Url, catTitle });
		outState.putParcelableArrayList("cards", cards);
	}

	private void goToUrl(String url) {
		// A null URL, as when the gallery is opened without ads, makes the tap do nothing.
		if (url == null) {
			return;
		}
		Uri uriUrl = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);
	}
}
