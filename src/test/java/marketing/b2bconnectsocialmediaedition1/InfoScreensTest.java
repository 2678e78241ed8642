/*
 * Checks the information screens. AboutUs is fed Parse Config params written over REST and must
 * show each param under its section title, both in English and under the ar qualifier. It must
 * also fall back to the cached config when a fetch fails. Location buttons must open pages by
 * host, and Support must refuse to send until all four fields are filled, then offer a mail
 * chooser.
 */
package marketing.b2bconnectsocialmediaedition1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.parse.Parse;
import com.parse.ParseConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class InfoScreensTest extends AppTest {

	@Test
	public void aboutUsShowsEachConfigParamUnderItsSection() throws Exception {
		showsEachConfigParamUnder("About Us", "Mission", "Sponsors", "Rating", "Notes", "Contact Us");
	}

	@Test
	@Config(qualifiers = "ar")
	public void aboutUsShowsEachConfigParamUnderItsArabicSection() throws Exception {
		// These are the same six sections in the same order, taken from the Arabic resources.
		showsEachConfigParamUnder("عن الشركه", "مهمتنا", "الرعاه", "التقييم", "ملاحظات", "اتصل بنا");
	}

	private void showsEachConfigParamUnder(String... titles) throws Exception {
		// Keys are in section order, so params[g] belongs under titles[g].
		String[] params = { "About", "Mission", "Sponsors", "Rating", "Notes", "Contact" };
		StringBuilder config = new StringBuilder();
		for (String param : params) {
			// The separator is skipped only for the first member, giving "About":"About
			// text","Mission":"Mission text" and so on.
			config.append(config.length() == 0 ? "" : ",").append("\"" + param + "\":\"" + param + " text\"");
		}
		json("PUT", "/config", "{\"params\":{" + config + "}}");

		AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
		ExpandableListView list = (ExpandableListView) about.findViewById(R.id.about_list);
		// The list turns visible only once loading has ended.
		await(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, about.findViewById(R.id.loading).getVisibility());
		ExpandableListAdapter sections = list.getExpandableListAdapter();
		assertEquals(titles.length, sections.getGroupCount());
		for (int g = 0; g < titles.length; g++) {
			// The adapter is called directly with a null convertView, so every row is freshly
			// inflated whatever the list itself laid out.
			View node = sections.getGroupView(g, false, null, list);
			assertEquals(titles[g], ((TextView) node.findViewById(R.id.section)).getText().toString());
			View leaf = sections.getChildView(g, 0, true, null, list);
			assertEquals(params[g] + " text", ((TextView) leaf.findViewById(R.id.section_content)).getText().toString());
		}
	}

	@Test
	public void aboutUsFallsBackToTheLastConfigWhenTheFetchFails() throws Exception {
		// Sets About and deletes Notes on the server.
		json("PUT", "/config", "{\"params\":{\"About\":\"About text\",\"Notes\":{\"__op\":\"Delete\"}}}");
		// Fetches once so the local SDK holds this config as its last known one.
		ParseConfig.get();
		destroyParse();
		// A fresh Parse with a wrong client key makes AboutUs's own fetch fail, leaving only the
		// cached config.
		Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication()).clientKey("revoked").enableLocalDataStore().build());

		AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
		ExpandableListView list = (ExpandableListView) about.findViewById(R.id.about_list);
		await(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, about.findViewById(R.id.loading).getVisibility());
		ExpandableListAdapter sections = list.getExpandableListAdapter();
		assertEquals("About text", sections.getChild(0, 0));
		// Group 4 is Notes, which is absent from the cached config, so it shows the network-error
		// text while About still comes from the cache.
		assertEquals("sorry, network error. You may try again", sections.getChild(4, 0));
	}

	@Test
	public void locationButtonsOpenTheCompanyPages() {
		Location location = Robolectric.buildActivity(Location.class).setup().get();
		int[] buttons = { R.id.faceaccount, R.id.instaccount, R.id.twittaccount, R.id.linkedaccount, R.id.youaccount };
		String[] pages = { "facebook.com", "instagram.com", "twitter.com", "linkedin.com", "youtube.com" };
		for (int i = 0; i < buttons.length; i++) {
			location.findViewById(buttons[i]).performClick();
			// getNextStartedActivity consumes the intent, so each click is checked on its own.
			Intent page = shadowOf(location).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getData().getHost());
		}
	}

	@Test
	public void supportAsksForEveryFieldThenMailsThem() {
		Support support = Robolectric.buildActivity(Support.class).setup().get();
		int[] fields = { R.id.textname, R.id.textemail, R.id.textnumber, R.id.textcoment };
		String[] values = { "Sam", "sam@example.com", "555 0100", "Hello" };
		// Each round presses send with at least one field still empty, from none filled up to only
		// the comment missing; every press must toast the hint and start nothing.
		for (int i = 0; i < fields.length; i++) {
			support.findViewById(R.id.sendemail).performClick();
			assertEquals(support.getString(R.string.hint), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(support).getNextStartedActivity());
			((EditText) support.findViewById(fields[i])).setText(values[i]);
		}
		support.findViewById(R.id.sendemail).performClick();
		Intent chooser = shadowOf(support).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent travels inside the chooser's EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@company.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(" Questions or Comments(S)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body has labelled name, e-mail and phone lines, then a blank line, the comment and
		// two newlines.
		assertEquals("Name:Sam\nE-mail:sam@example.com\nphone:555 0100\n\nHello\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
