/*
 * Shows a ten-key number pad and reports each digit tap to the host activity as a command string.
 * onAttach stores the host as an OnNumberPressedListener and throws if the host does not implement
 * it. onCreateView inflates fragment_numbers, looks up the buttons num0 to num9 and makes this
 * fragment their shared click listener. onClick maps each id to a command of the form "Num" plus
 * the digit. Because attachment happens before view creation, the listener is set before any click
 * can arrive.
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

public class NumberPadFragment extends Fragment implements View.OnClickListener {
    /**
     * The ten digit buttons are assigned only in onCreateView and are null before it runs.
     */
    public Button num0Button;
    public Button num1Button;
    public Button num2Button;
    public Button num3Button;
    public Button num4Button;
    public Button num5Button;
    public Button num6Button;
    public Button num7Button;
    public Button num8Button;
    public Button num9Button;
    public OnNumberPressedListener mListener;
    public View rootView;

    /**
     * The command is always "Num" followed by a single digit from 0 to 9.
     */
    public interface OnNumberPressedListener {
        void onNumberPressed(String command);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every one of the ten ids must be present in this layout. Otherwise the matching field
        // stays null and registering its listener below throws.
        this.rootView = inflater.inflate(R.layout.fragment_numbers, container, false);
        this.num0Button = this.rootView.findViewById(R.id.num0);
        this.num1Button = this.rootView.findViewById(R.id.num1);
        this.num2Button = this.rootView.findViewById(R.id.num2);
        this.num3Button = this.rootView.findViewById(R.id.num3);
        this.num4Button = this.rootView.findViewById(R.id.num4);
        this.num5Button = this.rootView.findViewById(R.id.num5);
        this.num6Button = this.rootView.findViewById(R.id.num6);
        this.num7Button = this.rootView.findViewById(R.id.num7);
        this.num8Button = this.rootView.findViewById(R.id.num8);
        this.num9Button = this.rootView.findViewById(R.id.num9);
        // A single listener serves all ten buttons, and onClick tells them apart by view id.
        this.num0Button.setOnClickListener(this);
        this.num1Button.setOnClickListener(this);
        this.num2Button.setOnClickListener(this);
        this.num3Button.setOnClickListener(this);
        this.num4Button.setOnClickListener(this);
        this.num5Button.setOnClickListener(this);
        this.num6Button.setOnClickListener(this);
        this.num7Button.setOnClickListener(this);
        this.num8Button.setOnClickListener(this);
        this.num9Button.setOnClickListener(this);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        try {
            // The cast is the only place mListener is set. A host that does not implement the
            // interface gets a ClassCastException with its own description.
            this.mListener = (OnNumberPressedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnNumberPressedListener");
        }
        super.onAttach(context);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // For example, tapping the button with id num7 sends "Num7". Ids that match no case send
        // nothing.
        switch (view.getId()) {
            case R.id.num0:
                this.mListener.onNumberPressed("Num0");
                break;
            case R.id.num1:
                this.mListener.onNumberPressed("Num1");
                break;
            case R.id.num2:
                this.mListener.onNumberPressed("Num2");
                break;
            case R.id.num3:
                this.mListener.onNumberPressed("Num3");
                break;
            case R.id.num4:
                this.mListener.onNumberPressed("Num4");
                break;
            case R.id.num5:
                this.mListener.onNumberPressed("Num5");
                break;
            case R.id.num6:
                this.mListener.onNumberPressed("Num6");
                break;
            case R.id.num7:
                this.mListener.onNumberPressed("Num7");
                break;
            case R.id.num8:
                this.mListener.onNumberPressed("Num8");
                break;
            case R.id.num9:
                this.mListener.onNumberPressed("Num9");
                break;
        }
    }
}
