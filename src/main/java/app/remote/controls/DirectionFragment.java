/*
 * Provides the navigation pad plus channel and volume buttons, and reports each tap to the host
 * activity as a command string. The flow is the same as in the other control fragments. onAttach
 * stores the host as an OnDirectionPressedListener and rejects hosts that do not implement it.
 * onCreateView inflates fragment_direction_and_others, looks up nine buttons and routes all their
 * clicks to this fragment. onClick translates the view id into a command such as "Up" or
 * "Vol_Down".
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

/**
 * Each button field is assigned only in onCreateView and stays null until the view has been
 * created.
 */
public class DirectionFragment extends Fragment implements View.OnClickListener {
    public Button channelDownButton;
    public Button channelUpButton;
    public Button downButton;
    public Button leftButton;
    public OnDirectionPressedListener mListener;
    public Button okButton;
    public Button rightButton;
    public View rootView;
    public Button upButton;
    public Button volumeDownButton;
    public Button volumeUpButton;

    /**
     * The command strings are fixed: "Up", "Down", "Left", "Right", "OK", "CH_Up", "CH_Down",
     * "Vol_Up" and "Vol_Down".
     */
    public interface OnDirectionPressedListener {
        void onDirectionPressed(String command);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_direction_and_others, container, false);
        // Each id must exist in the inflated layout. A missing id leaves the field null, and the
        // setOnClickListener call below then throws.
        this.channelUpButton = this.rootView.findViewById(R.id.channelUp);
        this.upButton = this.rootView.findViewById(R.id.up);
        this.volumeUpButton = this.rootView.findViewById(R.id.volumeUp);
        this.leftButton = this.rootView.findViewById(R.id.left);
        this.okButton = this.rootView.findViewById(R.id.ok);
        this.rightButton = this.rootView.findViewById(R.id.right);
        this.channelDownButton = this.rootView.findViewById(R.id.channelDown);
        this.downButton = this.rootView.findViewById(R.id.down);
        this.volumeDownButton = this.rootView.findViewById(R.id.volumeDown);
        // All nine buttons share this one listener, and onClick tells them apart by view id.
        this.channelUpButton.setOnClickListener(this);
        this.upButton.setOnClickListener(this);
        this.volumeUpButton.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.channelDownButton.setOnClickListener(this);
        this.downButton.setOnClickListener(this);
        this.volumeDownButton.setOnClickListener(this);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        try {
            // The cast is the only way the listener gets set, so a host activity that lacks the
            // interface cannot attach this fragment.
            this.mListener = (OnDirectionPressedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnDirectionPressedListener");
        }
        super.onAttach(context);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // For example, tapping the button with id channelUp sends "CH_Up" and tapping volumeDown
        // sends "Vol_Down". An id with no case produces no call.
        switch (view.getId()) {
            case R.id.channelDown:
                this.mListener.onDirectionPressed("CH_Down");
                break;
            case R.id.channelUp:
                this.mListener.onDirectionPressed("CH_Up");
                break;
            case R.id.down:
                this.mListener.onDirectionPressed("Down");
                break;
            case R.id.left:
                this.mListener.onDirectionPressed("Left");
                break;
            case R.id.ok:
                this.mListener.onDirectionPressed("OK");
                break;
            case R.id.right:
                this.mListener.onDirectionPressed("Right");
                break;
            case R.id.up:
                this.mListener.onDirectionPressed("Up");
                break;
            case R.id.volumeDown:
                this.mListener.onDirectionPressed("Vol_Down");
                break;
            case R.id.volumeUp:
                this.mListener.onDirectionPressed("Vol_Up");
                break;
        }
    }
}
