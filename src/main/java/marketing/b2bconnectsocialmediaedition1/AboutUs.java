/*
 * Shows six information sections in an expandable list. The section titles depend on the device
 * language, and the section bodies come from Parse remote config. onCreate builds the titles,
 * starts the config fetch and hides the list behind a spinner. The fetch callback fills the
 * title-to-body map, then swaps the spinner for the list. Every body starts as a network-error
 * message, and that message stays whenever its config key is missing.
 */
package marketing.b2bconnectsocialmediaedition1;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AboutUs extends Activity {

	TextView about;
	ExpandableListView expListView;
	List<String> groupList;
	List<String> childList;
	Map<String, String> segmentsCollection;
	ProgressBar loading;
	/**
	 * Default text for each section; an absent config key leaves this text in place.
	 */
	private String mission = "sorry, network error. You may try again";
	private String sponsors = "sorry, network error. You may try again";
	private String rating = "sorry, network error. You may try again";
	private String notes = "sorry, network error. You may try again";
	private String aboutUs = "sorry, network error. You may try again";
	private String contactUs = "sorry, network error. You may try again";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		loading = (ProgressBar) findViewById(R.id.loading);
		expListView = (ExpandableListView) findViewById(R.id.about_list);
		// Keeps insertion order, so the bodies come out in the same order as the titles in
		// groupList.
		segmentsCollection = new LinkedHashMap<String, String>();
		childList = new ArrayList<String>();
		createGroupList();
		parseSegmentsContent();
		// The list stays hidden until the config callback has filled segmentsCollection.
		expListView.setVisibility(View.INVISIBLE);
		loading.setVisibility(View.VISIBLE);
		AboutAdapter expListAdapter = new AboutAdapter(this, groupList,
				segmentsCollection);
		expListView.setAdapter(expListAdapter);

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Returning true consumes child clicks, so tapping a body does nothing more.
				return true;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.about_us, menu);
		return true;
	}

	private void createGroupList() {
		groupList = new ArrayList<String>();
		// getDisplayLanguage names the language in the default locale, so an English device yields
		// "English"; any other language gets the Arabic titles. Both branches add the titles in
		// the same order, and parseSegmentsContent relies on that order.
		if (Locale.getDefault().getDisplayLanguage()
				.equalsIgnoreCase("english")) {
			groupList.add("About Us");
			groupList.add("Mission");
			groupList.add("Sponsors");
			groupList.add("Rating");
			groupList.add("Notes");
			groupList.add("Contact Us");
		} else {
			groupList.add("عن الشركه");
			groupList.add("مهمتنا");
			groupList.add("الرعاه");
			groupList.add("التقييم");
			groupList.add("ملاحظات");
			groupList.add("اتصل بنا");
		}
	}

	private void parseSegmentsContent() {
		ParseConfig.getInBackground(new ConfigCallback() {
			@Override
			public void done(ParseConfig config, ParseException e) {
				// On failure the last cached config is used instead, so text fetched earlier can
				// still show offline.
				if (e != null) {
					config = ParseConfig.getCurrentConfig();
				}
				mission = config.getString("Mission", mission);
				sponsors = config.getString("Sponsors", sponsors);
				rating = config.getString("Rating", rating);
				notes = config.getString("Notes", notes);
				aboutUs = config.getString("About", aboutUs);
				contactUs = config.getString("Contact", contactUs);
				// Bodies are matched by title position, not by title text: index 0 gets the about
				// text, 1 mission, 2 sponsors, 3 rating, 4 notes and 5 contact. For example,
				// "Rating" and "التقييم" both sit at index 3, so both receive the rating text.
				for (String groupItem : groupList) {
					if (groupItem.equals(groupList.get(0))) {
						segmentsCollection.put(groupItem, aboutUs);
					} else if (groupItem.equals(groupList.get(2))) {
						segmentsCollection.put(groupItem, sponsors);
					} else if (groupItem.equals(groupList.get(3))) {
						segmentsCollection.put(groupItem, rating);
					} else if (groupItem.equals(groupList.get(4))) {
						segmentsCollection.put(groupItem, notes);
					} else if (groupItem.equals(groupList.get(1))) {
						segmentsCollection.put(groupItem, mission);
					} else if (groupItem.equals(groupList.get(5))) {
						segmentsCollection.put(groupItem, contactUs);
					}
				}
				loading.setVisibility(View.INVISIBLE);
				expListView.setVisibility(View.VISIBLE);
			}
		});
	}
}
