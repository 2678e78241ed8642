/*
 * Main screen. Image buttons open the other screens, and a web view stays hidden until the user
 * accepts the first-run welcome dialog. A search dialog queries Parse "FBImgs" objects by CatName
 * and passes any matches to CardGallery through its static cards field. checkFirstRun reads a
 * private preference flag and sets it to false once the welcome dialog has been shown, so the
 * welcome appears only on the first launch.
 */
package marketing.b2bconnectsocialmediaedition1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity {
	ImageButton fb, insta, about, locat,support,search;
	Button cancelButton;
	WebView webView;
	ProgressBar loader;
	EditText searchableText;
	 /**
	  * The site loaded into the web view when the user accepts the first-run welcome dialog.
	  */
	 private final String CLIENT_URL="http://www.company.example/";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		fb = (ImageButton) findViewById(R.id.twittaccount);
		insta = (ImageButton) findViewById(R.id.youaccount);
		about = (ImageButton) findViewById(R.id.imageButton3);
		locat=(ImageButton) findViewById(R.id.imagebutton4);
		support=(ImageButton) findViewById(R.id.button1);
		cancelButton = (Button) findViewById(R.id.cancel_view);
		search=(ImageButton) findViewById(R.id.button2);
		// The cancel button stays hidden until the web view is shown, and dismissWebView hides
		// both again.
		cancelButton.setVisibility(View.INVISIBLE);
		
		webView = (WebView) findViewById(R.id.web_view);
		loader = (ProgressBar) findViewById(R.id.progressBar1);
		

		fb.setBackgroundColor(Color.TRANSPARENT);
		insta.setBackgroundColor(Color.TRANSPARENT);
		about.setBackgroundColor(Color.TRANSPARENT);
		locat.setBackgroundColor(Color.TRANSPARENT);
		support.setBackgroundColor(Color.TRANSPARENT);
		// Keeps every link click inside this WebView by loading the URL here and returning true,
		// instead of passing it to another app.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.setVisibility(View.INVISIBLE);
		// Must run after webView and cancelButton are looked up, because the welcome dialog's OK
		// handler uses both.
		checkFirstRun();
		final Activity act = this;
		 
		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 LayoutInflater li = LayoutInflater.from(act);
				 View promptView = li.inflate(R.layout.prompts, null);
				 
				 AlertDialog.Builder alertDialogBuilder= new AlertDialog.Builder(act);
				 alertDialogBuilder.setView(promptView);
				 // This field is reassigned each time the dialog opens, so the OK handler reads
				 // the EditText from the newest dialog.
				 searchableText = (EditText) promptView.findViewById(R.id.userInput);
				
				// setup a dialog window
				alertDialogBuilder.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										// When offline, isConnectingToInternet shows its own
										// toast, so this only returns; the dialog still closes
										// because the positive button dismisses it.
										if(!isConnectingToInternet())
										{
											return;
										}
										// Empty input is rejected, but text made only of spaces
										// passes and is used as typed.
										if(searchableText.getText().toString().equalsIgnoreCase(""))
										{
											Toast.makeText(act, "Please enter searchable text", Toast.LENGTH_LONG).show();
											return;
										}
										loader.setVisibility(View.VISIBLE);
										ParseQuery<ParseObject> query = ParseQuery.getQuery("FBImgs");
										// Matches rows whose CatName contains the typed text
										// anywhere, so "car" matches a CatName of "Cards".
										query.whereContains("CatName", searchableText.getText().toString());
										query.findInBackground(new FindCallback<ParseObject>() {

											@Override
											public void done(
													List<ParseObject> catlist,
													ParseException e) {
												// A null list, for example when the query fails, and
												// an empty list are both reported as no items; the
												// exception is not read otherwise.
												if(catlist != null && catlist.size()>0)
												{
													loader.setVisibility(View.GONE);
													Intent i =
															new Intent(MainActivity.this,CardGallery.class);
													// Results go to the gallery through a static field,
													// not the Intent, copied into a new list before the
													// gallery starts.
													CardGallery.cards=new ArrayList<ParseObject>(catlist);
													
													
													MainActivity.this.startActivity(i);
												}
												else{
													loader.setVisibility(View.GONE);
													Toast.makeText(act, "No items in this category", Toast.LENGTH_LONG).show();
												}
												
											}
										});
										
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});

				// create an alert dialog
				AlertDialog alertD = alertDialogBuilder.create();

				alertD.show();
				
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Each open method starts one screen with the application context; its View argument is not
	 * used.
	 */
	public void openFb(View v) {
		Intent i = new Intent(getApplicationContext(), FacebookList.class);
		startActivity(i);
	}

	public void openInsta(View v) {
		Intent i = new Intent(getApplicationContext(), InstagramList.class);
		startActivity(i);
	}

	public void openAbout(View v) {
		Intent i = new Intent(getApplicationContext(), AboutUs.class);
		startActivity(i);
	}

	public void openLocation(View v) {
		Intent i = new Intent(getApplicationContext(), Location.class);
		startActivity(i);
	}
	public void openSupport(View v) {
		Intent i = new Intent(getApplicationContext(), Support.class);
		startActivity(i);
	}
	public void checkFirstRun() {

		  // Defaults to true when the key has never been written, which is the case on the first
		  // launch.
		  boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				    .getBoolean("isFirstRun", true);

		  if (isFirstRun)
		  {
			  // show() does not block, so the flag below is cleared straight away; if the dialog
			  // is dismissed without pressing the button, the web view never opens and the welcome
			  // will not appear again.
			  new AlertDialog.Builder(this)
			    .setTitle(welcomeTitle())
			    .setMessage(welcomeMsg())
			    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
			    {
			        public void onClick(DialogInterface dialog, int which) 
			        { 
			        	 webView.loadUrl(CLIENT_URL);
			        	 webView.setVisibility(View.VISIBLE);
			        	 cancelButton.setVisibility(View.VISIBLE);
			        }
			     })
			    .setIcon(R.drawable.logo)
			     .show();
			    
		    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
		      .putBoolean("isFirstRun", false).apply();
		  }
		}
	/**
	 * Only hides the web view and cancel button; the loaded page stays in the view.
	 */
	public void dismissWebView(View v)
	{
		webView.setVisibility(View.INVISIBLE);
		cancelButton.setVisibility(View.INVISIBLE);
		
	}
	/**
	 * Returns true as soon as any network from getAllNetworkInfo reports CONNECTED. A null
	 * service, a null array or no connected network all fall through to the toast and false.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;

					}

		}
		Toast.makeText(this, "You don't have internet connection.",
				Toast.LENGTH_SHORT).show();
		return false;
	}
	
	public String welcomeTitle()
	{
	 // getDisplayLanguage names the language in the default locale's own language, so only an
	 // English locale gives "English" and every other locale takes the else branch.
	 String lang = Locale.getDefault().getDisplayLanguage();
	  if(lang.equalsIgnoreCase("english"))
	  {
		  return "Thank you";	
	  }
	  else
	  {
		  return "\u0634\u0643\u0631\u0627";
	  }
		  
		
	}
	public String welcomeMsg()
	{String lang = Locale.getDefault().getDisplayLanguage();
	// Uses the same locale test as welcomeTitle, so the title and message always come in the same
	// language.
	if(lang.equalsIgnoreCase("english"))
	  {
	return "For more benefits please visit our website ";
	  }
	else
	{
		return "\u0644\u0644\u0645\u0632\u064a\u062f \u0645\u0646 \u0627\u0644\u0645\u0632\u0627\u064a\u0627 \u0627\u0644\u0647\u0627\u0626\u0644\u0647 \u062a\u0641\u0636\u0644 \u0628\u0632\u064a\u0627\u0631\u0629 \u0645\u0648\u0642\u0639\u0646\u0627 ";
	}
	
		
	}
}
