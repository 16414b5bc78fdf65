/*
 * Turns the screen into an infrared remote control. onCreate builds one IrClickListener per
 * button, each holding an IrCode that parseIrCode decoded from a hex string in the ParamKeys
 * table. A click vibrates (or cancels vibration) and sends that code through ConsumerIrManager, or
 * opens BuyOptionsFragment when the device has no emitter. The vibrateEnabled flag is shared
 * state: onCreate loads it from shared preferences, onCreateOptionsMenu mirrors it into the
 * checkable menu item, and onOptionsItemSelected flips and saves it. The options menu also opens
 * rating, sharing, feedback and purchase screens and can hide the action bar, which a long press
 * on button7 shows again, and each onPause records this class name in preferences.
 */
package in.remote.www.reconnecttvremote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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

/**
 * Remote control activity that sends IR codes.
 */
public class remfrag2 extends AppCompatActivity {

    //touches string table entries 308 to 354 when the class loads
    static {
        // Each returned value is thrown away, so the block matters only for whatever ParamKeys.get
        // does on a call. It runs once, when the class is first loaded, before any instance
        // exists.
        ParamKeys.get(308);
        ParamKeys.get(309);
        ParamKeys.get(310);
        ParamKeys.get(311);
        ParamKeys.get(312);
        ParamKeys.get(313);
        ParamKeys.get(314);
        ParamKeys.get(315);
        ParamKeys.get(316);
        ParamKeys.get(317);
        ParamKeys.get(318);
        ParamKeys.get(319);
        ParamKeys.get(320);
        ParamKeys.get(321);
        ParamKeys.get(322);
        ParamKeys.get(323);
        ParamKeys.get(324);
        ParamKeys.get(325);
        ParamKeys.get(326);
        ParamKeys.get(327);
        ParamKeys.get(328);
        ParamKeys.get(329);
        ParamKeys.get(330);
        ParamKeys.get(331);
        ParamKeys.get(332);
        ParamKeys.get(333);
        ParamKeys.get(334);
        ParamKeys.get(335);
        ParamKeys.get(336);
        ParamKeys.get(337);
        ParamKeys.get(338);
        ParamKeys.get(339);
        ParamKeys.get(340);
        ParamKeys.get(341);
        ParamKeys.get(342);
        ParamKeys.get(343);
        ParamKeys.get(344);
        ParamKeys.get(345);
        ParamKeys.get(346);
        ParamKeys.get(347);
        ParamKeys.get(348);
        ParamKeys.get(349);
        ParamKeys.get(350);
        ParamKeys.get(351);
        ParamKeys.get(352);
        ParamKeys.get(353);
        ParamKeys.get(354);
    }

    /**
     * Holds one decoded IR command as built by parseIrCode: the carrier frequency and the timing
     * pattern, both handed unchanged to ConsumerIrManager.transmit. It is an inner class, so each
     * instance is tied to the activity that created it.
     */
    public class IrCode {
        public final int frequency;
        /**
         * Durations already scaled by parseIrCode, one entry per hex word after the header. The
         * constructor keeps the array reference it is given, so changing that array later changes
         * what is sent.
         */
        public final int[] pattern;

        public IrCode(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    /**
     * One instance per button, built in onCreate with its code already parsed, so a click does no
     * parsing. It reads vibrateEnabled, vibrator and irManager from the enclosing activity at
     * click time, so a vibration toggle from the menu takes effect on the next press without
     * rebuilding any listener.
     */
    public class IrClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A 50 ms pulse when feedback is on; when it is off, cancel() stops any vibration
            // still running from an earlier press.
            if (vibrateEnabled) {
                vibrator.vibrate(50L);
            } else {
                vibrator.cancel();
            }

            // The second test below is the negation of this one, so a click either transmits or
            // shows the purchase dialog, never both. A null irManager, meaning no IR service was
            // returned, is treated the same as a device without an emitter.
            if (irManager != null && irManager.hasIrEmitter())
                irManager.transmit(irCode.frequency, irCode.pattern);

            //no IR emitter on this device
            if (irManager == null || !irManager.hasIrEmitter()) {
                // The dialog is shown through the fragment manager returned by getSupportFragmentManager().
                new BuyOptionsFragment().show(getSupportFragmentManager(),
                        ParamKeys.get(228));
            }
        }

        /**
         * Set once in the constructor; the same code is sent on every click of the button this
         * listener belongs to.
         */
        public final remfrag2.IrCode irCode;

        public IrClickListener(remfrag2.IrCode irCode) {
            this.irCode = irCode;
        }
    }

    //menus
    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        //getter
        MenuInflater inflater = getMenuInflater();

        //apply menu bar
        inflater.inflate(
                R.menu.mainmenu,
                menu
        );

        // setOptionalIconsVisible is a restricted AppCompat call, hence the lint suppression on
        // the method. The instanceof check skips the call when the framework supplies some other
        // Menu type.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }

        //Vibrate menu item
        vibrateItem = menu.findItem(
                R.id.vb_opt
        );
        // onCreate has already loaded vibrateEnabled by the time the options menu is built, so the
        // check mark starts in step with the saved setting.
        vibrateItem.setChecked(
                vibrateEnabled
        );

        //return result
        return true;
    }

    //parses a hex IR code into frequency and pattern
    public final remfrag2.IrCode parseIrCode(String irCode) {

        //change into array
        List<String> list = new ArrayList<>(
                Arrays.asList(irCode.split(ParamKeys.get(305)))
        );
        // The input is split into hex words on the separator from entry 305, and the first word is
        // dropped unread. A string with fewer than four words throws IndexOutOfBoundsException
        // from these removes. Because parsing runs inside onCreate, that exception stops the
        // activity from starting.
        list.remove(0);

        //frequency
        final int frequency;
        {
            // The second word is the frequency code, read as base 16; a non-hex word throws
            // NumberFormatException. The next two words are then discarded, so the pattern starts
            // at the fifth word of the input.
            int frequencyCode = Integer.parseInt(list.remove(0), 16);
            list.remove(0);
            list.remove(0);
            double freq = frequencyCode;
            // Worked example: code 006D is 109, and 109 * 0.241246 = 26.2958. Then 1000000 /
            // 26.2958 = 38029.3, which the cast truncates to 38029. A code of zero divides by 0.0
            // and gives Infinity, which the int cast turns into Integer.MAX_VALUE.
            freq *= 0.241246;
            frequency = (int) (1000000 / freq);
        }

        //pattern
        final int[] pattern;
        {
            // This is integer division: with frequency 38029 the unit is 1000000 / 38029 = 26,
            // with the fraction dropped. Any frequency above 1000000, including the MAX_VALUE
            // produced by a zero code, makes the unit 0 and so every pattern entry 0.
            final int unit = 1000000 / frequency;

            //maps each item, to the array
            pattern = new int[list.size()];
            // Each remaining word becomes one pattern entry equal to its value times the unit; for
            // example 0016 is 22, and 22 times 26 gives 572. If no words remain, the result is an
            // empty array.
            for (int i = 0; i < list.size(); i++)
                pattern[i] = Integer.parseInt(list.get(i), 16) * unit;
        }

        //return this
        return new remfrag2.IrCode(frequency, pattern);
    }

    //Main vars
    public AdView adView;
    /**
     * Null when getSystemService returns no IR service; IrClickListener tests for null before each
     * transmit.
     */
    public android.hardware.ConsumerIrManager irManager;
    /**
     * Fetched in onCreate using the service name from entry 229 and then cast; every
     * IrClickListener uses it on each click.
     */
    public android.os.Vibrator vibrator;
    /**
     * Assigned in onCreateOptionsMenu; onOptionsItemSelected changes the check state through the
     * item passed to it instead.
     */
    public android.view.MenuItem vibrateItem;
    /**
     * Set to this activity in onCreate and used as the owner of the purchase dialogs built in the
     * options handler.
     */
    public android.content.Context context;
    /**
     * Defaults to true when nothing has been saved yet; every button click reads it and the
     * vibrate menu item flips it.
     */
    public boolean vibrateEnabled;

    /**
     * FLAG_SECURE keeps the window out of screenshots and non-secure displays. The layout must be
     * set before any findViewById. vibrateEnabled, vibrator and irManager are all assigned before
     * this method returns, so a click never finds them unset. Every IR string is parsed here, one
     * per button, so a malformed entry fails at start-up rather than on a click.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first so that AppCompat's window and action bar exist before the
        // flags, the layout and getSupportActionBar are used.
        super.onCreate(savedInstanceState);

        //set flags
        getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE
        );

        //Main setContentView
        setContentView(R.layout.openbox_rem);

        // Shows the up arrow in the action bar. The bar itself can later be hidden from the menu
        // and brought back by a long press on button7.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Vibrator init
        vibrator = (android.os.Vibrator)
                getSystemService(
                        ParamKeys.get(229)
                );

        //context
        context = this;

        //shared preferences
        final android.content.SharedPreferences preferenceVibrate =
                getSharedPreferences(
                        ParamKeys.get(230),
                        android.content.Context.MODE_PRIVATE
                );

        //get the booleans
        vibrateEnabled = preferenceVibrate.getBoolean(
                ParamKeys.get(231),
                true
        );

        //long press listener
        View view = findViewById(R.id.button7);
        // Returning false leaves the long press unconsumed, so the click listener set below on the
        // same button can still fire after getSupportActionBar().show() runs.
        view.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // This is the only call to show in this class, and it reverses the hide done by
                // the exit_dem menu item.
                getSupportActionBar().show();
                return false;
            }
        });

        //ads
        adView = new AdView(this,
                ParamKeys.get(232),
                AdSize.BANNER_HEIGHT_50
        );

        // The banner is added to the container before loadAd so it already has a parent to draw
        // into; onDestroy releases it.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Loading starts right away; the banner has no effect on the remote buttons set up below.
        adView.loadAd();

        //IR init
        irManager = (android.hardware.ConsumerIrManager)
                getSystemService(ParamKeys.get(233));

        //Click listeners
        findViewById(R.id.button7).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(234))
                )
        );

        // Each button gets its own listener and its own parsed code. Entries 234 through 278 map
        // one to one onto the buttons in the order listed here.
        findViewById(R.id.sourceBtn).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(235))
                )
        );

        findViewById(R.id.vpBtn).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(236))
                )
        );

        findViewById(R.id.BtnPp).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(237))
                )
        );

        findViewById(R.id.BtnStandBy).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(238))
                )
        );

        findViewById(R.id.volUp2).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(239))
                )
        );

        findViewById(R.id.chUp2).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(240))
                )
        );

        findViewById(R.id.chUp).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(241))
                )
        );

        findViewById(R.id.chDown).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(242))
                )
        );

        findViewById(R.id.chDown2).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(243))
                )
        );

        findViewById(R.id.volDown2).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(244))
                )
        );

        findViewById(R.id.chCenter).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(245))
                )
        );

        findViewById(R.id.chCenter2).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(246))
                )
        );

        findViewById(R.id.exit).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(247))
                )
        );

        findViewById(R.id.button10).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(248))
                )
        );

        findViewById(R.id.grey).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(249))
                )
        );

        findViewById(R.id.yellow).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(250))
                )
        );

        findViewById(R.id.blue).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(251))
                )
        );

        findViewById(R.id.green).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(252))
                )
        );

        findViewById(R.id.zero).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(253))
                )
        );

        findViewById(R.id.one).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(254))
                )
        );

        findViewById(R.id.cheack).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(255))
                )
        );

        findViewById(R.id.two).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(256))
                )
        );

        findViewById(R.id.three).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(257))
                )
        );

        findViewById(R.id.tvdtv).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(258))
                )
        );

        findViewById(R.id.four).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(259))
                )
        );

        findViewById(R.id.five).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(260))
                )
        );

        findViewById(R.id.six).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(261))
                )
        );

        findViewById(R.id.inverse).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(262))
                )
        );

        findViewById(R.id.seven).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(263))
                )
        );

        findViewById(R.id.eight).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(264))
                )
        );

        findViewById(R.id.nine).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(265))
                )
        );

        findViewById(R.id.mon).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(266))
                )
        );

        findViewById(R.id.chListR).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(267))
                )
        );

        findViewById(R.id.eptR).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(268))
                )
        );

        findViewById(R.id.mute).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(269))
                )
        );

        findViewById(R.id.button3).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(270))
                )
        );

        findViewById(R.id.up).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(271))
                )
        );

        findViewById(R.id.button4).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(272))
                )
        );

        findViewById(R.id.left).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(273))
                )
        );

        findViewById(R.id.buttonOk).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(274))
                )
        );

        findViewById(R.id.right).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(275))
                )
        );

        findViewById(R.id.button).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(276))
                )
        );

        findViewById(R.id.down).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(277))
                )
        );

        findViewById(R.id.button6).setOnClickListener(
                new remfrag2.IrClickListener(
                        parseIrCode(ParamKeys.get(278))
                )
        );

    }

    @Override
    public void onDestroy() {
        // Releases the banner created in onCreate before the superclass teardown. The null check
        // covers a destroy that happens before onCreate reached the ad setup.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns true for each id it handles and passes any other id to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //switch
        switch (
                item.getItemId()
        ) {
            // The choice is written to the file named by entry 279 under key 280 or 281, while
            // onCreate reads the file from entry 230 and the key from entry 231. A saved choice
            // comes back on the next start only where those entries name the same file and key.
            case R.id.vb_opt: {
                //Save the state
                android.content.SharedPreferences.Editor editor =
                        getSharedPreferences(
                                ParamKeys.get(279),
                                android.content.Context.MODE_PRIVATE
                        ).edit();

                //switch the state
                if (item.isChecked()) {
                    // Checked means feedback is on, so this branch turns it off. The menu item,
                    // the field and the stored value change together, so the menu, the clicks and
                    // the next launch agree.
                    item.setChecked(false);
                    vibrateEnabled = false;
                    editor.putBoolean(
                            ParamKeys.get(280),
                            false
                    );
                } else {
                    // apply() below saves in the background, so the menu responds without waiting
                    // for the write to reach disk.
                    item.setChecked(true);
                    vibrateEnabled = true;
                    editor.putBoolean(
                            ParamKeys.get(281),
                            true
                    );
                }

                //apply changes
                editor.apply();

                return true;
            }

            case R.id.rate_opt: {
                // First tries the intent built from entry 282 and from entry 283 with this app's
                // package name appended. The fallback built from entries 284 and 285 runs only if
                // no activity can handle the first intent.
                try {
                    startActivity(
                            new Intent(
                                    ParamKeys.get(282),
                                    Uri.parse(
                                            ParamKeys.get(283)
                                                    +
                                                    getPackageName()
                                    )
                            )
                    );
                } catch (ActivityNotFoundException e) {
                    startActivity(
                            new Intent(
                                    ParamKeys.get(284),
                                    Uri.parse(
                                            ParamKeys.get(285)
                                                    +
                                                    getPackageName()
                                    )
                            ));
                }
                return true;
            }

            case R.id.exit_dem: {
                // The toast is shown before getSupportActionBar().hide() is called.
                Toast.makeText(
                        remfrag2.this,
                        ParamKeys.get(286),
                        Toast.LENGTH_LONG
                ).show();
                // Once the bar is hidden, the menu is out of reach until a long press on button7
                // calls show again.
                getSupportActionBar().hide();
                return true;
            }

            // A new dialog is built on each selection, owned by context, with three buttons that
            // each start a different activity. The code does not dismiss the dialog when a button
            // starts its activity.
            case R.id.buy_opt: {
                //dialog init
                final Dialog dialog5 = new Dialog(
                        context
                );
                // The content view must be set before findViewById is called on the dialog;
                // otherwise the buttons are not found.
                dialog5.setContentView(
                        R.layout.activity_upgradein
                );

                //set onclick listeners
                Button tvBtn = dialog5.findViewById(
                        R.id.allfeaturs
                );
                // The intent is built with the application context, but startActivity is called on
                // this activity, so no new-task flag is needed.
                tvBtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(
                                        getApplicationContext(),
                                        buyremote.class
                                );
                                startActivity(intent);
                            }
                        }
                );

                Button prembtn = dialog5.findViewById(
                        R.id.Orderbyminarecarge
                );
                prembtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(
                                    getApplicationContext(),
                                    buyftabox.class
                                );
                                startActivity(
                                    intent
                                );
                            }
                        }
                );

                Button shopbtn = dialog5.findViewById(
                        R.id.oddworld
                );
                shopbtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(
                                        getApplicationContext(),
                                        buyshop.class
                                );
                                startActivity(intent);
                            }
                        }
                );

                //show me
                dialog5.show();

                return true;
            }

            // Follows the same steps as buy_opt, with another layout and three other target
            // activities.
            case R.id.buy_infotv: {

                //dialog init
                final Dialog dialog6 = new Dialog(
                        context
                );
                dialog6.setContentView(
                        R.layout.buy_infotv
                );

                //buttons onclick
                Button tvmovie = dialog6.findViewById(
                        R.id.bmoviebtn
                );
                tvmovie.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(
                                        getApplicationContext(),
                                        buymovies.class
                                );
                                startActivity(intent);
                            }
                        }
                );

                Button tvchat = dialog6.findViewById(
                        R.id.satchatbtn
                );
                tvchat.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(
                                        getApplicationContext(),
                                        buytvshows.class
                                );
                                startActivity(intent);
                            }
                        }
                );

                Button tvguide = dialog6.findViewById(
                        R.id.tvguidebtn
                );
                tvguide.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(
                                        getApplicationContext(),
                                        buytvguide.class
                                );
                                startActivity(intent);
                            }
                        }
                );

                //show me
                dialog6.show();

                return true;
            }

            case R.id.share_opt: {
                //String builder
                String pakage = getApplicationContext().getPackageName();
                // The value returned for entry 296 is not used.
                ParamKeys.get(296);
                try {
                    // The package name gets entry 297 as a prefix. No statement in the try block
                    // starts an activity.
                    pakage =
                            ParamKeys.get(297)
                                    +
                                    pakage;
                } catch (ActivityNotFoundException e) {
                    pakage =
                            StringAppender.append(
                                    298,
                                    new StringBuilder(),
                                    pakage
                            );
                }

                //Share intent
                Intent Share1 =
                        new Intent(
                                ParamKeys.get(295)
                        );
                Share1.setType(
                        ParamKeys.get(299)
                );
                // Passes entry number 300, a new StringBuilder and the prefixed name to
                // StringAppender.append; the returned string becomes the shared body.
                String shareBody =
                        StringAppender.append(
                                300,
                                new StringBuilder(),
                                pakage
                        );

                String shareSub =
                        ParamKeys.get(301);
                // The subject from entry 301 and the body go in under the extra names from entries
                // 302 and 303. The chooser titled by entry 304 asks the user to pick a target app
                // each time.
                Share1.putExtra(
                        ParamKeys.get(302),
                        shareSub
                );
                Share1.putExtra(
                        ParamKeys.get(303),
                        shareBody
                );

                //show
                startActivity(
                        Intent.createChooser(
                                Share1,
                                ParamKeys.get(304)
                        )
                );

                //return true
                return true;
            }

            case R.id.feedb_opt: {
                //Email intent
                Intent Email = new Intent(
                        ParamKeys.get(287)
                );
                // The URI from entry 288 marks the target of the feedback intent; its type is
                // added later.
                Email.setData(
                        Uri.parse(
                                ParamKeys.get(288)
                        )
                );

                //recipients
                String ourEmail =
                        ParamKeys.get(289);
                // The recipient extra is passed as a one-element array holding entry 289.
                final String[] ourEmails =
                        {
                                ourEmail
                        };
                Email.putExtra(
                        ParamKeys.get(290),
                        ourEmails
                );
                Email.putExtra(
                        ParamKeys.get(291),
                        ParamKeys.get(292)
                );
                // On Intent, setType clears the data and setData clears the type. Calling
                // setDataAndType with getData() keeps the URI from entry 288 and adds the type
                // from entry 293.
                Email.setDataAndType(
                        Email.getData(),
                        ParamKeys.get(293)
                );

                //send me
                startActivity(
                        Intent.createChooser(
                                Email,
                                ParamKeys.get(294)
                        )
                );

                //return true
                return true;
            }

            case R.id.atc_opt: {
                // Opens AddUser without finishing this activity.
                Intent addUser = new Intent(
                        this,
                        AddUser.class
                );

                //start me
                startActivity(addUser);

                return true;
            }

            case R.id.home_opt: {
                // Starts MainActivity without finishing this activity.
                Intent howToIntent = new Intent(
                        this,
                        MainActivity.class
                );

                //start me
                startActivity(howToIntent);

                return true;
            }

            // Selecting this item ends this activity.
            case R.id.menu_2: {
                finish();
                return true;
            }

        }
        // Any id not matched above reaches the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every pause, not only when the screen is left for good, so the class name is stored
     * each time this screen goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();

        //save the value
        android.content.SharedPreferences.Editor last =
                getSharedPreferences(
                        ParamKeys.get(306),
                        Context.MODE_PRIVATE
                ).edit();
        // Stores the fully qualified name of this class under the key from entry 307, in the file
        // from entry 306.
        last.putString(
                ParamKeys.get(307),
                remfrag2.class.getName()
        );
        // commit() writes synchronously on the main thread and returns whether the write
        // succeeded; that result is ignored here. The vibrate toggle uses apply() instead.
        last.commit();
    }

}
