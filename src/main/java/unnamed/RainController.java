/*
 * Runs one rain at a time. start builds an overlay and one animator per box, a count of packets
 * still present decides when the rain ends, and clear tears it all down. onRainEnd follows the
 * last packet and onRainCancel follows stop; both run after clear, so the callee finds the
 * controller idle.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cytalin.step.R;
import com.seldato.base.bean.BoxInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Red-packet rain laid over the activity: one packet per box falls from the top, 300 ms apart,
 * each for 3 s. Tapping a packet removes it and reports its box's award id. When the last packet
 * has fallen or been tapped the overlay goes and the rain ends.
 */
public class RainController {
    public Activity activity;
    public FrameLayout overlay;
    public List<ObjectAnimator> animators = new ArrayList<>();
    public RainListener listener;
    /**
     * Packets still present; each removal, by tap or by falling out, lowers it once through
     * packetGone.
     */
    public int pending;
    public Random random = new Random();

    public interface RainListener {
        void onRainStart();

        void onBoxClick(int awardId);

        void onRainEnd();

        void onRainCancel();
    }

    public RainController(Activity activity) {
        this.activity = activity;
    }

    public void start(int mode, List<BoxInfo> boxes, RainListener listener) {
        this.listener = listener;
        ViewGroup content = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Before the first layout the content view can measure zero, so display metrics are used
        // instead.
        int width = content.getWidth() > 0 ? content.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = content.getHeight() > 0 ? content.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        // 56 dp in pixels; at density 3 that is 168 px.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        // With an empty box list the count starts at 0 and no packet ever calls packetGone, so the
        // rain only leaves through stop.
        pending = boxes.size();
        listener.onRainStart();
        for (int i = 0; i < boxes.size(); i++) {
            BoxInfo box = boxes.get(i);
            ImageView packet = new ImageView(activity);
            packet.setImageResource(R.mipmap.img_red_packet);
            packet.setTag(box);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            // A random left edge that keeps the packet inside the width: width 1080 and size 168
            // give 0 to 911. max(1, …) keeps nextInt from throwing when the width is no larger
            // than a packet.
            lp.leftMargin = random.nextInt(Math.max(1, width - size));
            overlay.addView(packet, lp);
            packet.setTranslationY(-size);
            ObjectAnimator fall = ObjectAnimator.ofFloat(packet, View.TRANSLATION_Y, -size, height);
            fall.setDuration(3000);
            // Packet i waits 300·i ms, so with 5 boxes the last starts at 1200 ms and leaves at
            // 4200 ms.
            fall.setStartDelay(300L * i);
            fall.setInterpolator(new LinearInterpolator());
            fall.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // cancel also ends the animator, so for a tapped packet, already detached,
                    // this parent check keeps packetGone from running a second time.
                    if (packet.getParent() != null) {
                        overlay.removeView(packet);
                        packetGone();
                    }
                }
            });
            packet.setOnClickListener(v -> {
                overlay.removeView(packet);
                fall.cancel();
                RainListener l = RainController.this.listener;
                if (l != null) l.onBoxClick(box.getAwardId());
                packetGone();
            });
            animators.add(fall);
            fall.start();
        }
    }

    public final void packetGone() {
        pending--;
        // listener is null once clear has run, so packets removed while clear cancels the
        // animators lower the count without reporting an end.
        if (pending == 0 && listener != null) {
            RainListener l = listener;
            clear();
            l.onRainEnd();
        }
    }

    public void stop() {
        // Null means no rain is running or it already ended, so stop then does nothing and reports
        // no cancel.
        if (listener == null) return;
        RainListener l = listener;
        clear();
        l.onRainCancel();
    }

    public final void clear() {
        listener = null;
        for (ObjectAnimator a : animators) a.cancel();
        animators.clear();
        if (overlay != null && overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
    }
}
