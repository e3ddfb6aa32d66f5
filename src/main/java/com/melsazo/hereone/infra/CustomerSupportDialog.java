/*
 * A dialog with three choices that hands the get-in-touch and visit-help choices to the host
 * activity through OnClickListener, dismissing itself before each callback.
 */
package com.melsazo.hereone.infra;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;

/**
 * Offered when the phone is shaken: visit help, get in touch, or cancel. The choice goes to the
 * host activity.
 */
@ContentView(R.layout.dialog_customer_support)
public class CustomerSupportDialog extends BaseDialogFragment {

    public interface OnClickListener {
        void onGetInTouchClicked();

        void onVisitHelpClicked();
    }

    private OnClickListener listener;

    public static CustomerSupportDialog newInstance() {
        return new CustomerSupportDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnClickListener; otherwise this cast throws ClassCastException
        // when the dialog attaches.
        listener = (OnClickListener) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.text_view_get_in_touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes first, so the host acts on the choice with the dialog already
                // going away.
                dismiss();
                listener.onGetInTouchClicked();
            }
        });
    }

    /**
     * Help and cancel are handled by these package-visible methods rather than by listeners set in
     * onViewCreated.
     */
    void onVisitHelpClicked() {
        dismiss();
        listener.onVisitHelpClicked();
    }

    void onCancelClicked() {
        dismiss();
    }
}
