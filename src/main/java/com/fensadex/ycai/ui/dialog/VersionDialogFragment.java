/*
 * Shows a version update notice as a rounded AlertDialog built from a custom layout, with title,
 * release time and description read from the arguments that newInstance stores. Callers chain
 * newInstance, goneUpdate and setListener before showing it, because onCreateDialog reads
 * hideCancel and the listener's click handlers are wired when the dialog is built. Each of the two
 * buttons first tells the listener, if one is set, and then dismisses. onStart sizes the window to
 * 80% of the screen width, and onDetach clears the listener so the host is not held after
 * detaching.
 */
package com.fensadex.ycai.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fensadex.ycai.R;

public class VersionDialogFragment extends DialogFragment {

    /**
     * Bundle key for the description; the title and time use the literal keys "title" and "time".
     */
    private static final String ARG_MESSAGE = "message";
    private DialogListener listener;
    private TextView cancelButton;
    private boolean hideCancel;

    public static VersionDialogFragment newInstance(String title, String time, String description) {
        VersionDialogFragment fragment = new VersionDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, description);
        args.putString("title", title);
        args.putString("time", time);
        fragment.setArguments(args);
        return fragment;
    }

    public interface DialogListener {
        void onCancel();
        void onConfirm();
    }

    /**
     * When true, the cancel button is hidden and only confirm is offered. The flag is read in
     * onCreateDialog, so this must be called before the dialog is created. Returns this so calls
     * can be chained.
     */
    public VersionDialogFragment goneUpdate(boolean hideCancel) {
        this.hideCancel = hideCancel;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.RoundDialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog supplies its own container through
        // setView.
        View view = inflater.inflate(R.layout.dialog_confirm_version, null);
        builder.setView(view);

        TextView dialog_message = view.findViewById(R.id.dialog_message);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView tv_time = view.findViewById(R.id.tv_time);
        cancelButton = view.findViewById(R.id.dialog_cancel);
        TextView confirmButton = view.findViewById(R.id.dialog_confirm);

        if (getArguments() != null) {
            String message = getArguments().getString(ARG_MESSAGE);
            String title = getArguments().getString("title");
            String time = getArguments().getString("time");
            // Each two-character sequence of backslash and n in the description becomes a real
            // line break, so text sent with escaped breaks shows on several lines.
            dialog_message.setText(message.replace("\\n","\n"));
            // The passed title is placed between a fixed prefix and a fixed suffix.
            dialog_title.setText("看山"+title+"更新说明");
            tv_time.setText(time);
        }

        // GONE removes the button from the layout instead of leaving an empty gap.
        cancelButton.setVisibility(hideCancel?View.GONE : View.VISIBLE);

        // The listener runs before dismiss, while the fragment is still attached. With no listener
        // the button just closes the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        return builder.create();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_confirm_version, container, false);
        // Makes the fragment non-cancelable, so back presses and outside taps do not close it and
        // only the two buttons dismiss it.
        setCancelable(false);
        return inflate;
    }

    /**
     * Returns this for chaining. The listener is cleared in onDetach.
     */
    public VersionDialogFragment setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For example, a 1080 px wide screen gives an 864 px wide window, with the height
            // wrapping the content.
            window.setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
