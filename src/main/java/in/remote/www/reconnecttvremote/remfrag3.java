/*
 * Runs one remote-control screen. In onCreate, each pattern string fetched from ParamKeys goes
 * through parsePattern, which turns it into a carrier frequency and microsecond timings; the
 * result is attached to its button through an IrClickListener. On a press, that listener vibrates
 * if enabled and sends the timings through ConsumerIrManager, or shows BuyOptionsFragment when no
 * IR emitter exists. The vibrateEnabled field is shared state: onCreate loads it,
 * onCreateOptionsMenu mirrors it into a checkable item, the menu toggle rewrites it, and every
 * button press reads it. The menu also opens other screens, choosers, a store page and purchase
 * dialogs, while a banner ad lives from onCreate to onDestroy.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.remote.ui.BuyOptionsFragment;
import resources.strings.table.ParamKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class remfrag3 extends AppCompatActivity {
    public AdView adView;
    public Context context;
    /**
     * Can be null if getSystemService returns no IR service; IrClickListener checks for null
     * before each use.
     */
    public ConsumerIrManager irManager;
    public Vibrator vibrator;
    /**
     * Read on every button press, so a change made through the menu toggle applies to the next
     * press without reloading preferences.
     */
    public boolean vibrateEnabled;
    public MenuItem vibrateMenuItem;

    static {
        // Results are discarded; only the lookups themselves run here.
        ParamKeys.get(429);
        ParamKeys.get(430);
        ParamKeys.get(431);
        ParamKeys.get(432);
        ParamKeys.get(433);
        ParamKeys.get(434);
        ParamKeys.get(435);
        ParamKeys.get(436);
        ParamKeys.get(437);
        ParamKeys.get(438);
        ParamKeys.get(439);
        ParamKeys.get(440);
        ParamKeys.get(441);
        ParamKeys.get(442);
        ParamKeys.get(443);
        ParamKeys.get(444);
        ParamKeys.get(445);
        ParamKeys.get(446);
        ParamKeys.get(447);
        ParamKeys.get(448);
        ParamKeys.get(449);
        ParamKeys.get(450);
        ParamKeys.get(451);
        ParamKeys.get(452);
        ParamKeys.get(453);
        ParamKeys.get(454);
        ParamKeys.get(455);
        ParamKeys.get(456);
        ParamKeys.get(457);
        ParamKeys.get(458);
        ParamKeys.get(459);
        ParamKeys.get(460);
        ParamKeys.get(461);
        ParamKeys.get(462);
        ParamKeys.get(463);
        ParamKeys.get(464);
        ParamKeys.get(465);
        ParamKeys.get(466);
        ParamKeys.get(467);
        ParamKeys.get(468);
        ParamKeys.get(469);
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_remfrag4, menu);
        // setOptionalIconsVisible is a restricted support-library method, hence the lint
        // suppression; the instanceof guard skips it for Menu implementations that are not a
        // MenuBuilder.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        this.vibrateMenuItem = menu.findItem(R.id.menu_4);
        // The options menu is built after onCreate has run, so the check mark reflects the
        // preference value already loaded into vibrateEnabled.
        this.vibrateMenuItem.setChecked(this.vibrateEnabled);
        return true;
    }

    @Override
    @SuppressLint({"WrongViewCast"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the flags and the mask are FLAG_SECURE, so only that one window flag is set and every
        // other flag is left unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_remfrag4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Fetched before any listener exists because IrClickListener calls the vibrator without a
        // null check.
        this.vibrator = (Vibrator) getSystemService(ParamKeys.get(356));
        this.context = this;
        // When no value has been stored yet, getBoolean returns true, so vibration starts enabled.
        this.vibrateEnabled = getSharedPreferences(ParamKeys.get(357), Context.MODE_PRIVATE).getBoolean(ParamKeys.get(358), true);
        // Returning false leaves the long press unconsumed, so on release the button's click
        // listener set below also fires. A long press therefore shows the action bar and sends
        // that button's signal; this is how the bar comes back after the menu item that hides it.
        findViewById(R.id.button_15).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                remfrag3.this.getSupportActionBar().show();
                return false;
            }
        });
        // The banner is attached to the layout's container before loadAd, and onDestroy releases
        // it.
        this.adView = new AdView(this, ParamKeys.get(359), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
        // Must be assigned before the first click, since every IrClickListener reads this field
        // rather than holding its own reference.
        this.irManager = (ConsumerIrManager) getSystemService(ParamKeys.get(360));
        // Every pattern is parsed once, here, and each button keeps its own IrClickListener. A
        // string that parsePattern cannot read throws out of onCreate before the remaining buttons
        // are wired.
        findViewById(R.id.button_15).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(361))));
        findViewById(R.id.button_25).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(362))));
        findViewById(R.id.button_35).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(363))));
        findViewById(R.id.button_45).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(364))));
        findViewById(R.id.button_55).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(365))));
        findViewById(R.id.button_65).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(366))));
        findViewById(R.id.button_75).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(367))));
        findViewById(R.id.button_85).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(368))));
        findViewById(R.id.button_95).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(369))));
        findViewById(R.id.button_105).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(370))));
        findViewById(R.id.button_115).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(371))));
        findViewById(R.id.button_30).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(372))));
        findViewById(R.id.button_31).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(373))));
        findViewById(R.id.button_32).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(374))));
        findViewById(R.id.button_33).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(375))));
        findViewById(R.id.button_34).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(376))));
        findViewById(R.id.button_35_2).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(377))));
        findViewById(R.id.button_36).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(378))));
        findViewById(R.id.button_37).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(379))));
        findViewById(R.id.button_38).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(380))));
        findViewById(R.id.button_39).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(381))));
        findViewById(R.id.button_40).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(382))));
        findViewById(R.id.button_41).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(383))));
        findViewById(R.id.button_42).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(384))));
        findViewById(R.id.button_43).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(385))));
        findViewById(R.id.button_44).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(386))));
        findViewById(R.id.button_45_2).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(387))));
        findViewById(R.id.button_46).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(388))));
        findViewById(R.id.button_47).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(389))));
        findViewById(R.id.button_48).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(390))));
        findViewById(R.id.button_49).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(391))));
        findViewById(R.id.button_410).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(392))));
        findViewById(R.id.button_411).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(393))));
        findViewById(R.id.button_412).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(394))));
        findViewById(R.id.button_413).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(395))));
        findViewById(R.id.button_414).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(396))));
        findViewById(R.id.button_415).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(397))));
        findViewById(R.id.button_416).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(398))));
        findViewById(R.id.button_417).setOnClickListener(new IrClickListener(parsePattern(ParamKeys.get(399))));
    }

    @Override
    public void onDestroy() {
        // The null check covers an onCreate that threw before the ad view was created.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Dialog dialog;
        switch (item.getItemId()) {
            case R.id.menu_5:
                startActivity(new Intent(this, AddUser.class));
                return true;
            case R.id.menu_3:
                // The recipient goes in as a one-element String array, the form the extra expects
                // for an address list.
                Intent email = new Intent(ParamKeys.get(408));
                email.setData(Uri.parse(ParamKeys.get(409)));
                email.putExtra(ParamKeys.get(411), new String[]{ParamKeys.get(410)});
                email.putExtra(ParamKeys.get(412), ParamKeys.get(413));
                // setData and setType each clear the other, so setDataAndType is used to keep the
                // data set above together with a type.
                email.setDataAndType(email.getData(), ParamKeys.get(414));
                startActivity(Intent.createChooser(email, ParamKeys.get(415)));
                return true;
            case R.id.menu_2:
                finish();
                return true;
            case R.id.item:
                // Hiding the bar also hides this menu; long-pressing button_15 shows it again.
                Toast.makeText(this, ParamKeys.get(407), Toast.LENGTH_LONG).show();
                getSupportActionBar().hide();
                return true;
            case R.id.menu_6:
                startActivity(new Intent(this, MainActivity.class));
                return true;
            case R.id.menu_move_2:
                // Each dialog button opens a different purchase screen through the application
                // context; the dialog is created anew on every selection.
                dialog = new Dialog(this.context);
                dialog.setContentView(R.layout.dialog_two);
                dialog.findViewById(R.id.dialog_btn_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remfrag3.this.startActivity(new Intent(remfrag3.this.getApplicationContext(), buyremote.class));
                    }
                });
                dialog.findViewById(R.id.dialog_btn_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remfrag3.this.startActivity(new Intent(remfrag3.this.getApplicationContext(), buyftabox.class));
                    }
                });
                dialog.findViewById(R.id.dialog_btn_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remfrag3.this.startActivity(new Intent(remfrag3.this.getApplicationContext(), buyshop.class));
                    }
                });
                dialog.show();
                return true;
            case R.id.menu_rate:
                try {
                    // If no activity can handle the first intent, startActivity throws
                    // ActivityNotFoundException and the second intent is tried instead. Either way
                    // the URI is the key's prefix followed by this app's package name.
                    startActivity(new Intent(ParamKeys.get(403), Uri.parse(ParamKeys.get(404) + getPackageName())));
                    return true;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(ParamKeys.get(405), Uri.parse(ParamKeys.get(406) + getPackageName())));
                    return true;
                }
            case R.id.menu_1:
                // The shared text is key 421 followed by a link built from key 418 and the package
                // name, sent through a chooser with a subject extra.
                Intent share = new Intent(ParamKeys.get(416));
                String pkgName = getApplicationContext().getPackageName();
                String link = ParamKeys.get(417);
                try {
                    link = ParamKeys.get(418) + pkgName;
                } catch (ActivityNotFoundException e2) {
                    link = ParamKeys.get(419) + pkgName;
                }
                share.setType(ParamKeys.get(420));
                String content = ParamKeys.get(421) + link;
                String subject = ParamKeys.get(422);
                share.putExtra(ParamKeys.get(423), subject);
                share.putExtra(ParamKeys.get(424), content);
                startActivity(Intent.createChooser(share, ParamKeys.get(425)));
                return true;
            case R.id.menu_4:
                // item.isChecked() holds the state set in onCreateOptionsMenu or by the previous
                // toggle. Flipping it updates the check mark, the field and the stored value
                // together.
                SharedPreferences.Editor editor = getSharedPreferences(ParamKeys.get(400), Context.MODE_PRIVATE).edit();
                if (item.isChecked()) {
                    item.setChecked(false);
                    this.vibrateEnabled = false;
                    editor.putBoolean(ParamKeys.get(401), false);
                } else {
                    item.setChecked(true);
                    this.vibrateEnabled = true;
                    editor.putBoolean(ParamKeys.get(402), true);
                }
                // apply writes asynchronously, which is acceptable because vibrateEnabled already
                // holds the new value in memory.
                editor.apply();
                return true;
            case R.id.menu_move_3:
                dialog = new Dialog(this.context);
                dialog.setContentView(R.layout.dialog_three);
                dialog.findViewById(R.id.dialog_cancel_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remfrag3.this.startActivity(new Intent(remfrag3.this.getApplicationContext(), buymovies.class));
                    }
                });
                dialog.findViewById(R.id.dialog_delete_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remfrag3.this.startActivity(new Intent(remfrag3.this.getApplicationContext(), buytvshows.class));
                    }
                });
                dialog.findViewById(R.id.dialog_more_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remfrag3.this.startActivity(new Intent(remfrag3.this.getApplicationContext(), buytvguide.class));
                    }
                });
                dialog.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On every pause, the fully qualified name of this class is stored under key 428.
        SharedPreferences prefs = getSharedPreferences(ParamKeys.get(427), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ParamKeys.get(428), remfrag3.class.getName());
        // commit writes synchronously before onPause returns, unlike apply.
        editor.commit();
    }

    /**
     * Pairs a carrier frequency in hertz with on/off durations in microseconds, the two arguments
     * ConsumerIrManager.transmit takes. The array is stored as given.
     */
    public class IrPattern {
        public final int carrierFrequency;
        public final int[] pulseTimings;

        public IrPattern(int carrierFrequency, int[] pulseTimings) {
            this.carrierFrequency = carrierFrequency;
            this.pulseTimings = pulseTimings;
        }
    }

    /**
     * Splits the string on the separator from key 426 into hex words. The first word is dropped,
     * the second sets the carrier, the third and fourth are dropped, and every remaining word
     * becomes one duration. Fewer than four words makes remove(0) throw, and a non-hex word makes
     * parseInt throw NumberFormatException.
     */
    public final IrPattern parsePattern(String str) {
        List<String> patList = new ArrayList<>(Arrays.asList(str.split(ParamKeys.get(426))));
        patList.remove(0);
        int burstValue = Integer.parseInt(patList.remove(0), 16);
        patList.remove(0);
        patList.remove(0);
        // The carrier word counts units of 0.241246 microseconds per cycle. For example, 0x6D =
        // 109 gives 109 × 0.241246 ≈ 26.2958 µs, and 1,000,000 / 26.2958 truncates to 38028 Hz. A
        // word of 0 divides by zero in double arithmetic, giving Infinity, which the cast turns
        // into Integer.MAX_VALUE.
        int carrierFrequency = (int) (1000000.0d / (burstValue * 0.241246d));
        // This is the length of one carrier cycle in whole microseconds; for 38028 Hz it is
        // 1,000,000 / 38028 = 26. Integer division drops the fraction, and a carrier of
        // Integer.MAX_VALUE gives 0 here.
        int burstPeriod = 1000000 / carrierFrequency;
        int[] pulseDurations = new int[patList.size()];
        for (int i = 0; i < patList.size(); i++) {
            // Each word is a count of carrier cycles, so 0x16 = 22 cycles at 26 µs becomes 572 µs.
            // Because burstPeriod was truncated, every duration is a whole multiple of it.
            pulseDurations[i] = Integer.parseInt(patList.get(i), 16) * burstPeriod;
        }
        return new IrPattern(carrierFrequency, pulseDurations);
    }

    public class IrClickListener implements View.OnClickListener {
        public final IrPattern pattern;

        public IrClickListener(IrPattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public void onClick(View v) {
            // A 50 ms pulse is given on each press when enabled. Otherwise cancel stops any
            // vibration still running.
            if (vibrateEnabled) {
                vibrator.vibrate(50L);
            } else {
                vibrator.cancel();
            }
            // Sends only when an emitter is present. The next condition is its exact complement,
            // so each press either transmits or shows the purchase sheet, never both.
            if (irManager != null && irManager.hasIrEmitter()) {
                irManager.transmit(this.pattern.carrierFrequency, this.pattern.pulseTimings);
            }
            if (irManager == null || !irManager.hasIrEmitter()) {
                // A new BuyOptionsFragment is shown, tagged with key 355, on every press made
                // without an emitter.
                new BuyOptionsFragment().show(getSupportFragmentManager(), ParamKeys.get(355));
            }
        }
    }
}
