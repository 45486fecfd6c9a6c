/*
 * Full-screen dialog that lists text items in a RecyclerView and offers update and cancel buttons,
 * reporting the choice through two callback interfaces. Views are found and wired in onCreate.
 * Tapping the backdrop or the cancel button closes the dialog, while the update button leaves it
 * open for the caller to handle. Both listeners must be set before their button can be tapped,
 * because the click handlers call them without a null check.
 */
package com.veltarel.setting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import org.veltarel.resource.button.round.RoundConstraintLayout;

public class UpdateDialog extends Dialog {
    private UpdateClickListener updateListener;
    private CancelClickListener cancelListener;

    private List<String> items;
    private RecyclerView recyclerView;
    private RoundConstraintLayout updateButton, cancelButton;
    private RelativeLayout shadowView;

    public void setUpdateListener(UpdateClickListener listener) {
        this.updateListener = listener;
    }

    public void setCancelListener(CancelClickListener listener) {
        this.cancelListener = listener;
    }

    public UpdateDialog(@NonNull Context context, List<String> items) {
        // Applies the CustomDialog style. The items list is kept until onCreate hands it to the
        // adapter.
        super(context, R.style.CustomDialog);
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.d);

        // A transparent window background and a match-parent size let the layout's own backdrop
        // fill the screen. requireNonNull checks the window once, and the following calls use it
        // unchecked.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);

        recyclerView = findViewById(R.id.g);
        updateButton = findViewById(R.id.l);

        shadowView = findViewById(R.id.update_shadow);
        // A tap on the backdrop dismisses the dialog without calling either listener, so the
        // caller receives no cancel event.
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        cancelButton = findViewById(R.id.k);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and then notifies, so the listener runs with the dialog already
                // closing.
                dismiss();
                cancelListener.onCancelClick();
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not dismiss. Closing the dialog after an update tap is left to the
                // listener.
                updateListener.onUpdateClick();
            }
        });

        // The adapter is built from the constructor's list each time onCreate runs. A vertical
        // LinearLayoutManager stacks one item per row.
        TextListAdapter adapter = new TextListAdapter(getContext(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public interface UpdateClickListener {
        public void onUpdateClick();
    }

    public interface CancelClickListener {
        public void onCancelClick();
    }
}
