/*
 * Drives MainActivity's search dialog against three seeded cards in the categories Cars, Sports
 * Cars and Food. search opens the prompt with button2, types the text and presses the positive
 * button. "Car" must open the gallery with exactly the cards whose category contains it. Empty
 * text, and text without matches, must each toast and start nothing.
 */
package marketing.b2bconnectsocialmediaedition1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.parse.ParseObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

	@Before
	public void cards() throws Exception {
		purge("FBImgs");
		for (String category : new String[] { "Cars", "Sports Cars", "Food" }) {
			json("POST", "/classes/FBImgs", "{\"CatName\":\"" + category + "\",\"img\":" + file("card.png") + "}");
		}
	}

	private MainActivity search(String text) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.button2).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) prompt.findViewById(R.id.userInput)).setText(text);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return main;
	}

	@Test
	public void searchOpensTheMatchingCardsInTheGallery() throws Exception {
		// With no ad links set, tapping an ad in the gallery that search opens must start nothing.
		CardGallery.ad1Img = CardGallery.ad2Img = CardGallery.ad1Url = CardGallery.ad2Url = CardGallery.catTitle = null;
		MainActivity main = search("Car");
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(CardGallery.class.getName(), open.getComponent().getClassName());
		// The match is on a substring: "Car" hits Cars and Sports Cars but not Food, giving two
		// cards.
		assertEquals(2, CardGallery.cards.size());
		for (ParseObject card : CardGallery.cards) {
			assertTrue(card.getString("CatName").contains("Car"));
		}
		CardGallery gallery = Robolectric.buildActivity(CardGallery.class, open).setup().get();
		gallery.findViewById(R.id.ad_img1).performClick();
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}

	@Test
	public void searchWithoutTextOrMatchesToastsAndOpensNothing() throws Exception {
		search("");
		// The toast may come after an asynchronous query, hence the waits.
		await(() -> "Please enter searchable text".equals(ShadowToast.getTextOfLatestToast()));
		MainActivity main = search("Boats");
		await(() -> "No items in this category".equals(ShadowToast.getTextOfLatestToast()));
		// Only the second search's activity is checked for a started intent.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
