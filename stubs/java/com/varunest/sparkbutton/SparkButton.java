/*
 * Stand-in for SparkButton, a toggle button that no registry here serves. No animation: a tap
 * flips the state, shows it as a colour and a word, and tells the listener.
 */
package com.varunest.sparkbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SparkButton extends FrameLayout {
    private final ImageView image;
    private final TextView label;
    private boolean checked;
    private SparkEventListener listener;

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(24, 0, 24, 0);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if (listener != null) {
                    listener.onEvent(image, checked);
                }
            }
        });
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        image.setBackgroundColor(checked ? Color.rgb(211, 47, 47) : Color.rgb(224, 224, 224));
        label.setTextColor(checked ? Color.WHITE : Color.BLACK);
        label.setText(checked ? "Favorite" : "Add to favorites");
    }

    public boolean isChecked() {
        return checked;
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }
}
