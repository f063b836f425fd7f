// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves.
package com.lqr.emoji;

public interface IEmotionSelectedListener {
    /** key is the tapped emoji's text, or "/DEL" for the delete key. */
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
