// Stand-in for the EaseUI chat kit (com.hyphenate.easeui): holds the kit's notifier, avatar
// options and the activities the app shows.
package com.hyphenate.easeui;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.model.EaseNotifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the notifier, the avatar options and a newest-first list of pushed activities. Here init
 * only builds the notifier and ignores options, unlike EaseUI, whose init also initialises
 * EMClient with those options.
 */
public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private EaseNotifier notifier;
    private EaseAvatarOptions avatarOptions;
    /** The activities pushed, newest first. */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        notifier = new EaseNotifier(context.getApplicationContext());
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public synchronized void pushActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity known = it.next().get();
            if (known == null || known == activity) {
                it.remove();
            }
        }
        activities.add(0, new WeakReference<>(activity));
    }

    public void setAvatarOptions(EaseAvatarOptions avatarOptions) {
        this.avatarOptions = avatarOptions;
    }
}
