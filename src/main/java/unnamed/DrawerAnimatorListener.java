/*
 * Listens to animations in one of two modes, fixed by the constructor used. Kind 0, built from a
 * drawer layout and a navigation view, finishes a drawer animation by calling the layout's b with
 * the view and false and setting the scrim color. Kind 1 adds each started animator to the host's
 * running set. When the animator ends, it removes it from both the group and the host.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final Object primary;
    public final Object secondary;

    public DrawerAnimatorListener(DrawerLayout drawerLayout, NavigationView navigationView) {
        this.kind = 0;
        this.primary = drawerLayout;
        this.secondary = navigationView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte b = this.kind;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        switch (b) {
            case 0:
                DrawerLayout drawerLayout = (DrawerLayout) obj2;
                drawerLayout.b((NavigationView) obj, false);
                drawerLayout.setScrimColor(-1728053248);
                return;
            default:
                ((AnimatorGroup) obj2).remove(animator);
                ((AnimatorHost) obj).runningAnimators.remove(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 1:
                ((AnimatorHost) this.secondary).runningAnimators.add(animator);
                return;
            default:
                // Kind 0 has no start work beyond the adapter default.
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * The fields are filled crosswise to the kind 0 constructor. Primary holds the group and
     * secondary the host, matching the casts in the kind 1 branches.
     */
    public DrawerAnimatorListener(AnimatorHost animatorHost, AnimatorGroup animatorGroup) {
        this.kind = 1;
        this.secondary = animatorHost;
        this.primary = animatorGroup;
    }
}
