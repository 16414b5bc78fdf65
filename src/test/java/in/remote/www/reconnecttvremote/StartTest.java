/*
 * Checks the launcher entry and one plain screen under Robolectric. The launcher screen is taken
 * from the manifest's launch intent rather than named, so the test also covers which screen the
 * manifest marks as launcher. Each of that screen's seven buttons must start its remote in turn.
 * The plain screen check reads the label the manifest gives buytvguide.
 */
package in.remote.www.reconnecttvremote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen and the plain screens that the menus open. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensEachRemote() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        int[] buttons = {R.id.open_remfrag2, R.id.open_remfrag3, R.id.open_remfrag4, R.id.open_remfrag5,
                R.id.open_remfrag6, R.id.open_remfrag7, R.id.open_remfrag8};
        Class<?>[] remotes = {remfrag2.class, remfrag3.class, remfrag4.class, remfrag5.class, remfrag6.class,
                remfrag7.class, remfrag8.class};
        // buttons[i] must start remotes[i]; each start is read once, in order.
        for (int i = 0; i < buttons.length; i++) {
            ((Button) activity.findViewById(buttons[i])).performClick();
            assertEquals(remotes[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void plainScreenShowsItsLabel() {
        Activity activity = Robolectric.buildActivity(buytvguide.class).setup().get();
        // The text comes from the activity title, which here is the manifest label.
        assertEquals("TV guide", ((TextView) activity.findViewById(R.id.screen_name)).getText().toString());
    }
}
