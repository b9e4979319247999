/*
 * Shows four colour buttons and forwards each tap to the host activity as a command string.
 * onAttach casts the host context to OnColorButtonPressedListener, so any activity that embeds
 * this fragment must implement that interface. onCreateView inflates the layout and registers the
 * fragment as the click handler of every button. onClick then maps the clicked view's id to "Red",
 * "Green", "Yellow" or "Blue". Fragments are attached before their view is created, so mListener
 * is already set when the first click arrives.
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

public class ColorButtonsFragment extends Fragment implements View.OnClickListener {
    public Button blueButton;
    public OnColorButtonPressedListener mListener;
    public Button redButton;
    public View rootView;
    public Button yellowButton;
    public Button greenButton;

    /**
     * The host receives one of the four colour names and decides what to do with it.
     */
    public interface OnColorButtonPressedListener {
        void onColorButtonPressed(String command);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_color_buttons, container, false);
        this.redButton = this.rootView.findViewById(R.id.red);
        this.greenButton = this.rootView.findViewById(R.id.green);
        this.yellowButton = this.rootView.findViewById(R.id.yellow);
        this.blueButton = this.rootView.findViewById(R.id.blue);
        this.redButton.setOnClickListener(this);
        this.greenButton.setOnClickListener(this);
        this.yellowButton.setOnClickListener(this);
        this.blueButton.setOnClickListener(this);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        try {
            // A host that does not implement the interface makes attachment fail immediately with
            // a ClassCastException naming the host, rather than failing later at the first click.
            this.mListener = (OnColorButtonPressedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnButtonPressedListener");
        }
        super.onAttach(context);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clicks on views whose id matches none of the cases send nothing.
        switch (view.getId()) {
            case R.id.blue:
                this.mListener.onColorButtonPressed("Blue");
                break;
            case R.id.green:
                this.mListener.onColorButtonPressed("Green");
                break;
            case R.id.red:
                this.mListener.onColorButtonPressed("Red");
                break;
            case R.id.yellow:
                this.mListener.onColorButtonPressed("Yellow");
                break;
        }
    }
}
