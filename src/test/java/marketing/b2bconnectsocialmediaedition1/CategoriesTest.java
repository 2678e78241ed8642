/*
 * Runs the category screens against the local parse server. Setup seeds two categories, Cars and
 * Boats, each with a logo and two ads; Cars gets two Facebook cards and one Instagram card, while
 * Boats gets none. tap waits for the grid, clicks a category by name and returns whatever that
 * click started, so tests can check both the gallery launch and the empty-category toast. The
 * gallery is then built from that intent, once directly and once from a parcelled bundle after its
 * statics are cleared.
 */
package marketing.b2bconnectsocialmediaedition1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CategoriesTest extends AppTest {

	@Before
	public void categories() throws Exception {
		// The classes are emptied first so the counts below, two categories and two Cars cards,
		// hold whatever earlier tests left behind.
		purge("FBList", "FBImgs", "IGImgs");
		for (String category : new String[] { "Cars", "Boats" }) {
			// Each ad link embeds its category name and ad number, so assertions can tell whose ad
			// was opened and which one.
			json("POST", "/classes/FBList", "{\"ItemName\":\"" + category + "\",\"Logo\":" + file("logo.png")
					+ ",\"firstAd\":" + file("ad1.png") + ",\"firstAdUrl\":\"http://ads.example/" + category + "/1\""
					+ ",\"secondAd\":" + file("ad2.png") + ",\"secondAdUrl\":\"http://ads.example/" + category + "/2\"}");
		}
		json("POST", "/classes/FBImgs", "{\"CatName\":\"Cars\",\"img\":" + file("card.png") + "}");
		json("POST", "/classes/FBImgs", "{\"CatName\":\"Cars\",\"img\":" + file("card.png") + "}");
		json("POST", "/classes/IGImgs", "{\"CatName\":\"Cars\",\"img\":" + file("card.png") + "}");
	}

	/** Waits for the categories, taps the named one and returns what the screen started, if anything. */
	private Intent tap(Activity screen, int grid, String category) throws Exception {
		GridView logos = (GridView) screen.findViewById(grid);
		// The grid loads asynchronously, so items are looked up only after both categories have
		// arrived.
		await(() -> logos.getAdapter().getCount() == 2);
		for (int i = 0; i < 2; i++) {
			if (((FacebookItem) logos.getAdapter().getItem(i)).getName().equals(category)) {
				logos.performItemClick(null, i, i);
			}
		}
		// Waits for either outcome. peek does not consume the intent, so getNextStartedActivity
		// can still return it, or return null when only a toast appeared.
		await(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void facebookCategoryShowsItsLogoAndOpensItsCardsAndAdsInTheGallery() throws Exception {
		FacebookList screen = Robolectric.buildActivity(FacebookList.class).setup().get();
		GridView logos = (GridView) screen.findViewById(R.id.catslist);
		// Waiting on the second child's drawable also waits for Picasso to finish loading that
		// logo.
		await(() -> logos.getChildCount() == 2
				&& ((ImageView) logos.getChildAt(1).findViewById(R.id.logo1)).getDrawable() != null);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.progressBar1).getVisibility());

		Intent open = tap(screen, R.id.catslist, "Cars");
		assertEquals(CardGallery.class.getName(), open.getComponent().getClassName());
		// The click already filled CardGallery's statics, so the intent alone is enough to build
		// the gallery here.
		CardGallery gallery = Robolectric.buildActivity(CardGallery.class, open).setup().get();
		assertEquals("Cars", gallery.getTitle());
		Gallery cards = (Gallery) gallery.findViewById(R.id.gallery1);
		assertEquals(2, cards.getAdapter().getCount());
		await(() -> cards.getChildCount() > 0 && ((ImageView) cards.getChildAt(0)).getDrawable() != null);

		// The second ad must open the second link of Cars, not a link of Boats.
		gallery.findViewById(R.id.ad_img2).performClick();
		Intent ad = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, ad.getAction());
		assertEquals("http://ads.example/Cars/2", ad.getDataString());
		assertNotNull(((ImageView) gallery.findViewById(R.id.ad_img1)).getDrawable());
	}

	@Test
	public void galleryShowsItsCategoryAgainAfterTheProcessWasKilled() throws Exception {
		FacebookList screen = Robolectric.buildActivity(FacebookList.class).setup().get();
		Intent open = tap(screen, R.id.catslist, "Cars");
		Bundle state = new Bundle();
		Robolectric.buildActivity(CardGallery.class, open).setup().saveInstanceState(state);
		Parcel saved = Parcel.obtain();
		// A real round trip through a Parcel forces the cards to be written out and read back,
		// instead of just being kept by reference in the Bundle.
		state.writeToParcel(saved, 0);
		saved.setDataPosition(0);
		state = saved.readBundle(getClass().getClassLoader());
		// Clearing the statics mimics a killed process, so the title, cards and ad links can only
		// come from the restored bundle.
		CardGallery.cards = null;
		CardGallery.ad1Img = CardGallery.ad2Img = CardGallery.ad1Url = CardGallery.ad2Url = CardGallery.catTitle = null;

		CardGallery gallery = Robolectric.buildActivity(CardGallery.class, open).setup(state).get();
		assertEquals("Cars", gallery.getTitle());
		Gallery cards = (Gallery) gallery.findViewById(R.id.gallery1);
		assertEquals(2, cards.getAdapter().getCount());
		await(() -> cards.getChildCount() > 0 && ((ImageView) cards.getChildAt(0)).getDrawable() != null);
		gallery.findViewById(R.id.ad_img1).performClick();
		assertEquals("http://ads.example/Cars/1", shadowOf(gallery).getNextStartedActivity().getDataString());
	}

	@Test
	public void categoryWithoutCardsToasts() throws Exception {
		FacebookList screen = Robolectric.buildActivity(FacebookList.class).setup().get();
		// Boats has no cards, so nothing starts and only the toast remains.
		assertEquals(null, tap(screen, R.id.catslist, "Boats"));
		assertEquals("No items in this category", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void instagramCategoryOpensItsInstagramCards() throws Exception {
		InstagramList screen = Robolectric.buildActivity(InstagramList.class).setup().get();
		Intent open = tap(screen, R.id.catslist1, "Cars");
		assertEquals(CardGallery.class.getName(), open.getComponent().getClassName());
		// The Instagram list reads IGImgs, where Cars has a single card.
		assertEquals(1, CardGallery.cards.size());
		assertEquals("IGImgs", CardGallery.cards.get(0).getClassName());
	}
}
