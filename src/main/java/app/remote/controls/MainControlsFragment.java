/*
 * Shows the EPG, Menu and Exit buttons and passes each tap to the host activity as a command
 * string. onAttach stores the host as an OnMainControlListener and throws if the host does not
 * implement it. onCreateView inflates the layout and routes clicks from all three buttons to this
 * fragment. onClick turns the clicked view's id into "Epg", "Menu" or "Exit".
 */
package app.remote.controls;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.zalnotor.android.apps.foxtvremote.R;

public class MainControlsFragment extends Fragment implements View.OnClickListener {
    public Button epgButton;
    public Button exitButton;
    public OnMainControlListener mListener;
    public Button menuButton;
    public View rootView;

    /**
     * The host receives exactly one of "Epg", "Menu" or "Exit" for each tap.
     */
    public interface OnMainControlListener {
        void onMainControlPressed(String command);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_main_controls, container, false);
        // A button id missing from the layout leaves its field null, and the setOnClickListener
        // calls below then fail.
        this.epgButton = this.rootView.findViewById(R.id.epg);
        this.menuButton = this.rootView.findViewById(R.id.menu);
        this.exitButton = this.rootView.findViewById(R.id.exit);
        this.epgButton.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        try {
            // Attaching to a host without this interface fails at once with a ClassCastException
            // that names the host.
            this.mListener = (OnMainControlListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnMainControlListener");
        }
        super.onAttach(context);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // For example, a tap on the exit button sends "Exit". An id with no case is ignored.
        switch (view.getId()) {
            case R.id.epg:
                this.mListener.onMainControlPressed("Epg");
                break;
            case R.id.exit:
                this.mListener.onMainControlPressed("Exit");
                break;
            case R.id.menu:
                this.mListener.onMainControlPressed("Menu");
                break;
        }
    }
}
