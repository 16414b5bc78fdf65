/*
 * Shows a TV remote screen whose buttons send infrared codes through the device's
 * ConsumerIrManager, or open a purchase sheet when no IR emitter is present. During onCreate each
 * code string is parsed once by buildIrPattern into an IrPattern and bound to its button through
 * an IrClickListener. The vibrationEnabled flag is shared: it is loaded from preferences in
 * onCreate, shown and toggled through the options menu, and read on every button press. The
 * options menu also opens store, mail, share and promotional dialogs, and onPause records this
 * activity's class name in preferences.
 */
package in.remote.www.reconnecttvremote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.remote.ui.BuyOptionsFragment;

import app.strings.codec.Encrypt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class remfrag7 extends AppCompatActivity {

    /**
     * Set only in onCreateOptionsMenu, so it stays null until the options menu has been built.
     */
    public MenuItem menuItem;
    public Vibrator vibrator;
    /**
     * Loaded in onCreate and changed by the vibrate menu item; IrClickListener reads it on each
     * press, so a change applies to the next press without rebuilding any listener.
     */
    public boolean vibrationEnabled;
    public Context context;
    /**
     * Stays null when getSystemService returns no IR service; IrClickListener checks for null
     * before every use.
     */
    public ConsumerIrManager irManager;
    public AdView adView;

    // Decodes string table entries 907-952 when the class is loaded; the results are not kept
    static {
        Encrypt.dec(907); Encrypt.dec(908); Encrypt.dec(909);
        Encrypt.dec(910); Encrypt.dec(911); Encrypt.dec(912);
        Encrypt.dec(913); Encrypt.dec(914); Encrypt.dec(915);
        Encrypt.dec(916); Encrypt.dec(917); Encrypt.dec(918);
        Encrypt.dec(919); Encrypt.dec(920); Encrypt.dec(921);
        Encrypt.dec(922); Encrypt.dec(923); Encrypt.dec(924);
        Encrypt.dec(925); Encrypt.dec(926); Encrypt.dec(927);
        Encrypt.dec(928); Encrypt.dec(929); Encrypt.dec(930);
        Encrypt.dec(931); Encrypt.dec(932); Encrypt.dec(933);
        Encrypt.dec(934); Encrypt.dec(935); Encrypt.dec(936);
        Encrypt.dec(937); Encrypt.dec(938); Encrypt.dec(939);
        Encrypt.dec(940); Encrypt.dec(941); Encrypt.dec(942);
        Encrypt.dec(943); Encrypt.dec(944); Encrypt.dec(945);
        Encrypt.dec(946); Encrypt.dec(947); Encrypt.dec(948);
        Encrypt.dec(949); Encrypt.dec(950); Encrypt.dec(951);
        Encrypt.dec(952);
    }

    /**
     * Inflates the menu and ticks the vibrate item to match vibrationEnabled, which onCreate has
     * already loaded because the activity creates its options menu only after onCreate.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        // Sets a flag that only exists on the concrete menu class
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        menuItem = menu.findItem(R.id.vibrate);
        menuItem.setChecked(vibrationEnabled);
        return true;
    }

    /**
     * Pairs a carrier frequency in hertz with on/off durations in microseconds, the two arguments
     * ConsumerIrManager.transmit takes.
     */
    public class IrPattern {
        public final int frequency;
        public final int[] pattern;

        public IrPattern(int frequency, int[] pattern) {
            this.frequency = frequency;
            // Keeps the caller's array itself, so later changes to that array would change what is
            // transmitted.
            this.pattern = pattern;
        }

    }

    /**
     * An inner class, so it reads the activity's current vibrator, vibrationEnabled and irManager
     * at click time rather than copies taken when it was built.
     */
    public class IrClickListener implements View.OnClickListener {
        public final IrPattern pattern;

        public IrClickListener(IrPattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public void onClick(View v) {

            // A 50 ms buzz as feedback when vibration is on; otherwise any running vibration is
            // cancelled.
            if (vibrationEnabled) {
                vibrator.vibrate(50);
            } else {
                vibrator.cancel();
            }
            // Transmits only when an emitter exists; the next check is its exact negation, so each
            // press does exactly one of transmitting or showing the purchase sheet.
            if (irManager != null && irManager.hasIrEmitter()) {
                irManager.transmit(pattern.frequency, pattern.pattern);
            }

            if (irManager == null || !irManager.hasIrEmitter()) {
                new BuyOptionsFragment().show(getSupportFragmentManager(), Encrypt.dec(828));
            }
        }
    }

    /**
     * Splits the code on the separator from Encrypt.dec(904), reads the carrier from the second
     * token and the durations from the fifth token onward, and scales the durations to
     * microseconds. Worked example: a carrier token of 006D is 109, 109 * 0.241246 = 26.2958, and
     * 1000000 / 26.2958 truncates to 38028 Hz. Fewer than four tokens throws
     * IndexOutOfBoundsException, and a token that is not hexadecimal throws NumberFormatException.
     * A carrier of 0 divides by 0.0, giving Infinity, which the int cast turns into
     * Integer.MAX_VALUE.
     */
    public final IrPattern buildIrPattern(String input) {
        List<String> intsAsString = new ArrayList<>(Arrays.asList(input.split(Encrypt.dec(904))));
        // The first token is dropped unread.
        intsAsString.remove(0);

        /* Header */
        int carrierFreq = Integer.parseInt(intsAsString.remove(0), 16);
        // The third and fourth tokens are dropped unread as well; after this the list holds only
        // duration counts.
        intsAsString.remove(0);
        intsAsString.remove(0);

        /* Raw conversion */
        int frequency = (int) (1000000 / ((carrierFreq * 0.241246)));

        // Microseconds per carrier cycle, found by integer division, so the fraction is lost:
        // 1000000 / 38028 = 26.3, stored as 26. With a carrier of 0 this is 0, and every duration
        // becomes 0.
        int conversionFactor = 1000000 / frequency;
        // Sized after the header tokens have been removed, so it has one slot per duration token.
        int[] pattern = new int[intsAsString.size()];
        for (int i = 0; i < intsAsString.size(); i++) {
            // Each count is read as hexadecimal and multiplied by the cycle length; with a factor
            // of 26, a token of 0022 (34) becomes 884 microseconds.
            pattern[i] = Integer.parseInt(intsAsString.get(i), 16) * conversionFactor;

        }

        return new IrPattern(frequency, pattern);
    }


    /**
     * Sets up the window, vibration preference, ad banner and IR service, then builds every
     * button's pattern at once. Any parse error in buildIrPattern escapes from here and stops the
     * activity from being created.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.remote7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The vibrator is fetched before any listener exists, so IrClickListener can use it
        // without a null check.
        vibrator = (Vibrator) getSystemService(Encrypt.dec(829));
        context = remfrag7.this;

        SharedPreferences sharedpreferences = getSharedPreferences(Encrypt.dec(830),
                Context.MODE_PRIVATE);
        // With no stored value, vibration defaults to on.
        vibrationEnabled = sharedpreferences.getBoolean(Encrypt.dec(831), true);

        //Back long click
        final View in=findViewById(R.id.back1);
        // Brings back the action bar that the refresh item hides. Returning false leaves the long
        // press unconsumed, so the IR click on back1 can still fire when the finger lifts.
        in.setOnLongClickListener(new View.OnLongClickListener(){
            public boolean onLongClick(View v) {
                getSupportActionBar().show();
                return false;
            }
        });

        // The banner is built in code and added to banner_container; onDestroy releases it.
        adView = new AdView(this, Encrypt.dec(832), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // May return null; IrClickListener treats null the same as a device with no emitter.
        irManager = (ConsumerIrManager) getSystemService(Encrypt.dec(833));

        /*Remotes*/
        final IrPattern bicon = buildIrPattern(Encrypt.dec(834));
        // back1 carries both this click listener and the long-click listener set above. Each
        // button gets its own IrPattern, built here once and reused on every press.
        findViewById(R.id.back1).setOnClickListener(new IrClickListener(bicon));
        final IrPattern bps1 = buildIrPattern(Encrypt.dec(835));
        findViewById(R.id.bps1).setOnClickListener(new IrClickListener(bps1));
        final IrPattern bls1 = buildIrPattern(Encrypt.dec(836));
        findViewById(R.id.bls1).setOnClickListener(new IrClickListener(bls1));
        final IrPattern bminus = buildIrPattern(Encrypt.dec(837));
        findViewById(R.id.bminus).setOnClickListener(new IrClickListener(bminus));
        final IrPattern bquer = buildIrPattern(Encrypt.dec(838));
        findViewById(R.id.bquer).setOnClickListener(new IrClickListener(bquer));
        final IrPattern bgui = buildIrPattern(Encrypt.dec(839));
        findViewById(R.id.bgui).setOnClickListener(new IrClickListener(bgui));
        final IrPattern brset = buildIrPattern(Encrypt.dec(840));
        findViewById(R.id.brset).setOnClickListener(new IrClickListener(brset));
        final IrPattern brpl = buildIrPattern(Encrypt.dec(841));
        findViewById(R.id.brpl).setOnClickListener(new IrClickListener(brpl));
        final IrPattern bloop = buildIrPattern(Encrypt.dec(842));
        findViewById(R.id.bloop).setOnClickListener(new IrClickListener(bloop));
        final IrPattern bloop1 = buildIrPattern(Encrypt.dec(843));
        findViewById(R.id.bloop1).setOnClickListener(new IrClickListener(bloop1));
        final IrPattern bco = buildIrPattern(Encrypt.dec(844));
        findViewById(R.id.bco).setOnClickListener(new IrClickListener(bco));
        final IrPattern bh = buildIrPattern(Encrypt.dec(845));
        findViewById(R.id.bh).setOnClickListener(new IrClickListener(bh));
        final IrPattern bbr = buildIrPattern(Encrypt.dec(846));
        findViewById(R.id.bbr).setOnClickListener(new IrClickListener(bbr));
        final IrPattern bpause = buildIrPattern(Encrypt.dec(847));
        findViewById(R.id.bpause).setOnClickListener(new IrClickListener(bpause));
        final IrPattern blast = buildIrPattern(Encrypt.dec(848));
        findViewById(R.id.blast).setOnClickListener(new IrClickListener(blast));
        final IrPattern bmute = buildIrPattern(Encrypt.dec(849));
        findViewById(R.id.bmute).setOnClickListener(new IrClickListener(bmute));
        final IrPattern bposu = buildIrPattern(Encrypt.dec(850));
        findViewById(R.id.bposu).setOnClickListener(new IrClickListener(bposu));
        final IrPattern bvolu = buildIrPattern(Encrypt.dec(851));
        findViewById(R.id.bvolu).setOnClickListener(new IrClickListener(bvolu));
        final IrPattern bleft = buildIrPattern(Encrypt.dec(852));
        findViewById(R.id.bleft).setOnClickListener(new IrClickListener(bleft));
        final IrPattern bok = buildIrPattern(Encrypt.dec(853));
        findViewById(R.id.bok).setOnClickListener(new IrClickListener(bok));
        final IrPattern bright = buildIrPattern(Encrypt.dec(854));
        findViewById(R.id.bright).setOnClickListener(new IrClickListener(bright));
        final IrPattern bi = buildIrPattern(Encrypt.dec(855));
        findViewById(R.id.bi).setOnClickListener(new IrClickListener(bi));
        final IrPattern bdown = buildIrPattern(Encrypt.dec(856));
        findViewById(R.id.bdown).setOnClickListener(new IrClickListener(bdown));
        final IrPattern bep = buildIrPattern(Encrypt.dec(857));
        findViewById(R.id.bep).setOnClickListener(new IrClickListener(bep));
        final IrPattern brem = buildIrPattern(Encrypt.dec(858));
        findViewById(R.id.brem).setOnClickListener(new IrClickListener(brem));
        final IrPattern bff = buildIrPattern(Encrypt.dec(859));
        findViewById(R.id.bff).setOnClickListener(new IrClickListener(bff));
        final IrPattern bexit = buildIrPattern(Encrypt.dec(860));
        findViewById(R.id.bexit).setOnClickListener(new IrClickListener(bexit));
        final IrPattern bvold = buildIrPattern(Encrypt.dec(861));
        findViewById(R.id.bvold).setOnClickListener(new IrClickListener(bvold));
        final IrPattern bfi = buildIrPattern(Encrypt.dec(862));
        findViewById(R.id.bfi).setOnClickListener(new IrClickListener(bfi));
        final IrPattern bpause1 = buildIrPattern(Encrypt.dec(863));
        findViewById(R.id.bpause1).setOnClickListener(new IrClickListener(bpause1));
        final IrPattern bhelp = buildIrPattern(Encrypt.dec(864));
        findViewById(R.id.bhelp).setOnClickListener(new IrClickListener(bhelp));
        final IrPattern bswitc = buildIrPattern(Encrypt.dec(865));
        findViewById(R.id.bswitc).setOnClickListener(new IrClickListener(bswitc));
        final IrPattern bsale = buildIrPattern(Encrypt.dec(866));
        findViewById(R.id.bsale).setOnClickListener(new IrClickListener(bsale));
        final IrPattern bcolo = buildIrPattern(Encrypt.dec(867));
        findViewById(R.id.bcolo).setOnClickListener(new IrClickListener(bcolo));
        final IrPattern bmit = buildIrPattern(Encrypt.dec(868));
        findViewById(R.id.bmit).setOnClickListener(new IrClickListener(bmit));
        final IrPattern bshowvi = buildIrPattern(Encrypt.dec(869));
        findViewById(R.id.bshowvi).setOnClickListener(new IrClickListener(bshowvi));
        final IrPattern bsubti = buildIrPattern(Encrypt.dec(870));
        findViewById(R.id.bsubti).setOnClickListener(new IrClickListener(bsubti));
        final IrPattern bsubti1 = buildIrPattern(Encrypt.dec(871));
        findViewById(R.id.bsubti1).setOnClickListener(new IrClickListener(bsubti1));
        final IrPattern bsubti2 = buildIrPattern(Encrypt.dec(872));
        findViewById(R.id.bsubti2).setOnClickListener(new IrClickListener(bsubti2));
        final IrPattern bwth = buildIrPattern(Encrypt.dec(873));
        findViewById(R.id.bwth).setOnClickListener(new IrClickListener(bwth));
        final IrPattern byouv = buildIrPattern(Encrypt.dec(874));
        findViewById(R.id.byouv).setOnClickListener(new IrClickListener(byouv));
        final IrPattern bback = buildIrPattern(Encrypt.dec(875));
        findViewById(R.id.bback).setOnClickListener(new IrClickListener(bback));
        final IrPattern bor = buildIrPattern(Encrypt.dec(876));
        findViewById(R.id.bor).setOnClickListener(new IrClickListener(bor));
        final IrPattern bclo = buildIrPattern(Encrypt.dec(877));
        findViewById(R.id.bclo).setOnClickListener(new IrClickListener(bclo));
    }

    /**
     * Handles each menu item and returns true for the ones it consumes; unknown ids go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.vibrate:
                SharedPreferences sharedPreferences = getSharedPreferences(Encrypt.dec(878),
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Flips the item's current tick and saves the new value with it, keeping the menu,
                // the field and the stored preference in step.
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrationEnabled = false;
                    editor.putBoolean(Encrypt.dec(879), false);
                } else {
                    item.setChecked(true);
                    vibrationEnabled = true;
                    editor.putBoolean(Encrypt.dec(880), true);
                }
                // apply() writes in the background and does not report failures.
                editor.apply();
                return true;
            case R.id.market:
                // Tries the first store intent; if no app can handle it, falls back to a second
                // intent built from the app's package name.
                try {
                    Intent market = new Intent(Encrypt.dec(881),
                            Uri.parse(Encrypt.dec(882) + getPackageName()));
                    startActivity(market);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // The fallback start is not wrapped in a try, so if it also finds no handler,
                    // ActivityNotFoundException leaves this method.
                    Intent marketweb = new Intent(Encrypt.dec(883),
                            Uri.parse(Encrypt.dec(884) + getPackageName()));
                    startActivity(marketweb);
                }
                return true;
            case R.id.addUser:
                intent = new Intent(this, AddUser.class);
                startActivity(intent);
                return true;
            case R.id.mainmenu:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return true;
            // The toast is shown before getSupportActionBar().hide() is called.
            case R.id.refresh:
                Toast.makeText(this, Encrypt.dec(885), Toast.LENGTH_LONG).show();
                getSupportActionBar().hide();
                return true;
            case R.id.mail:
                // Builds a mail intent with one recipient and a subject, then wraps it in a
                // chooser.
                intent = new Intent(Encrypt.dec(886));
                intent.setData(Uri.parse(Encrypt.dec(887)));
                String[] to = {Encrypt.dec(888)};
                intent.putExtra(Encrypt.dec(889), to);
                intent.putExtra(Encrypt.dec(890), Encrypt.dec(891));
                // setData clears the type and setType clears the data, so setDataAndType is used
                // to keep the existing data and add a type together.
                intent.setDataAndType(intent.getData(), Encrypt.dec(892));
                intent = Intent.createChooser(intent, Encrypt.dec(893));
                startActivity(intent);
                return true;
            case R.id.video1:
                // Uses the activity stored in context, since a Dialog needs an activity window to
                // attach to.
                final Dialog dialog1 = new Dialog(context);
                dialog1.setContentView(R.layout.dialog2);
                Button b1 = dialog1.findViewById(R.id.blf);
                // None of the dialog's buttons dismisses it; each one only starts its target
                // activity.
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Intent intnjoy = new Intent(getApplicationContext(), buytvshows.class);
                        startActivity(intnjoy);
                    }
                });
                Button b2 = dialog1.findViewById(R.id.cuto);
                b2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Intent intnutu = new Intent(getApplicationContext(), buymovies.class);
                        startActivity(intnutu);
                    }
                });
                Button b3 = dialog1.findViewById(R.id.suvpr);
                b3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Intent intnserial = new Intent(getApplicationContext(), buytvguide.class);
                        startActivity(intnserial);
                    }
                });
                dialog1.show();
                return true;
            case R.id.share:
                // Shares a text made from a fixed prefix and a path that ends in this app's
                // package name, with a subject, through a chooser.
                Intent share = new Intent(Encrypt.dec(894));
                String packageName = getApplicationContext().getPackageName();
                String SharePath = Encrypt.dec(895);
                try {
                    SharePath = Encrypt.dec(896) + packageName;
                } catch (android.content.ActivityNotFoundException e) {
                    SharePath = Encrypt.dec(897) + packageName;
                }
                share.setType(Encrypt.dec(898));
                String ShareBody = Encrypt.dec(899) + SharePath;
                String ShareSub = Encrypt.dec(900);
                share.putExtra(Encrypt.dec(901), ShareSub);
                share.putExtra(Encrypt.dec(902), ShareBody);
                share = Intent.createChooser(share, Encrypt.dec(903));
                startActivity(share);
                return true;
            case R.id.video2:
                final Dialog dialogw = new Dialog(context);
                dialogw.setContentView(R.layout.dialog3);
                // Works like the video1 dialog: each button opens another activity, and the dialog
                // stays open.
                Button bc = dialogw.findViewById(R.id.cb);
                bc.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Intent intnatt = new Intent(getApplicationContext(), buyremote.class);
                        startActivity(intnatt);
                    }
                });
                Button bw = dialogw.findViewById(R.id.hb);
                bw.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Intent intnvideoguard = new Intent(getApplicationContext(), buyftabox.class);
                        startActivity(intnvideoguard);
                    }
                });
                Button btvs = dialogw.findViewById(R.id.tvs);
                btvs.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        Intent intnvideomp4 = new Intent(getApplicationContext(), buyshop.class);
                        startActivity(intnvideomp4);
                    }
                });
                dialogw.show();
                return true;
            case R.id.exit:
                // Ends only this activity; other activities on the back stack remain.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // The banner exists only after onCreate has reached it, so the null check covers an
        // activity destroyed before that point.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Saves this activity's fully qualified class name in preferences every time the screen leaves
     * the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedpreferences2 = getSharedPreferences(Encrypt.dec(905),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences2.edit();
        editor.putString(Encrypt.dec(906), remfrag7.class.getName());
        // commit() writes synchronously before onPause returns; its boolean success result is not
        // checked.
        editor.commit();
    }
}
