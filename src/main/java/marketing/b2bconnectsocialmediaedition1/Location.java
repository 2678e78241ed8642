/*
 * Shows buttons that link to social media accounts. Each open handler passes a fixed address to
 * goToUrl, which hands it to whatever app can view it. The handlers take a View, the signature
 * Android requires for click handlers named in a layout.
 */
package marketing.b2bconnectsocialmediaedition1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

public class Location extends Activity {

	ImageButton fAcc, iAcc, tAcc, lAcc, yAcc;
	WebView webView;

	String CLIENT_URLF = "https://www.facebook.com/sample.media";
	String CLIENT_URLI = "https://www.instagram.com/sample_media/";
	String CLIENT_URLL = "https://www.linkedin.com/groups/1000001";
	String CLIENT_URLT = "https://twitter.com/Sample_Media";
	String CLIENT_URLY = "https://www.youtube.com/channel/UC0000000000000000000001/feed";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_avtivity);
		fAcc = (ImageButton) findViewById(R.id.faceaccount);
		iAcc = (ImageButton) findViewById(R.id.instaccount);
		tAcc = (ImageButton) findViewById(R.id.twittaccount);
		lAcc = (ImageButton) findViewById(R.id.linkedaccount);
		yAcc = (ImageButton) findViewById(R.id.youaccount);
		webView = (WebView) findViewById(R.id.web_view1);
	}

	/**
	 * Each handler ignores the clicked view and always opens the same address.
	 */
	public void openFAcc(View view) {
		this.goToUrl("http://facebook.com/pages/Sample-Company/100000000000001?ref=hl");
	}

	public void openTAcc(View view) {
		this.goToUrl("http://twitter.com/sample_company");
	}

	public void openLAcc(View view) {
		this.goToUrl("http://linkedin.com/groups/1000002/profile");
	}

	public void openIAcc(View view) {
		this.goToUrl("http://instagram.com/sample_company/");
	}

	public void openYAcc(View view) {
		this.goToUrl("http://youtube.com/channel/UC0000000000000000000002");
	}

	/**
	 * ACTION_VIEW lets the system pick a browser or the service's own app. If no installed app can
	 * handle the URL, startActivity throws ActivityNotFoundException.
	 */
	private void goToUrl(String url) {
		Uri uriUrl = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);
	}
}
