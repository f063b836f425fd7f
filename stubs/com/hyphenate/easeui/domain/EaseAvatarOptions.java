// Stand-in for the EaseUI chat kit (com.hyphenate.easeui): how avatars are drawn.
package com.hyphenate.easeui.domain;

public class EaseAvatarOptions {
    /** 0 default, 1 round, 2 rectangle. */
    private int avatarShape;

    public void setAvatarShape(int avatarShape) {
        this.avatarShape = avatarShape;
    }
}
