package app.remote.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import in.remote.www.reconnecttvremote.R;
import in.remote.www.reconnecttvremote.buyftabox;
import in.remote.www.reconnecttvremote.buyremote;
import in.remote.www.reconnecttvremote.buyshop;

/**
 * The purchase options, shown when a key is pressed on a phone with no IR emitter. Its three
 * buttons open the same screens as the remotes' first buy dialog.
 */
public class BuyOptionsFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the dialog adds the returned view itself, so attaching it here
        // would add it twice.
        View view = inflater.inflate(R.layout.dialog_two, container, false);
        open(view.findViewById(R.id.dialog_btn_1), buyremote.class);
        open(view.findViewById(R.id.dialog_btn_2), buyftabox.class);
        open(view.findViewById(R.id.dialog_btn_3), buyshop.class);
        return view;
    }

    /**
     * A press starts the screen and leaves the dialog showing, since nothing here dismisses it.
     */
    private void open(View button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), screen));
            }
        });
    }
}
