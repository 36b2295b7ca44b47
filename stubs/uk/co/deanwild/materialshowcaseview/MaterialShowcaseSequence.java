/*
 * Small working replacement for uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence (the
 * MaterialShowcaseView library, not served here). Shows its items (MaterialShowcaseView overlays)
 * one after another, each after the config's delay and once the previous one is dismissed; items
 * added after start() join the queue. It shows once per sequence id: how many items were
 * dismissed is remembered in SharedPreferences ("material_showcase", key "sequence_" + id), and
 * those are not shown again.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private final Activity activity;
    private final String key;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private int next;
    private boolean started;
    private boolean showing;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.key = "sequence_" + sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String content,
            String dismissText) {
        MaterialShowcaseView item = new MaterialShowcaseView(activity);
        item.setContent(target, content, dismissText);
        items.add(item);
        if (started && !showing) {
            showNext();
        }
        return this;
    }

    public void start() {
        started = true;
        showNext();
    }

    private void showNext() {
        next = Math.max(next, MaterialShowcaseView.prefs(activity).getInt(key, 0));
        if (next >= items.size()) {
            return;
        }
        final MaterialShowcaseView item = items.get(next++);
        showing = true;
        item.onDismissed = new Runnable() {
            @Override
            public void run() {
                showing = false;
                MaterialShowcaseView.prefs(activity).edit().putInt(key, next).apply();
                showNext();
            }
        };
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!item.showIn(activity)) {
                    showing = false;
                }
            }
        }, config.delay);
    }
}
