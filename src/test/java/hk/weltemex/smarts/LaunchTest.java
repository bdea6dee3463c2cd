/*
 * Launches the app as a launcher would, by resolving the manifest's MAIN/LAUNCHER activity instead
 * of naming a class. It checks that this activity finishes at once and hands off to MainActivity,
 * which then shows 60 points on a fresh account. It prints the launch chain, the points label and
 * the six home tile titles.
 */
package hk.weltemex.smarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.assistance.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch job, run as the host runs the app; the README's start command runs it alone. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherAwardsSixtyAndOpensHomeScreen() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first activity that matches the launcher intent in this package is taken as the
		// entry point.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
		Activity start = Robolectric.buildActivity(launcherClass, main).setup().get();
		// The entry activity finishes during setup instead of staying on screen.
		assertTrue(start.isFinishing());

		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The handed-off intent is replayed so the home screen starts as it would after the
		// launcher.
		Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		String points = ((TextView) home.findViewById(R.id.num)).getText().toString();
		// A fresh account starts at 0, so 60 here means launching credited 60 points.
		assertEquals("60", points);

		System.out.println("launcher " + launcherClass.getName() + " -> " + home.getClass().getName());
		System.out.println(((TextView) home.findViewById(R.id.num_now)).getText() + ": " + points);
		// Home tiles sit in the second child of the title layout's parent.
		ViewGroup tiles = (ViewGroup) ((ViewGroup) home.findViewById(R.id.mian_title_layout).getParent()).getChildAt(1);
		// Children 1 to 6 are printed and child 0 is skipped, so the listing shows tiles 1 to 6.
		for (int i = 1; i <= 6; i++) {
			System.out.println(i + ". " + ((TextView) tiles.getChildAt(i).findViewById(R.id.img_item_title)).getText());
		}
	}
}
