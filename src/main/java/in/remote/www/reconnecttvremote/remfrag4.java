/*
 * Shows a TV remote screen whose buttons send infrared codes through ConsumerIrManager, with a
 * banner ad and an options menu for settings, sharing, contact and purchase screens. onCreate
 * parses each button's code text once with parseIrCode into an IrCode and wraps it in an
 * IrClickListener. On a tap, that listener vibrates if vibration is enabled, then either transmits
 * the code or opens BuyOptionsFragment when no emitter is available. vibrateEnabled is loaded from
 * preferences in onCreate, mirrored in the menu's checkable item by onCreateOptionsMenu, and
 * flipped by onOptionsItemSelected. onPause records this class's name in preferences, and
 * onDestroy releases the ad view.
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

import common.text.builder.util.StringAppender;

import resources.strings.table.ParamKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class remfrag4 extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and used as the owner of the dialogs opened from the menu.
     */
    public Context context;
    /**
     * Fetched in onCreate by a table key; IrClickListener calls it on every tap without a null
     * check.
     */
    public Vibrator vibrator;
    /**
     * May be null when the service lookup returns nothing; IrClickListener treats null the same as
     * a device without an emitter.
     */
    public ConsumerIrManager irManager;
    public AdView adView;
    public MenuItem vibrateMenuItem;
    /**
     * Shared state read by IrClickListener on each tap: loaded from preferences in onCreate with a
     * default of true, shown as the check mark of menu_4, and flipped when that item is chosen.
     */
    public boolean vibrateEnabled;

    // Touch string table entries 544-584 when the class loads
    static {
        ParamKeys.a(544);
        ParamKeys.a(545);
        ParamKeys.a(546);
        ParamKeys.a(547);
        ParamKeys.a(548);
        ParamKeys.a(549);
        ParamKeys.a(550);
        ParamKeys.a(551);
        ParamKeys.a(552);
        ParamKeys.a(553);
        ParamKeys.a(554);
        ParamKeys.a(555);
        ParamKeys.a(556);
        ParamKeys.a(557);
        ParamKeys.a(558);
        ParamKeys.a(559);
        ParamKeys.a(560);
        ParamKeys.a(561);
        ParamKeys.a(562);
        ParamKeys.a(563);
        ParamKeys.a(564);
        ParamKeys.a(565);
        ParamKeys.a(566);
        ParamKeys.a(567);
        ParamKeys.a(568);
        ParamKeys.a(569);
        ParamKeys.a(570);
        ParamKeys.a(571);
        ParamKeys.a(572);
        ParamKeys.a(573);
        ParamKeys.a(574);
        ParamKeys.a(575);
        ParamKeys.a(576);
        ParamKeys.a(577);
        ParamKeys.a(578);
        ParamKeys.a(579);
        ParamKeys.a(580);
        ParamKeys.a(581);
        ParamKeys.a(582);
        ParamKeys.a(583);
        ParamKeys.a(584);
    }

    /**
     * The restricted MenuBuilder call makes icons appear on overflow items; the instanceof guard
     * lets other Menu implementations skip it.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu targetMenu) {
                 getMenuInflater().inflate(R.menu.menu_remfrag4, targetMenu);
        if (targetMenu instanceof MenuBuilder) {
            ((MenuBuilder) targetMenu).setOptionalIconsVisible(true);
        }
        // Runs after onCreate, so vibrateEnabled already holds the stored setting; findItem
        // returns null if the inflated menu lacks menu_4, and the next line would then throw.
        vibrateMenuItem = targetMenu.findItem(R.id.menu_4);
        vibrateMenuItem.setChecked(vibrateEnabled);
        return true;
 }
    // Hex words: a skipped leading word, the frequency code, two more skipped words, then the durations
    public final IrCode parseIrCode(String irCodeText) {
        // The separator from the table is used as a regular expression; the ArrayList copy is
        // needed because Arrays.asList gives a fixed-size list whose remove throws.
        List<String> tokens = new ArrayList<>(Arrays.asList(irCodeText.split(ParamKeys.a(541))));
        // Fewer than four words makes one of these remove calls throw IndexOutOfBoundsException,
        // and a non-hex word throws NumberFormatException; both escape into onCreate.
        tokens.remove(0);
        int frequencyCode = Integer.parseInt(tokens.remove(0), 16);
        tokens.remove(0);
        tokens.remove(0);
        // Example: frequency word 006D is 109, so carrierPeriod is 109 * 0.241246 = 26.2958,
        // frequencyHz is (int)(1000000 / 26.2958) = 38028, and cycleMicros is 1000000 / 38028 = 26
        // after integer truncation.
        double carrierPeriod = frequencyCode * 0.241246;
        int frequencyHz = (int)(1000000/carrierPeriod);
        // If frequencyHz exceeds 1000000, cycleMicros truncates to 0. A frequency word of 0 gives
        // a period of 0.0, so the double division yields Infinity, which casts to
        // Integer.MAX_VALUE and again gives 0. In both cases every duration becomes 0; a
        // frequencyHz of 0 would throw ArithmeticException here.
        int cycleMicros = 1000000 / frequencyHz;

        int[] pattern = new int[tokens.size()];
        for (int i = 0; i < tokens.size(); ++i) {
            // Each duration word counts carrier cycles, and multiplying by cycleMicros turns it
            // into microseconds: with the example above, word 0016 (22) becomes 22 * 26 = 572.
            // Values keep their order, as the alternating on and off times
            // ConsumerIrManager.transmit expects.
            pattern[i] = Integer.parseInt(tokens.get(i), 16) * cycleMicros;
        }

        return new IrCode(frequencyHz, pattern);
    }
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_remfrag4);
        // Assumes the theme supplies an action bar; getSupportActionBar returns null otherwise,
        // and this call and the listeners below would throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                 // The cast to Vibrator fails at runtime unless the table entry names a service of
                 // that type.
                 vibrator = (Vibrator) getSystemService(ParamKeys.a(471));

        context = this;

                 SharedPreferences sharedPref = getSharedPreferences(ParamKeys.a(472), Context.MODE_PRIVATE);
        // With a default of true, vibration stays on until the user turns it off through menu_4.
        vibrateEnabled = sharedPref.getBoolean(ParamKeys.a(473), true);

                 // Long-pressing this button shows the action bar again after the menu's item
                 // entry hid it. Returning false leaves the long press unconsumed, so releasing
                 // the finger also delivers the button's normal click and sends its code.
                 findViewById(R.id.button_15).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                getSupportActionBar().show();

                return false;
            }
        });
        // Instantiate an AdView view
        adView = new AdView(this, ParamKeys.a(474), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
          // The lookup uses a table key; when it returns null, IrClickListener falls back to the
          // purchase fragment instead of transmitting.
          irManager = (ConsumerIrManager)getSystemService(ParamKeys.a(475));

        // Every button's code is parsed here once, before the screen is shown, so a malformed
        // entry fails the whole onCreate rather than a single tap. button_15 also keeps the
        // long-press listener set above.
        findViewById(R.id.button_15).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(476))));
        findViewById(R.id.button_25).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(477))));
        findViewById(R.id.button_35).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(478))));
        findViewById(R.id.button_45).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(479))));
        findViewById(R.id.button_55).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(480))));
        findViewById(R.id.button_65).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(481))));
        findViewById(R.id.button_75).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(482))));
        findViewById(R.id.button_85).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(483))));
        findViewById(R.id.button_95).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(484))));
        findViewById(R.id.button_105).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(485))));
        findViewById(R.id.button_115).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(486))));
        findViewById(R.id.button_30).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(487))));
        findViewById(R.id.button_31).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(488))));
        findViewById(R.id.button_32).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(489))));
        findViewById(R.id.button_33).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(490))));
        findViewById(R.id.button_34).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(491))));
        findViewById(R.id.button_35_2).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(492))));
        findViewById(R.id.button_36).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(493))));
        findViewById(R.id.button_37).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(494))));
        findViewById(R.id.button_38).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(495))));
        findViewById(R.id.button_39).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(496))));
        findViewById(R.id.button_40).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(497))));
        findViewById(R.id.button_41).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(498))));
        findViewById(R.id.button_42).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(499))));
        findViewById(R.id.button_43).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(500))));
        findViewById(R.id.button_44).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(501))));
        findViewById(R.id.button_45_2).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(502))));
        findViewById(R.id.button_46).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(503))));
        findViewById(R.id.button_47).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(504))));
        findViewById(R.id.button_48).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(505))));
        findViewById(R.id.button_49).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(506))));
        findViewById(R.id.button_410).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(507))));
        findViewById(R.id.button_411).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(508))));
        findViewById(R.id.button_412).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(509))));
        findViewById(R.id.button_413).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(510))));
        findViewById(R.id.button_414).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(511))));
        findViewById(R.id.button_415).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(512))));
        findViewById(R.id.button_416).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(513))));
        findViewById(R.id.button_417).setOnClickListener(new IrClickListener(parseIrCode(
                ParamKeys.a(514))));
    }
    @Override
    public void onDestroy() {
        // The ad view is released before the superclass teardown, and the null check covers the
        // case where it was never created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toggles vibration: the check mark, the vibrateEnabled field read by IrClickListener and
        // the stored boolean all change together.
        if (id == R.id.menu_4) {

                         SharedPreferences sharedPref = getSharedPreferences(ParamKeys.a(515), Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPref.edit();


            if (item.isChecked()) {
                item.setChecked(false);
                vibrateEnabled = false;
                editor.putBoolean(ParamKeys.a(516), false);
            } else {
                item.setChecked(true);
                vibrateEnabled = true;
                editor.putBoolean(ParamKeys.a(517), true);
            }

            // apply() writes in the background, so the method returns at once.
            editor.apply();
            return true;
        }
        if (id == R.id.menu_rate) {
                 Intent intent = null;
            try {
                                 // Tries the first intent. If no activity handles it, the catch
                                 // builds a second intent from other table entries, which is
                                 // started below; if that one has no handler either, the exception
                                 // leaves this method.
                                 intent = new Intent(ParamKeys.a(518), Uri.parse(ParamKeys.a(519) + getPackageName()));
                startActivity(intent);
                return true;
            } catch (android.content.ActivityNotFoundException anfe) {
                                 intent = new Intent(ParamKeys.a(520), Uri.parse(ParamKeys.a(521)
                        + getPackageName()));
            }
            startActivity(intent);
            return true;
        }

        switch(item.getItemId())
        {

            case R.id.menu_2:
                // Closes this screen and returns to whatever is beneath it in the back stack.
                finish();
                return true;

            case R.id.menu_5:
                startActivity(new Intent(this, AddUser.class));
                return true;
            case R.id.item:
                // Hides the action bar after a long toast; a long press on button_15 is the way
                // shown here to bring it back.
                Toast.makeText(this, ParamKeys.a(522), Toast.LENGTH_LONG).show();
                getSupportActionBar().hide();
                return true;
            case R.id.menu_6:

                startActivity(new Intent(this, MainActivity.class));
                return true;
            case R.id.menu_move_2:
                // A new dialog is built each time this item is chosen; each of its three buttons
                // starts a different activity through the application context.
                final Dialog dialog_1 = new Dialog(context);
                dialog_1.setContentView(R.layout.dialog_two);
                Button dialog_2_cancel = dialog_1.findViewById(R.id.dialog_btn_1);
                dialog_2_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buyremote.class);
                        startActivity(intent);
                    }
                });
                Button dialog_2_delete = dialog_1.findViewById(R.id.dialog_btn_2);
                dialog_2_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buyftabox.class);
                        startActivity(intent);
                    }
                });

                Button dialog_2_more = dialog_1.findViewById(R.id.dialog_btn_3);
                dialog_2_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buyshop.class);
                        startActivity(intent);
                    }
                });

                dialog_1.show();



                return true;

            case R.id.menu_move_3:

                // Follows the same pattern as the other dialog, with its own layout and target
                // activities.
                final Dialog dialog_3 = new Dialog(context);
                dialog_3.setContentView(R.layout.dialog_three);
                Button dialog_3_cancel = dialog_3.findViewById(R.id.dialog_cancel_1);
                dialog_3_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buymovies.class);
                        startActivity(intent);
                    }
                });
                Button dialog_3_delete = dialog_3.findViewById(R.id.dialog_delete_1);
                dialog_3_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buytvshows.class);
                        startActivity(intent);
                    }
                });

                Button dialog_3_more = dialog_3.findViewById(R.id.dialog_more_1);
                dialog_3_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buytvguide.class);
                        startActivity(intent);
                    }
                });

                dialog_3.show();


                return true;

            case R.id.menu_1:
                Intent share = new Intent(ParamKeys.a(531));

                String link = getApplicationContext().getPackageName();
                ParamKeys.a(532);
                try {
                    // The link is built from the package name.
                    link = ParamKeys.a(533) + link;
                } catch (ActivityNotFoundException e) {
                    link = StringAppender.append(534, new StringBuilder(), link);
                }

                share.setType(ParamKeys.a(535));
                // The share text is another table entry followed by the link. It goes into the
                // second extra.
                String shareBody = StringAppender.append(536, new StringBuilder(), link);
                share.putExtra(ParamKeys.a(538), ParamKeys.a(537));
                share.putExtra(ParamKeys.a(539),shareBody);
                // The chooser lets the user pick which app receives the share text.
                startActivity(Intent.createChooser(share, ParamKeys.a(540)));
                return true;
            case R.id.menu_3:
                Intent email = new Intent(ParamKeys.a(523));
                email.setData(Uri.parse(ParamKeys.a(524)));
                email.putExtra(ParamKeys.a(526), new String[]{ParamKeys.a(525)});
                email.putExtra(ParamKeys.a(527), ParamKeys.a(528));
                // setData cleared any type earlier, and setDataAndType keeps that data while
                // adding the type; calling setType alone would clear the data instead.
                email.setDataAndType(email.getData(), ParamKeys.a(529));
                startActivity(Intent.createChooser(email, ParamKeys.a(530)));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        super.onPause();

                 SharedPreferences prefs = this.getSharedPreferences(
                ParamKeys.a(542), Context.MODE_PRIVATE);

        // Each pause overwrites the value with this class's fully qualified name. commit() writes
        // synchronously, so the value is stored before onPause returns.
        prefs.edit().putString(ParamKeys.a(543), remfrag4.class.getName()).commit();
    }

    /**
     * Inner class holding one parsed code: the frequency in hertz and the pattern in microseconds,
     * with the array stored by reference exactly as parseIrCode built it.
     */
    public class IrCode {
        public final int frequency;
        public final int pattern[];

        public IrCode(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    /**
     * Each instance is bound to one IrCode in onCreate. onClick reads vibrateEnabled, vibrator and
     * irManager from the enclosing activity at tap time, so menu changes take effect without
     * rebuilding the listeners.
     */
    public class IrClickListener implements View.OnClickListener {
        public final IrCode code;

        public IrClickListener(IrCode code) {
            this.code = code;
        }

        @Override
        public void onClick(View view) {
            if (vibrateEnabled) {
                // vibrate(50) gives a 50 ms buzz; when vibration is disabled, cancel stops any
                // vibration still running.
                vibrator.vibrate(50);
            } else {
                vibrator.cancel();
            }
            // The two conditions are exact opposites, so each tap either transmits or shows
            // BuyOptionsFragment, never both.
            if (irManager != null && irManager.hasIrEmitter())
                irManager.transmit(code.frequency, code.pattern);

            if (irManager == null || !irManager.hasIrEmitter()) {
                                 // The fragment is shown through the enclosing activity's fragment
                                 // manager, tagged with a table entry.
                                 new BuyOptionsFragment().show(remfrag4.this.getSupportFragmentManager(), ParamKeys.a(470));
            }
        }
    }
 }
