// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves.
// Only the members the app calls.
package com.lqr.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Swaps the soft keyboard and the emoji panel: the emotion button shows the panel (hiding the
 * keyboard) or, when it is showing, hides it and brings the keyboard back; touching the
 * EditText also hides the panel.
 */
public class EmotionKeyboard {

    public interface OnEmotionButtonOnClickListener {
        /** Returns true when it has handled the click itself, so the panel is left as it is. */
        boolean onEmotionButtonOnClickListener(View view);
    }

    private final Activity mActivity;
    private EditText mEditText;
    private View mEmotionLayout;
    private OnEmotionButtonOnClickListener mListener;

    private EmotionKeyboard(Activity activity) {
        mActivity = activity;
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    /** The panel and the keyboard swap without resizing anything here, so content needs no hold. */
    public EmotionKeyboard bindToContent(View contentView) {
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && isPanelShown()) {
                    hidePanel(true);
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        mEmotionLayout = emotionLayout;
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mListener.onEmotionButtonOnClickListener(v)) {
                    return;
                }
                if (isPanelShown()) {
                    hidePanel(true);
                } else if (mEmotionLayout != null) {
                    hideSoftInput();
                    mEmotionLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    public EmotionKeyboard setOnEmotionButtonOnClickListener(OnEmotionButtonOnClickListener listener) {
        mListener = listener;
        return this;
    }

    /** Closes the panel (on back); returns whether it was open. */
    public boolean interceptBackPress() {
        if (isPanelShown()) {
            hidePanel(false);
            return true;
        }
        return false;
    }

    private boolean isPanelShown() {
        return mEmotionLayout != null && mEmotionLayout.getVisibility() == View.VISIBLE;
    }

    private void hidePanel(boolean showSoftInput) {
        mEmotionLayout.setVisibility(View.GONE);
        if (showSoftInput && mEditText != null) {
            mEditText.requestFocus();
            imm().showSoftInput(mEditText, 0);
        }
    }

    private void hideSoftInput() {
        View focus = mEditText != null ? mEditText : mActivity.getCurrentFocus();
        if (focus != null) {
            imm().hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private InputMethodManager imm() {
        return (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
