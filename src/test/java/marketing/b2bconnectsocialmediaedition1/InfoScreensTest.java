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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InfoScreensTest extends AppTest {

	@Test
	public void aboutUsShowsEachConfigParamUnderItsSection() throws Exception {
		String[] titles = { "About Us", "Mission", "Sponsors", "Rating", "Notes", "Contact Us" };
		String[] params = { "About", "Mission", "Sponsors", "Rating", "Notes", "Contact" };
		StringBuilder config = new StringBuilder();
		for (String param : params) {
			config.append(config.length() == 0 ? "" : ",").append("\"" + param + "\":\"" + param + " text\"");
		}
		json("PUT", "/config", "{\"params\":{" + config + "}}");

		AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
		ExpandableListView list = (ExpandableListView) about.findViewById(R.id.about_list);
		await(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, about.findViewById(R.id.loading).getVisibility());
		ExpandableListAdapter sections = list.getExpandableListAdapter();
		assertEquals(titles.length, sections.getGroupCount());
		for (int g = 0; g < titles.length; g++) {
			View node = sections.getGroupView(g, false, null, list);
			assertEquals(titles[g], ((TextView) node.findViewById(R.id.section)).getText().toString());
			View leaf = sections.getChildView(g, 0, true, null, list);
			assertEquals(params[g] + " text", ((TextView) leaf.findViewById(R.id.section_content)).getText().toString());
		}
	}

	@Test
	public void locationButtonsOpenTheCompanyPages() {
		Location location = Robolectric.buildActivity(Location.class).setup().get();
		int[] buttons = { R.id.faceaccount, R.id.instaccount, R.id.twittaccount, R.id.linkedaccount, R.id.youaccount };
		String[] pages = { "facebook.com", "instagram.com", "twitter.com", "linkedin.com", "youtube.com" };
		for (int i = 0; i < buttons.length; i++) {
			location.findViewById(buttons[i]).performClick();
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
		for (int i = 0; i < fields.length; i++) {
			support.findViewById(R.id.sendemail).performClick();
			assertEquals(support.getString(R.string.hint), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(support).getNextStartedActivity());
			((EditText) support.findViewById(fields[i])).setText(values[i]);
		}
		support.findViewById(R.id.sendemail).performClick();
		Intent chooser = shadowOf(support).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@company.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(" Questions or Comments(S)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Name:Sam\nE-mail:sam@example.com\nphone:555 0100\n\nHello\n\n", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
