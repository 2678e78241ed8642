package marketing.b2bconnectsocialmediaedition1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app as its host starts it, against the parse-server on this machine (server/start). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Local parse-server; every test fails unless it is running.
	 */
	static final String SERVER = "http://localhost:1337/parse";

	/** Writes to the backend with the master key over REST, as the business does; returns the answer. */
	static String rest(String method, String path, String type, byte[] body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
		c.setRequestMethod(method);
		// Application id and master key must match the local server's settings.
		c.setRequestProperty("X-Parse-Application-Id", "b2bconnect");
		c.setRequestProperty("X-Parse-Master-Key", "b2bconnect-master");
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", type);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
		}
		// Any status of 300 or more fails the test, naming method, path and code, before the body
		// is read.
		assertTrue(method + " " + path + ": " + c.getResponseCode(), c.getResponseCode() < 300);
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			in.transferTo(answer);
			return answer.toString(StandardCharsets.UTF_8);
		}
	}

	static String json(String method, String path, String json) throws Exception {
		return rest(method, path, "application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	/** Uploads a 1-pixel PNG and returns it as a Parse File field. */
	static String file(String name) throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("src/test/resources/card.png"));
		// The server stores the upload under a name of its own; a File field must reference that
		// returned name, not the requested one.
		Matcher m = Pattern.compile("\"name\":\"([^\"]+)\"")
				.matcher(rest("POST", "/files/" + name, "image/png", png));
		assertTrue(m.find());
		return "{\"__type\":\"File\",\"name\":\"" + m.group(1) + "\"}";
	}

	/** Empties the given classes. */
	static void purge(String... classes) throws Exception {
		for (String c : classes) {
			rest("DELETE", "/purge/" + c, null, null);
		}
	}

	/** Runs the main looper, where Parse and Picasso answer, in step with the clock, until the condition holds (10 s at most). */
	static void await(BooleanSupplier condition) throws Exception {
		// 200 rounds of 50 ms give the 10 s bound. Each round advances the looper clock and also
		// sleeps real time, so network work off the main thread can finish.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		// One more idle runs callbacks posted by the last round before the final check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Parse keeps static state across tests: the next test's ParserApplication starts it anew. */
	@After
	public void destroyParse() throws Exception {
		// destroy is not public, hence reflection.
		Method destroy = Class.forName("com.parse.Parse").getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
	}
}
