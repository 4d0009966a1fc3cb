/*
 * A square image button that shows a play or a pause image and can rotate when it switches. The
 * state lives in mIsPlaying. A click calls toggle, which calls setIsPlaying. setIsPlaying notifies
 * the OnChangeListener and then calls updatePlayPauseButton, which either swaps the image at once
 * or starts animateButton, which swaps it when the rotation ends. Either way the
 * OnAnimationEndListener is called after the image is set. The defaults set in init can be
 * replaced by XML attributes or setters. The overloads that take an animate flag override the
 * animation flag for the direction taken during one call only.
 */
package com.melbedex.radiolite.customviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.melbedex.radiolite.R;
import com.melbedex.radiolite.utils.BasicUtils;

public class PlayPauseButton extends AppCompatImageView {
    /**
     * These default images stay in use unless the XML gives both custom images.
     */
    private static final int PAUSE_BUTTON_IMAGE = R.drawable.ic_orange_pause_btn;
    private static final int PLAY_BUTTON_IMAGE = R.drawable.ic_orange_play_btn;
    /**
     * Size and padding are passed through BasicUtils.dpToPx before they are used.
     */
    private static final int DEFAULT_BUTTON_SIZE = 48;
    private static final int DEFAULT_PADDING = 12;
    private static final boolean DEFAULT_IS_PLAYING = false;
    private static final boolean DEFAULT_ANIMATE_PLAY = true;
    private static final boolean DEFAULT_ANIMATE_PAUSE = true;
    /**
     * Passed to ObjectAnimator.setDuration, so it is in milliseconds. The angle drives the view's
     * rotation property, which is in degrees.
     */
    private static final int DEFAULT_ROTATION_DURATION = 360;
    private static final int DEFAULT_ROTATION_ANGLE = 180;
    /**
     * Shared by all instances; the rotation starts slowly and speeds up.
     */
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    private int mButtonSize;
    private int mPadding;
    private int mPauseImageResource;
    private int mPlayImageResource;
    private int mRotationDuration;
    private int mRotationAngle;
    private boolean mIsPlaying;
    private boolean mAnimatePlay;
    private boolean mAnimatePause;
    /**
     * True while setIsPlaying is notifying listeners and updating the image, so a nested call from
     * a listener does not notify again.
     */
    private boolean mBroadcasting = false;
    private OnChangeListener mOnChangeListener;
    private OnAnimationEndListener mOnAnimationEndListener;

    public PlayPauseButton(Context context) {
        super(context);
        init(context, null);
    }

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PlayPauseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        mOnAnimationEndListener = onAnimationEndListener;
    }

    /**
     * Defaults are set first so that initAttributes can fall back on them for any attribute left
     * out.
     */
    private void init(Context context, AttributeSet attrs) {
        // Set defaults
        mButtonSize = BasicUtils.dpToPx(DEFAULT_BUTTON_SIZE, getResources());
        mPadding = BasicUtils.dpToPx(DEFAULT_PADDING, getResources());
        mIsPlaying = DEFAULT_IS_PLAYING;
        mAnimatePause = DEFAULT_ANIMATE_PAUSE;
        mAnimatePlay = DEFAULT_ANIMATE_PLAY;
        mPauseImageResource = PAUSE_BUTTON_IMAGE;
        mPlayImageResource = PLAY_BUTTON_IMAGE;
        mRotationDuration = DEFAULT_ROTATION_DURATION;
        mRotationAngle = DEFAULT_ROTATION_ANGLE;

        // In the layout editor, attributes and the click handler are skipped, and the preview
        // shows the default play image.
        if (!isInEditMode()) {
            // Allow attributes from XML
            if (attrs != null) {
                initAttributes(context, attrs);
            }

            // Click to toggle state
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggle();
                }
            });
        }

        // Set initial image resource
        if (mIsPlaying) {
            // No attribute sets mIsPlaying, so at this point it is always false and the play image
            // is shown.
            setImageResource(mPauseImageResource);
        } else {
            setImageResource(mPlayImageResource);
        }
        // Set padding
        setPadding(mPadding, mPadding, mPadding, mPadding);
    }

    @SuppressLint("ResourceType")
    private void initAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in the finally block even if reading an attribute throws.
        TypedArray typedArray = getTypedArray(context, attrs, R.styleable.PlayPauseButton);
        if (typedArray != null) {
            try {
                // Get size
                mButtonSize = BasicUtils.dpToPx(typedArray.getInt(R.styleable.PlayPauseButton_size,
                        DEFAULT_BUTTON_SIZE), getResources());

                // Get animates
                mAnimatePause = typedArray.getBoolean(R.styleable.PlayPauseButton_animatePause,
                        mAnimatePause);
                mAnimatePlay = typedArray.getBoolean(R.styleable.PlayPauseButton_animatePlay,
                        mAnimatePlay);

                // Get padding
                mPadding = BasicUtils.dpToPx(typedArray.getInt(R.styleable.PlayPauseButton_padding,
                        DEFAULT_PADDING), getResources());

                // Get image resources
                if (typedArray.getResourceId(R.styleable.PlayPauseButton_pausImage, 0) != 0
                        && typedArray.getResourceId(R.styleable.PlayPauseButton_playImage, 0) != 0) {
                    mPauseImageResource = typedArray.getResourceId(R.styleable.PlayPauseButton_pausImage,
                            PAUSE_BUTTON_IMAGE);
                    mPlayImageResource = typedArray.getResourceId(R.styleable.PlayPauseButton_playImage,
                            PLAY_BUTTON_IMAGE);
                }

                // Get rotation data
                mRotationDuration = typedArray.getInt(R.styleable.PlayPauseButton_rotationDuration,
                        mRotationDuration);
                mRotationAngle = typedArray.getInt(R.styleable.PlayPauseButton_rotationAngle,
                        mRotationAngle);
            } finally {
                typedArray.recycle();
            }
        }
    }

    private TypedArray getTypedArray(Context context, AttributeSet attrs, int[] attr) {
        return context.obtainStyledAttributes(attrs, attr, 0, 0);
    }

    /**
     * Picks the image for the current state with no animation and no listener calls.
     */
    private void setResources() {
        if (mIsPlaying) {
            setImageResource(mPauseImageResource);
        } else {
            setImageResource(mPlayImageResource);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is forced to mButtonSize square whatever the parent asks. setSize changes only
        // the field, so a new size takes effect on the next measure pass.
        setMeasuredDimension(mButtonSize, mButtonSize);
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        // Setting the same state does nothing: no listener call and no animation.
        if (mIsPlaying != isPlaying) {
            // The new state is stored before the guard. A nested call made from inside onChanged
            // therefore changes mIsPlaying but returns without notifying or updating the image.
            mIsPlaying = isPlaying;
            if (mBroadcasting) {
                return;
            }
            mBroadcasting = true;
            if (mOnChangeListener != null) {
                // The change listener runs before the image update or animation starts.
                mOnChangeListener.onChanged(this, isPlaying);
            }
            updatePlayPauseButton(isPlaying);
            mBroadcasting = false;
        }
    }

    /**
     * The animate flag overrides the flag for the direction taken. Becoming playing uses
     * mAnimatePause, because the pause image is what appears. The animation starts synchronously
     * inside setIsPlaying, so restoring the flag straight after is enough.
     */
    public void setIsPlaying(boolean isPlaying, boolean animate) {
        if (isPlaying) {
            // Set animate pause
            boolean originalAnimate = mAnimatePause;
            mAnimatePause = animate;
            setIsPlaying(isPlaying);

            // Restore value
            mAnimatePause = originalAnimate;
        } else {
            // Set animate play
            boolean originalAnimate = mAnimatePlay;
            mAnimatePlay = animate;
            setIsPlaying(isPlaying);

            // Restore value
            mAnimatePlay = originalAnimate;
        }
    }


    public void toggle() {
        setIsPlaying(!mIsPlaying);


    }

    /**
     * The flag is chosen from the current state. When not playing, the toggle leads to playing, so
     * mAnimatePause is the flag overridden.
     */
    public void toggle(boolean animate) {
        if (!mIsPlaying) {
            // Set animate pause
            boolean originalAnimate = mAnimatePause;
            mAnimatePause = animate;
            setIsPlaying(!mIsPlaying);

            // Restore value
            mAnimatePause = originalAnimate;
        } else {
            // Set animate play
            boolean originalAnimate = mAnimatePlay;
            mAnimatePlay = animate;
            setIsPlaying(!mIsPlaying);

            // Restore value
            mAnimatePlay = originalAnimate;
        }
    }

    /**
     * Without animation, the image is set at once and the end listener is called right away. With
     * animation, the image is set and the end listener called when the rotation ends.
     */
    private void updatePlayPauseButton(boolean isPlaying) {
        // The target state chooses the flag. Becoming playing checks mAnimatePause and becoming
        // not playing checks mAnimatePlay.
        if (isPlaying) {
            // Set pause button
            if (mAnimatePause) {
                animateButton(isPlaying);
            } else {
                super.setImageResource(mPauseImageResource);
                if (mOnAnimationEndListener != null) {
                    // The listener gets mIsPlaying rather than the argument. The two differ only
                    // if a nested call changed the state.
                    mOnAnimationEndListener.onAnimationEnd(this, mIsPlaying);
                }
            }
        } else {
            // Set play button
            if (mAnimatePlay) {
                animateButton(isPlaying);
            } else {
                super.setImageResource(mPlayImageResource);
                if (mOnAnimationEndListener != null) {
                    mOnAnimationEndListener.onAnimationEnd(this, mIsPlaying);
                }
            }
        }
    }



    // Rotate the button, then set the image for the new state once the rotation ends
    private void animateButton(boolean isPlaying) {
        // Going to playing rotates 0 to the rotation angle; going to not playing rotates minus the
        // angle to 0, so the view returns to 0 rotation.
        int startingPoint = (mIsPlaying) ? 0 : (-1 * mRotationAngle);
        int endingPoint = (mIsPlaying) ? mRotationAngle : 0;

        AnimatorSet animatorSet = new AnimatorSet();

        // Rotation animation
        ObjectAnimator rotateButton = ObjectAnimator.ofFloat(this, "rotation", startingPoint,
                endingPoint);
        rotateButton.setDuration(mRotationDuration);
        rotateButton.setInterpolator(ACCELERATE_INTERPOLATOR);

        rotateButton.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The image is chosen from mIsPlaying at the end of the rotation, so it matches
                // the latest state even if the state changed while the rotation ran.
                if (mIsPlaying) {
                    PlayPauseButton.this.setImageResource(mPauseImageResource);
                } else {
                    PlayPauseButton.this.setImageResource(mPlayImageResource);
                }
                if (mOnAnimationEndListener != null) {
                    mOnAnimationEndListener.onAnimationEnd(PlayPauseButton.this, mIsPlaying);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // The set holds a single animator, so it behaves like starting rotateButton directly.
        animatorSet.play(rotateButton);

        animatorSet.start();
    }

    public void setSize(int size) {
        mButtonSize = BasicUtils.dpToPx(size, getResources());
    }

    /**
     * Unlike the four-argument View.setPadding, this takes one value, passes it through dpToPx and
     * applies it to all four sides.
     */
    public void setPadding(int padding) {
        mPadding = BasicUtils.dpToPx(padding, getResources());
        setPadding(mPadding, mPadding, mPadding, mPadding);
    }

    public void setAnimatePause(boolean animation) {
        mAnimatePause = animation;
    }

    public void setAnimatePlay(boolean animation) {
        mAnimatePlay = animation;
    }

    /**
     * This changes only the field; the shown image updates at the next state change.
     */
    public void setPauseResource(int id) {
        mPauseImageResource = id;
    }

    public void setPlayResource(int id) {
        mPlayImageResource = id;
    }

    /**
     * Duration and angle are read when a rotation starts, so a change applies from the next
     * animation.
     */
    public void setRotationDuration(int duration) {
        mRotationDuration = duration;
    }

    public void setRotationAngle(int angle) {
        mRotationAngle = angle;
    }

    /**
     * Called synchronously from setIsPlaying, before the image changes.
     */
    public interface OnChangeListener {
        void onChanged(PlayPauseButton playPauseButton, boolean isPlaying);
    }

    /**
     * Called after the new image is set: straight away when not animating, otherwise when the
     * rotation ends.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd(PlayPauseButton playPauseButton, boolean isPlaying);
    }
}
