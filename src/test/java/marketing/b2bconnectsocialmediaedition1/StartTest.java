/*
 * Checks how the app starts: the manifest's application is ParserApplication with the local
 * datastore on, and the launcher is MainActivity. On the first start a welcome dialog appears.
 * Accepting it reveals a WebView with the company site and a cancel control that hides both again,
 * and a later start shows no further dialog. It also checks that the main buttons open their
 * screens and that the options menu has its settings item.
 */
package marketing.b2bconnectsocialmediaedition1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.parse.Parse;
import com.parse.ParseConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

	@Test
	public void appStartsThroughItsManifestWithParseOnTheLocalServer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof ParserApplication);
		assertTrue(Parse.isLocalDatastoreEnabled());
		// ParseConfig.get blocks and throws if the server cannot be reached, so passing this line
		// proves the connection works.
		ParseConfig.get();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, launch).setup();
	}

	@Test
	public void firstStartWelcomesAndShowsTheSiteUntilCancelledLaterStartsDoNot() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.welcomeTitle(), shadowOf(welcome).getTitle());
		assertEquals(main.welcomeMsg(), shadowOf(welcome).getMessage());
		WebView web = (WebView) main.findViewById(R.id.web_view);
		View cancel = main.findViewById(R.id.cancel_view);
		// The site stays hidden until the welcome is accepted.
		assertEquals(View.INVISIBLE, web.getVisibility());

		welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> web.getVisibility() == View.VISIBLE);
		assertEquals("http://www.company.example/", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, cancel.getVisibility());
		cancel.performClick();
		assertEquals(View.INVISIBLE, web.getVisibility());
		assertEquals(View.INVISIBLE, cancel.getVisibility());

		// A second start shows nothing new: the only dialog ever shown is still the first welcome.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void mainButtonsOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Buttons and screens pair by index: twittaccount opens FacebookList, youaccount opens
		// InstagramList, and so on.
		int[] buttons = { R.id.twittaccount, R.id.youaccount, R.id.imageButton3, R.id.imagebutton4, R.id.button1 };
		Class<?>[] screens = { FacebookList.class, InstagramList.class, AboutUs.class, Location.class, Support.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		RoboMenu menu = new RoboMenu(main);
		// onCreateOptionsMenu must return true and inflate the settings item.
		assertTrue(main.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}
}
