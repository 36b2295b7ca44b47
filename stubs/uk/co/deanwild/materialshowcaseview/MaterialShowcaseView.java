/*
 * Small working replacement for uk.co.deanwild.materialshowcaseview.MaterialShowcaseView (the
 * MaterialShowcaseView library, not served here). A one-time hint: a dimmed overlay added over
 * the activity's decor view that frames the target view and shows the content text just below it
 * (above it when there is no room), with the dismiss text as a tap target. It goes away on a tap
 * of the dismiss text, or on any tap when setDismissOnTouch(true). With singleUse(id) it shows
 * once per id: the id is remembered in SharedPreferences ("material_showcase") when dismissed.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private final LinearLayout column;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private String singleUseId;
    private boolean dismissOnTouch;
    /** Run once the view is dismissed (MaterialShowcaseSequence shows its next item). */
    Runnable onDismissed;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        setBackgroundColor(0xCC000000);
        setClickable(true);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("material_showcase", Context.MODE_PRIVATE);
    }

    void setContent(View target, String contentText, String dismissText) {
        this.target = target;
        TextView content = new TextView(getContext());
        content.setTextColor(Color.WHITE);
        content.setTextSize(16);
        content.setText(contentText);
        column.addView(content);
        if (dismissText != null) {
            TextView dismiss = new TextView(getContext());
            dismiss.setTextColor(Color.WHITE);
            dismiss.setTypeface(Typeface.DEFAULT_BOLD);
            dismiss.setTextSize(16);
            dismiss.setPadding(0, (int) (12 * getResources().getDisplayMetrics().density), 0, 0);
            dismiss.setText(dismissText);
            dismiss.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            column.addView(dismiss);
        }
    }

    /** Adds the overlay to the activity's window; false when a single-use hint was already seen. */
    boolean showIn(Activity activity) {
        if (activity.isFinishing()
                || (singleUseId != null && prefs(activity).getBoolean(singleUseId, false))) {
            return false;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return true;
    }

    void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (singleUseId != null) {
            prefs(getContext()).edit().putBoolean(singleUseId, true).apply();
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        // The overlay takes every touch, so the screen under it waits for the dismissal.
        return true;
    }

    /** The target's bounds in this overlay's coordinates, or null without a laid-out target. */
    private int[] targetBounds() {
        if (target == null || target.getWidth() == 0) {
            return null;
        }
        int[] self = new int[2];
        int[] t = new int[2];
        getLocationInWindow(self);
        target.getLocationInWindow(t);
        int left = t[0] - self[0];
        int top = t[1] - self[1];
        return new int[] {left, top, left + target.getWidth(), top + target.getHeight()};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] b = targetBounds();
        if (b != null) {
            int h = column.getHeight();
            int y = b[3] + h <= getHeight() ? b[3] : Math.max(0, b[1] - h);
            column.setTranslationY(y - column.getTop());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int[] b = targetBounds();
        if (b != null) {
            canvas.drawRect(b[0], b[1], b[2], b[3], framePaint);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialShowcaseView view;
        private View target;
        private String contentText = "";
        private String dismissText;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setDismissText(String dismissText) {
            this.dismissText = dismissText;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder singleUse(String showcaseId) {
            view.singleUseId = showcaseId;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public MaterialShowcaseView show() {
            view.setContent(target, contentText, dismissText);
            view.showIn(activity);
            return view;
        }
    }
}
