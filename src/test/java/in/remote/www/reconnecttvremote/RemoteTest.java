/*
 * Runs the same checks on each of the seven remote screens under Robolectric, one run per row of
 * Remote.all. Before each test, open writes that screen's entries, resets the IR shadow's static
 * state, and builds the screen together with an options menu the test owns. Tests then press keys
 * or menu items and read what the screen left behind: started intents, the last transmission, the
 * vibrator, dialogs and fragments, and stored preferences. started removes one intent per call, so
 * the checks consume starts in the order they happened.
 */
package in.remote.www.reconnecttvremote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import app.remote.ui.BuyOptionsFragment;
import resources.strings.table.ParamKeys;
import shadows.ShadowConsumerIrManager;

/** The jobs of each remote screen, opened with the tests' own string entries. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RemoteTest {
    @Parameters(name = "{0}")
    public static List<Object[]> remotes() {
        return Remote.all();
    }

    private final Remote remote;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;
    private AppCompatActivity activity;
    private MenuBuilder menu;

    public RemoteTest(Remote remote) {
        this.remote = remote;
    }

    @Before
    public void open() {
        // Entries go in before the screen is built, because it reads them while it is created. The
        // shadow's state is static and would otherwise keep the previous test's transmission.
        remote.enter();
        ShadowConsumerIrManager.reset();
        controller = Robolectric.buildActivity(remote.screen).setup();
        activity = (AppCompatActivity) controller.get();
        // The menu is built here and handed to onCreateOptionsMenu, so select finds items in it
        // and passes them back to onOptionsItemSelected.
        menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        // The action bar's Up arrow comes as an item with the framework's home id.
        menu.add(Menu.NONE, android.R.id.home, Menu.NONE, "Up");
    }

    private boolean select(int item) {
        // Returns whether the screen handled the item. The Remote constants pick the id; for
        // example, select(Remote.EXIT) looks up menu[9].
        return activity.onOptionsItemSelected(menu.findItem(remote.menu[item]));
    }

    private Intent started() {
        // Removes and returns the oldest start not yet read, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertStarts(Class<?> screen) {
        Intent intent = started();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // resolveActivity gives non-null only if the manifest declares the target screen.
        assertNotNull("not declared", app.getPackageManager().resolveActivity(intent, 0));
    }

    private ShadowVibrator vibrator() {
        // Fetched anew on each call; the shadow keeps the last vibrate or cancel.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void opensWithAdAndMenu() {
        // remfrag5 puts its banner in a container with its own id.
        LinearLayout container = (LinearLayout) activity.findViewById(remote.screen == remfrag5.class
                ? R.id.banner_container5 : R.id.banner_container);
        // The banner container must hold just the ad view the screen added.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        // getGlobalVisibleRect is true only when some part of the key is actually visible.
        assertTrue("first key not on screen", activity.findViewById(remote.firstKey).getGlobalVisibleRect(new Rect()));
        // With no stored value, the vibrate item starts checked.
        assertTrue(menu.findItem(remote.menu[Remote.VIBRATE]).isChecked());
        for (int item : remote.menu) assertNotNull(menu.findItem(item));
        assertTrue(activity.getSupportActionBar().isShowing());

        // A stored "off" shows an unchecked item on the next opening.
        app.getSharedPreferences(Remote.PREFS, 0).edit().putBoolean(Remote.VIBRATE_KEY, false).commit();
        // A fresh instance reads the stored value as it is created, so only a newly built screen
        // shows the change.
        AppCompatActivity again = (AppCompatActivity) Robolectric.buildActivity(remote.screen).setup().get();
        MenuBuilder againMenu = new MenuBuilder(again);
        again.onCreateOptionsMenu(againMenu);
        assertFalse(againMenu.findItem(remote.menu[Remote.VIBRATE]).isChecked());
    }

    @Test
    public void eachKeyVibratesAndTransmitsItsOwnCode() throws Exception {
        activity.findViewById(remote.firstKey).performClick();
        // The first key must vibrate for 50 ms and send the parser's result for the first key
        // entry, Remote.code(0).
        assertEquals(50, vibrator().getMilliseconds());
        assertArrayEquals(remote.parse(activity, Remote.code(0)), sentCode());

        // Every code is sent by one key of its own.
        List<String> expected = new ArrayList<>(), sent = new ArrayList<>();
        for (int i = 0; i < remote.keys; i++) expected.add(Arrays.toString(remote.parse(activity, Remote.code(i))));
        // Every touchable with a click listener under the content view is pressed. One that sends
        // nothing leaves the previous code in the shadow, and that code then shows up twice.
        for (View key : activity.findViewById(android.R.id.content).getTouchables()) {
            if (!key.hasOnClickListeners()) continue;
            key.performClick();
            sent.add(Arrays.toString(sentCode()));
        }
        // Arrays.toString gives comparable strings. Sorting removes any dependence on view order
        // while keeping counts, so the lists match only if each code is sent once.
        Collections.sort(expected);
        Collections.sort(sent);
        assertEquals(expected, sent);
    }

    /** The last code sent, as the parser gives it. */
    private static int[] sentCode() {
        // If nothing has been sent since reset, the pattern is null and join throws
        // NullPointerException.
        return Remote.join(ShadowConsumerIrManager.getFrequency(), ShadowConsumerIrManager.getPattern());
    }

    @Test
    public void keyWithoutEmitterOrServiceOffersPurchase() {
        // With no emitter, a key press must send nothing and must show the purchase fragment under
        // the tag from the first entry.
        ShadowConsumerIrManager.setHasIrEmitter(false);
        activity.findViewById(remote.firstKey).performClick();
        // Idling runs the posted fragment transaction, so findFragmentByTag can see the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowConsumerIrManager.getPattern());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(Remote.TAG);
        assertTrue(fragment instanceof BuyOptionsFragment);
        Class<?>[] screens = {buyremote.class, buyftabox.class, buyshop.class};
        int[] buttons = {R.id.dialog_btn_1, R.id.dialog_btn_2, R.id.dialog_btn_3};
        // Button i must start screens[i], and assertStarts reads the starts in the same order.
        for (int i = 0; i < 3; i++) {
            fragment.getView().findViewById(buttons[i]).performClick();
            assertStarts(screens[i]);
        }

        // A device without the IR service: its lookup gives null.
        ParamKeys.set(remote.tag + 5, "no IR service");
        // tag + 5 holds the IR service name the screen looks up. A new instance is built so that
        // it reads the changed entry.
        activity = (AppCompatActivity) Robolectric.buildActivity(remote.screen).setup().get();
        activity.findViewById(remote.firstKey).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(Remote.TAG) instanceof BuyOptionsFragment);
    }

    @Test
    public void vibrateItemTogglesCheckFieldAndStoredValue() {
        MenuItem item = menu.findItem(remote.menu[Remote.VIBRATE]);
        assertTrue(select(Remote.VIBRATE));
        assertFalse(item.isChecked());
        // The default of true means this passes only if false was actually stored.
        assertFalse(app.getSharedPreferences(Remote.PREFS, 0).getBoolean(Remote.VIBRATE_KEY, true));
        activity.findViewById(remote.firstKey).performClick();
        // With vibration off, a key press must cancel the vibrator instead of vibrating.
        assertTrue(vibrator().isCancelled());

        // Selecting again must bring back the check, a stored true and a vibrating key press.
        select(Remote.VIBRATE);
        assertTrue(item.isChecked());
        assertTrue(app.getSharedPreferences(Remote.PREFS, 0).getBoolean(Remote.VIBRATE_KEY, false));
        activity.findViewById(remote.firstKey).performClick();
        assertTrue(vibrator().isVibrating());
    }

    @Test
    public void rateStartsFirstIntentElseSecond() {
        String pkg = activity.getPackageName();
        assertTrue(select(Remote.RATE));
        Intent first = started();
        // Without activity checking, every start succeeds, so the first intent is started: entry 0
        // is its action, and entry 1 plus the package name is its data.
        assertEquals(Remote.RATE_ENTRIES[0], first.getAction());
        assertEquals(Remote.RATE_ENTRIES[1] + pkg, first.getDataString());

        // With checking on, starting an intent that no declared activity handles throws. The store
        // page resolves only the second action with scheme second, so the screen must fall back to
        // the second intent.
        shadowOf(app).checkActivities(true);
        ComponentName store = new ComponentName("test.store", "test.store.Page");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Remote.RATE_ENTRIES[2]);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("second");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        select(Remote.RATE);
        Intent second = started();
        assertEquals(Remote.RATE_ENTRIES[2], second.getAction());
        assertEquals(Remote.RATE_ENTRIES[3] + pkg, second.getDataString());
    }

    @Test
    public void hideItemHidesBarUntilFirstKeyIsHeld() {
        // Hiding must show the toast entry's text and hide the action bar.
        assertTrue(select(Remote.HIDE));
        assertEquals(Remote.TOAST, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getSupportActionBar().isShowing());
        // A long press on the first key brings the bar back; idling runs what the press posts
        // before the check.
        activity.findViewById(remote.firstKey).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void buyDialogsOpenTheirScreens() {
        assertBuyDialog(Remote.BUY, remote.buy, buyremote.class, buyftabox.class, buyshop.class);
        assertBuyDialog(Remote.TV_INFO, remote.tvInfo, buymovies.class, buytvshows.class, buytvguide.class);
    }

    private void assertBuyDialog(int item, int[] buttons, Class<?>... screens) {
        assertTrue(select(item));
        // The latest dialog is the one the item opened. Button i must start screens[i], read back
        // in that order.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int i = 0; i < 3; i++) {
            ((Button) dialog.findViewById(buttons[i])).performClick();
            assertStarts(screens[i]);
        }
    }

    @Test
    public void shareAndFeedbackGoThroughChooser() {
        // Share goes through a chooser whose title is entry 9. The wrapped intent's text is entry
        // 5, then the link prefix in entry 2, then the package name.
        assertTrue(select(Remote.SHARE));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Remote.SHARE_ENTRIES[9], chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Remote.SHARE_ENTRIES[0], share.getAction());
        assertEquals(Remote.SHARE_ENTRIES[4], share.getType());
        assertEquals(Remote.SHARE_ENTRIES[6], share.getStringExtra(Remote.SHARE_ENTRIES[7]));
        assertEquals(Remote.SHARE_ENTRIES[5] + Remote.SHARE_ENTRIES[2] + activity.getPackageName(),
                share.getStringExtra(Remote.SHARE_ENTRIES[8]));

        // Feedback wraps an intent with its own action and type. Its recipients come as a
        // one-element array under the key in entry 3, and its subject under the key in entry 4.
        assertTrue(select(Remote.FEEDBACK));
        chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Remote.MAIL_ENTRIES[7], chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Remote.MAIL_ENTRIES[0], mail.getAction());
        assertEquals(Remote.MAIL_ENTRIES[6], mail.getType());
        assertArrayEquals(new String[]{Remote.MAIL_ENTRIES[2]}, mail.getStringArrayExtra(Remote.MAIL_ENTRIES[3]));
        assertEquals(Remote.MAIL_ENTRIES[5], mail.getStringExtra(Remote.MAIL_ENTRIES[4]));
    }

    @Test
    public void addUserRemotesAndExit() {
        // Each item must start just the screen checked for it.
        assertTrue(select(Remote.ADD_USER));
        assertStarts(AddUser.class);
        assertTrue(select(Remote.REMOTES));
        assertStarts(MainActivity.class);
        // isFinishing is false here, so the finish that follows comes from EXIT alone.
        assertFalse(activity.isFinishing());
        assertTrue(select(Remote.EXIT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseStoresScreenAndDestroyReleasesAd() throws Exception {
        // Pausing must store the screen's full class name under the last-screen key.
        controller.pause();
        assertEquals(remote.screen.getName(), app.getSharedPreferences(Remote.LAST_PREFS, 0).getString(Remote.LAST_KEY, null));

        final boolean[] destroyed = {false};
        // getField finds only public fields, so the screen must keep its banner in a public field
        // named adView. The replacement records its destroy call in a one-element array that the
        // anonymous class can change.
        remote.screen.getField("adView").set(activity, new com.facebook.ads.AdView(activity, null,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50) {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        });
        // stop comes before destroy, as in the normal lifecycle; the screen's teardown must call
        // destroy on its banner.
        controller.stop().destroy();
        assertTrue(destroyed[0]);
    }

    @Test
    public void parserFollowsProntoRules() throws Exception {
        // 0x6D gives 1000000 / (109 * 0.241246) = 38028 Hz; its period truncates to 26 µs.
        assertArrayEquals(new int[]{38028, 22 * 26, 64 * 26}, remote.parse(activity, "FFFF 006D 0001 0001 0016 0040"));
        // The expected result above holds even with a first word of FFFF, with the durations 0x16
        // = 22 and 0x40 = 64 periods. A code cut after three words must throw
        // IndexOutOfBoundsException, and a word with a non-hex digit must throw
        // NumberFormatException.
        try {
            remote.parse(activity, "0000 006D 0000");
            fail("three words parsed");
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            remote.parse(activity, "0000 006D 0000 0001 00G6 0016");
            fail("a word that is not hex parsed");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void screenWithoutEntriesStopsInOnCreate() {
        // With every entry null, building must throw, and the top stack frame must be the parser
        // itself.
        ParamKeys.clear();
        try {
            Robolectric.buildActivity(remote.screen).setup();
            fail("opened with no entries");
        } catch (NullPointerException expected) {
            // It stops at its first key code, which is null.
            assertEquals(remote.parser, expected.getStackTrace()[0].getMethodName());
        }
    }
}
