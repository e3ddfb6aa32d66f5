/*
 * Layout for one troubleshooting entry: three text views for a title and two bodies, plus an
 * optional learn-more link. Bindings are made when inflation finishes and released when the view
 * leaves the window. setContent fills the texts, and setLearnMoreListener shows the link and sends
 * its clicks to the listener.
 */
package com.melsazo.hereone.settings.customer_support.bluetooth_connectivity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melsazo.hereone.R;

public class BLCSLayout extends LinearLayout {
    private Unbinder unbinder;
    private OnLearnMoreListener learnMoreListener;

    public BLCSLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BLCSLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here rather than in a constructor because the child views exist only
        // after inflation finishes.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbind throws on a second call, so this expects the view to be detached only once after
        // it is inflated.
        unbinder.unbind();
    }

    public void setContent(String title, String rightStemContent, String middleContent) {
        // The three ids must be TextView children of this layout. A missing one gives a
        // NullPointerException at setText, and a view of another type gives a ClassCastException.
        TextView titleTextView = (TextView)findViewById(R.id.text_view_title);
        TextView rightStemContentTextView = (TextView)findViewById(R.id.text_view_rs_content);
        TextView middleContentTextView = (TextView)findViewById(R.id.text_view_mc_content);

        titleTextView.setText(title);
        rightStemContentTextView.setText(rightStemContent);
        middleContentTextView.setText(middleContent);
    }

    public void setLearnMoreListener(OnLearnMoreListener listener) {
        learnMoreListener = listener;
        // Setting a listener is what shows the link, and nothing here hides it again, even when
        // the listener passed is null.
        findViewById(R.id.text_view_blcs_learn_more).setVisibility(VISIBLE);
    }

    @OnClick(R.id.text_view_blcs_learn_more)
    public void onLearnMoreClicked() {
        if (learnMoreListener != null) {
            learnMoreListener.onLearnMoreClicked();
        }
    }

    public interface OnLearnMoreListener {
        void onLearnMoreClicked();
    }
}
