package com.dl.hdfish;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewAnimator (ViewFlipper) run the framework's own code. Robolectric's default shadow
 * replaces setDisplayedChild/showNext/showPrevious with versions that do not wrap around, so a
 * flipper whose first view is added at index 0 shows nothing, unlike on a phone.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
