/*
 * Turns the phone's infrared emitter into a remote control screen. onCreate loads the layout, the
 * vibration preference and the IR service. It then converts one string table entry per button into
 * an IrSignal with parseIrSignal and binds that signal through an IrClickListener. A tap vibrates
 * or cancels vibration according to vibrateEnabled, then either transmits the stored carrier
 * frequency and pulse pattern or opens BuyOptionsFragment when no emitter is available. The
 * options menu shares vibrateEnabled with the listeners, toggles and saves it, and opens dialogs,
 * choosers and other activities, while onPause records this class name and onDestroy releases the
 * banner ad.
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
import resources.strings.table.ParamKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class remfrag6 extends AppCompatActivity {
	public ConsumerIrManager irManager;
	public MenuItem vibrateMenuItem;
	public Vibrator vibrator;
	/**
	 * Read from preferences in onCreate and flipped by the vibrate menu item; every
	 * IrClickListener reads it at tap time, so a toggle takes effect on the next tap without
	 * rebinding any button.
	 */
	public boolean vibrateEnabled;
	/**
	 * Set to this activity in onCreate; both menu dialogs are built on it.
	 */
	public Context context;
	public AdView adView;

	// Looks up string table entries 781 to 827 once when the class is loaded
	static {
		for (int index = 781; index <= 827; index++) {
			ParamKeys.get(index);
		}
	}

	/**
	 * setOptionalIconsVisible is a restricted support library call, hence the lint suppression; it
	 * shows icons beside overflow entries. The checked state relies on vibrateEnabled having been
	 * loaded in onCreate.
	 */
	@SuppressLint("RestrictedApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		if (menu instanceof MenuBuilder) {
			((MenuBuilder) menu).setOptionalIconsVisible(true);
		}
		vibrateMenuItem = menu.findItem(R.id.action_vibrate_toggle);
		vibrateMenuItem.setChecked(vibrateEnabled);
		return true;
	}


	@SuppressLint("WrongViewCast")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_SECURE keeps the window's contents out of screenshots and non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.siemenslayout);

       getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		vibrator = (Vibrator) getSystemService(ParamKeys.get(701));
		context = this;
		SharedPreferences pref =getSharedPreferences(ParamKeys.get(702), Context.MODE_PRIVATE);
		// Vibration defaults to on when nothing has been saved under entry 703.
		vibrateEnabled=pref.getBoolean(ParamKeys.get(703),true);
		// Returning false leaves the long press unconsumed, so on release the click listener set
		// below still fires: a long press on this view shows the action bar and also sends its IR
		// code. This is the way back after the vide menu item hides the bar.
		findViewById(R.id.factoryreset).setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				getSupportActionBar().show();
				return false;
			}
		});
		// The placement id comes from entry 704; the banner is added to banner_container and
		// destroyed in onDestroy.
		adView = new AdView(this, ParamKeys.get(704), AdSize.BANNER_HEIGHT_50);

// Add the ad view to your activity layout
		LinearLayout adContainer = findViewById(R.id.banner_container);
		adContainer.addView(adView);

// Request an ad
		adView.loadAd();
		// vibrator must be set before any button can be tapped, since IrClickListener uses it
		// without a null check. irManager is null on a device without an IR service.
		irManager = (ConsumerIrManager) getSystemService(ParamKeys.get(705));

		// Every signal is parsed here, once, when the screen is created, so a malformed entry
		// throws from parseIrSignal and stops onCreate. The factoryreset view carries both this
		// click listener and the long-click listener above.
		findViewById(R.id.factoryreset).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(706))));


		// Each binding pairs one view id with one table entry, in ascending order up to 751; the
		// id must exist in siemenslayout, or findViewById returns null and setOnClickListener
		// throws.
		findViewById(R.id.powerbtn).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(707))));
		findViewById(R.id.menu).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(708))));

	    findViewById(R.id.vupbtn).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(709))));
		findViewById(R.id.vdownbtn).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(710))));

		findViewById(R.id.muting).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(711))));
		findViewById(R.id.keystone).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(712))));

		findViewById(R.id.timming).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(713))));
		findViewById(R.id.alarmbtn).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(714))));


		findViewById(R.id.fuyyoy).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(715))));
		findViewById(R.id.enter).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(716))));
		findViewById(R.id.dg2).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(717))));

		findViewById(R.id.back).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(718))));
		findViewById(R.id.up).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(719))));
		findViewById(R.id.dg3).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(720))));
		findViewById(R.id.left).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(721))));


		findViewById(R.id.rigth).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(722))));
		findViewById(R.id.down).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(723))));
		findViewById(R.id.exit).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(724))));


		findViewById(R.id.leftclick).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(725))));
		findViewById(R.id.rightclick).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(726))));
		findViewById(R.id.btt1).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(727))));
		findViewById(R.id.btt2).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(728))));

		findViewById(R.id.btt3).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(729))));
		findViewById(R.id.btt4).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(730))));
		findViewById(R.id.btt5).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(731))));
		findViewById(R.id.btt6).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(732))));

		findViewById(R.id.btt7).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(733))));
		findViewById(R.id.btt8).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(734))));
		findViewById(R.id.btt9).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(735))));
        findViewById(R.id.oo).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(736))));

		findViewById(R.id.btt0).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(737))));
		findViewById(R.id.vgruoyoiu).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(738))));
		findViewById(R.id.regs76).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(739))));

		findViewById(R.id.button_35_2).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(740))));
		findViewById(R.id.btt6_2).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(741))));
		findViewById(R.id.nghiuoy).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(742))));

        findViewById(R.id.reger).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(743))));
        findViewById(R.id.zoom).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(744))));
        findViewById(R.id.ghjghj).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(745))));
        findViewById(R.id.yvhvh).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(746))));

      findViewById(R.id.yuvjg).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(747))));
      findViewById(R.id.hvh).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(748))));
      findViewById(R.id.uhjghuj).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(749))));
		findViewById(R.id.usb).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(750))));
      findViewById(R.id.swap).setOnClickListener(new IrClickListener(parseIrSignal(ParamKeys.get(751))));
	}


	@Override
	public void onDestroy() {
		// The ad view is released before super.onDestroy; the null check covers an activity
		// destroyed before adView was assigned.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}


	@Override
    public boolean onOptionsItemSelected(MenuItem item) {

         // Shared by the two dialog cases, each of which builds a fresh dialog.
         Dialog dialog;

        switch (item.getItemId()) {

            // Flips the checked state and vibrateEnabled together, so the menu and the next tap
            // agree, and stores the new value; apply saves without blocking the UI thread.
            case R.id.action_vibrate_toggle:
                SharedPreferences pref = getSharedPreferences(ParamKeys.get(752), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrateEnabled = false;
                    editor.putBoolean(ParamKeys.get(753), false);
                }
                else {
                    item.setChecked(true);
                    vibrateEnabled = true;
                    editor.putBoolean(ParamKeys.get(754), true);
                }
                editor.apply();
                break;


            // Each of the dialog's three buttons starts its own activity, and none of them
            // dismisses the dialog.
            case R.id.playbuymovies:
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.buymovies);
                Button go2movie =  dialog.findViewById(R.id.gotoshowvideo);
                go2movie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent4=new Intent(getApplicationContext(),buymovies.class);
                        startActivity(intent4);
                    }
                });

                Button go2tvshows =  dialog.findViewById(R.id.gototvshows);
                go2tvshows.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent4=new Intent(getApplicationContext(),buytvshows.class);
                        startActivity(intent4);
                    }
                });

                Button go2buymovies =  dialog.findViewById(R.id.gotomovies);
                go2buymovies.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent4=new Intent(getApplicationContext(),buytvguide.class);
                        startActivity(intent4);
                    }
                });
                dialog.show();
                break;

            case R.id.vide:
                Toast.makeText(this, ParamKeys.get(759), Toast.LENGTH_LONG).show();
                // The toast is shown first and then getSupportActionBar().hide() runs; the order is kept as written.
                getSupportActionBar().hide();
                break;


            case R.id.usero:
    // intent4 is declared in this case and reused by the later cases, which share the switch's
    // scope.
    Intent intent4=new Intent(this,AddUser.class);
    startActivity(intent4);
    break;

            case R.id.homelayoutoptions:
                intent4 = new Intent(this, MainActivity.class);
                startActivity(intent4);
                break;

            // The shared text is entry 773 followed by entry 770 and this package name;
            // Intent.createChooser lets the user pick the receiving app.
            case R.id.playappshare:
                intent4 = new Intent(ParamKeys.get(768));
                String shareBody = getApplicationContext().getPackageName();
                String sAux = ParamKeys.get(769);
                try {
                    shareBody = ParamKeys.get(770) + shareBody;
                } catch (ActivityNotFoundException ex) {
                    shareBody = ParamKeys.get(771) + shareBody;
                }
                intent4.setType(ParamKeys.get(772));
                sAux = ParamKeys.get(773) + shareBody;
                String shareSub = ParamKeys.get(774);
                intent4.putExtra(ParamKeys.get(775), shareSub);
                intent4.putExtra(ParamKeys.get(776), sAux);
                startActivity(Intent.createChooser(intent4, ParamKeys.get(777)));

            break;


            // setData clears any type and setType clears any data, so setDataAndType re-applies
            // the data together with entry 766 as its type, keeping both on the intent.
            case R.id.playhelpapp:
                intent4 = new Intent(ParamKeys.get(760));
                intent4.setData(Uri.parse(ParamKeys.get(761)));
                intent4.putExtra(ParamKeys.get(763), new String[]{ParamKeys.get(762)});
                intent4.putExtra(ParamKeys.get(764), ParamKeys.get(765));
                intent4.setDataAndType(intent4.getData(), ParamKeys.get(766));
                startActivity(Intent.createChooser(intent4, ParamKeys.get(767)));
                break;
            // Same pattern as playbuymovies: three buttons, each starting its own activity, with
            // the dialog left open.
            case R.id.remotebuy:
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.remotebuy);
                Button up_all =  dialog.findViewById(R.id.up_all);
                up_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent4=new Intent(getApplicationContext(),buyremote.class);
                        startActivity(intent4);
                    }
                });
                Button tvbox =  dialog.findViewById(R.id.tvbox);
                tvbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent4=new Intent(getApplicationContext(),buyftabox.class);
                        startActivity(intent4);
                    }
                });
                Button shop=    dialog.findViewById(R.id.exit_b);
                shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent4=new Intent(getApplicationContext(),buyshop.class);
                        startActivity(intent4);
                    }
                });


                dialog.show();
                break;

            // The first intent is tried, and only if no activity can handle it is the second one,
            // from entries 757 and 758, started; both append this package name to the URI.
            case R.id.removeads:

                try {
                    intent4 = new Intent(
                            ParamKeys.get(755),
                            Uri.parse(ParamKeys.get(756) + getPackageName()));
                    startActivity(intent4);
                } catch (android.content.ActivityNotFoundException anfe) {
                    intent4 = new Intent(
                            ParamKeys.get(757),
                            Uri.parse(ParamKeys.get(758) + getPackageName()));
                    startActivity(intent4);
                }
                break;

            case R.id.quit:
                this.finish();
                break;

            // Unhandled items go to the superclass; every handled case reaches return true,
            // marking the selection consumed.
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

	@Override
	public void onPause() {
		super.onPause();

		// Runs each time the screen leaves the foreground and stores this class's full name under
		// entry 780.
		SharedPreferences pref = getSharedPreferences(ParamKeys.get(779), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();


		editor.putString(ParamKeys.get(780), remfrag6.class.getName());


		// commit writes synchronously, so the value is saved before onPause returns.
		editor.commit();
	}


	/**
	 * Splits on the regex in entry 778 and needs at least four hex words: the second is a carrier
	 * period code, and every word after the fourth is a duration counted in carrier cycles. For
	 * example, a code of 6D (109) gives 1,000,000 / (109 × 0.241246) ≈ 38028 Hz and a pulseLength
	 * of 1,000,000 / 38028 = 26. A duration word of 0016 (22) then becomes 22 × 26 = 572. Fewer
	 * than four words throws IndexOutOfBoundsException, and a non-hex word throws
	 * NumberFormatException.
	 */
	public final IrSignal parseIrSignal(String pattern) {
		final List<String> numbers = new ArrayList<>(Arrays.asList(pattern.split(ParamKeys.get(778))));
		// First word is skipped, the second holds the frequency code, the next two are skipped
		numbers.remove(0);
		final int frequencyCode = Integer.parseInt(numbers.remove(0), 16);
		numbers.remove(0);
		numbers.remove(0);
		// A code of 0 makes the double division infinite, which the int cast clamps to
		// Integer.MAX_VALUE, so pulseLength and every duration become 0; any frequency above
		// 1,000,000 also gives a pulseLength of 0.
		final int frequency = (int) (1000 * 1000 / (frequencyCode * 0.241246));
		// Integer division truncates the period before it is multiplied, so the error grows with
		// the count: 22 cycles at a true period of about 26.3 give 572 instead of about 578.
		final int pulseLength = 1000 * 1000 / frequency;
		final int[] irSignal = new int[numbers.size()];
		for (int i = 0; i < numbers.size(); i++) {
			// ConsumerIrManager.transmit reads these values as microseconds, alternating on and
			// off and starting with on.
			irSignal[i] = Integer.parseInt(numbers.get(i), 16) * pulseLength;
		}
		return new IrSignal(frequency, irSignal);
	}

	/**
	 * Pairs the carrier frequency in hertz with the pulse pattern; the array is stored as given,
	 * so the caller must not change it afterwards.
	 */
	public class IrSignal {
		public final int frequency;
		public final int[] pattern;

		public IrSignal(int frequency, int[] pattern) {
			this.frequency = frequency;
			this.pattern = pattern;
		}
	}

	/**
	 * As a non-static inner class, it reads vibrateEnabled, vibrator and irManager from the
	 * enclosing activity at each tap rather than copying them at construction.
	 */
	public class IrClickListener implements View.OnClickListener {
		public final IrSignal signal;

		public IrClickListener(IrSignal signal) {
			this.signal = signal;
		}

		@Override
		public void onClick(View v) {
			// A 50 ms pulse confirms the tap when vibration is on; otherwise cancel stops any
			// vibration still running.
			if (vibrateEnabled) vibrator.vibrate(50);
			else vibrator.cancel();

			// The two conditions are exact opposites, so each tap either transmits or shows
			// BuyOptionsFragment, never both; hasIrEmitter is asked on every tap rather than
			// cached.
			if (irManager != null && irManager.hasIrEmitter()) {
				irManager.transmit(signal.frequency, signal.pattern);
			     }
			if (irManager == null || !irManager.hasIrEmitter() ) {

				// The fragment is added under the tag from entry 700 in the support fragment
				// manager.
				new BuyOptionsFragment().show(getSupportFragmentManager(), ParamKeys.get(700));
			     }
		}
	}

}
