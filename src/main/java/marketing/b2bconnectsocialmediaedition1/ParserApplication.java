/*
 * Sets up Parse for the whole process, enabling the local datastore before initialize.
 */
package marketing.b2bconnectsocialmediaedition1;

import android.app.Application;

import com.parse.Parse;

public class ParserApplication extends Application {
	@Override
	public void onCreate() {
		Parse.enableLocalDatastore(this);
		Parse.initialize(this);
	}
}
