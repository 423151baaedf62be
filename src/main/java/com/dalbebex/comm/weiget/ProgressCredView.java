/*
 * Displays one upload slot for a photo or a video, switching its child views between an empty
 * prompt, a loading panel with animated dots, a failure panel and the finished image according to
 * an integer state. The constructor inflates the layout, finds the children and wires their
 * clicks, and each click is forwarded to a listener set from outside. Callers drive the slot by
 * calling updateState as an upload progresses and the content setters to load images. The stored
 * state gates the photo click and is passed to the delete callback, while the video flag decides
 * whether the poster or the photo view receives loaded content.
 */
package com.dalbebex.comm.weiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.dalbebex.comm.R;
import com.dalbebex.comm.utils.UIUtil;

import ui.common.ToastUtils2;

import app.image.ImageLoaderHolder;

public class ProgressCredView extends RelativeLayout {

    /**
     * 没有获取到图片
     */
    public static final int STATE_NO_CRE = -1;
    /**
     * 正在上传中
     */
    public static final int STATE_UPLOADING = 1;
    /**
     * 上传失败
     */
    public static final int STATE_FAILURE_CRE = -2;
    /**
     * 上传成功
     */
    public static final int STATE_UPLOAD_SUCCESS = 2;
    /**
     * Both show the loading panel, but updateState stops the dots animator for compressing so
     * setCompressingText can write its own text, while for local it starts the animator.
     */
    public static final int STATE_COMPRESSING = 3;
    public static final int STATE_LOCAL = 0;

    /**
     * Starts at STATE_NO_CRE (-1), so the updateState call at the end of initListeners first shows
     * the empty prompt. Within this class, only updateState assigns it.
     */
    public int creState = -1;

    public ImageView photoImage;
    public JzvdStd videoView;
    public ImageView deleteImage;
    public View noneLayout;
    public ImageView noneImage;
    public LinearLayout loadingLayout;
    public ImageView loadingImage;
    public TextView loadingTextView;
    public LinearLayout errorLayout;

    /**
     * These stay null until set, and each click handler below does nothing while its listener is
     * null.
     */
    public View.OnClickListener photoClickListener;
    public OnDeleteClickListener deleteClickListener;
    public View.OnClickListener uploadPhotoClickListener;
    public View.OnClickListener uploadFailureClickListener;


    public ProgressCredView(Context context) {
        this(context, null);
    }

    public ProgressCredView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueAnimator loadingAnimator;

    /**
     * Picked by the animator value modulo the array length. Each entry is three characters long,
     * padded with spaces.
     */
    public String[] loadingDots = {".  ", ".. ", "..."};
    /**
     * Prefix shown before the dots, swapped between photo and video wording by setVideoMode. The
     * animator reads it on each frame, so a change shows on the next update.
     */
    public String loadingText = "图片上传中";

    public ProgressCredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching the inflated children to this layout must happen before the findViewById
        // lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_layout_progress_creential, this, true);

        photoImage = findViewById(R.id.iv_credentials_photo);
        videoView = findViewById(R.id.jz_video);
        deleteImage = findViewById(R.id.iv_credentials_delete);
        noneLayout = findViewById(R.id.fl_credentials_none);
        noneImage = findViewById(R.id.iv_credentials_none);
        loadingLayout = findViewById(R.id.ll_credentials_loading);
        loadingImage = findViewById(R.id.iv_credentials_loading);
        loadingTextView = findViewById(R.id.tv_credentials_loading_text);
        errorLayout = findViewById(R.id.ll_credentials_error);

        // Builds the animator and applies the starting state, so it has to run after every child
        // view is found.
        initListeners();
    }


    public final void initListeners() {
        // This is a static field of the video library, so the value applies to every Jzvd player
        // in the process, not only this one.
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = 2;
        photoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoClickListener != null) {
                    // A preview opens only after a successful upload, and any other state shows a
                    // toast instead.
                    if (creState == STATE_UPLOAD_SUCCESS) {
                        photoClickListener.onClick(view);
                    } else {
                        ToastUtils2.INSTANCE.showToast("图片尚未上传完成，请上传完成后查看");
                    }
                }
            }
        });
        noneLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uploadPhotoClickListener != null) {
                    uploadPhotoClickListener.onClick(view);
                }
            }
        });
        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteClickListener != null) {
                    // Passes the state at click time, letting the handler act differently for an
                    // upload that is running, has failed or is done.
                    deleteClickListener.onDeleteClick(view, creState);
                }
            }
        });
        errorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uploadFailureClickListener != null) {
                    uploadFailureClickListener.onClick(view);
                }
            }
        });

        // The null check keeps a second initListeners call from creating a second animator.
        if (loadingAnimator == null) {
            // Produces ints 0 to 3 over one second and repeats forever. The value 3 wraps back to
            // the first dots entry through the modulo in updateLoadingText.
            loadingAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.addUpdateListener(this::updateLoadingText);
        }
        updateState(creState);
    }

    public boolean circle = false;

    /**
     * Backgrounds change only when true, so passing false later leaves the circle backgrounds in
     * place. The flag also changes how setNoneImgDrawable loads its image.
     */
    public void setCircle(boolean circle) {
        this.circle = circle;
        if (circle) {
            loadingLayout.setBackground(UIUtil.INSTANCE.getDrawable(getContext(), R.drawable.shape_circle_bg_666666));
            errorLayout.setBackground(UIUtil.INSTANCE.getDrawable(getContext(), R.drawable.shape_circle_bg_666666));
        }
    }

    public boolean video = false;

    /**
     * Call this before loading content, because the setCre methods read the flag to pick their
     * target and runIfVisible skips a target that is GONE.
     */
    public void setVideoMode(boolean isVideo) {
        video = isVideo;
        if (isVideo) {
            videoView.setVisibility(VISIBLE);
            photoImage.setVisibility(GONE);
            loadingText = "视频上传中";
        } else {
            videoView.setVisibility(GONE);
            photoImage.setVisibility(VISIBLE);
            loadingText = "图片上传中";
        }
    }

    /**
     * Runs the action at once on the calling thread when the view exists and isn't GONE. INVISIBLE
     * views still run it.
     */
    public final void runIfVisible(View view, Runnable onMainThread) {
        if (view != null && view.getVisibility() != View.GONE) {
            onMainThread.run();
        }
    }

    public final void startLoadingTextAnimation() {
        runIfVisible(loadingTextView, this::startLoadingAnimator);
    }

    private void updateLoadingText(ValueAnimator valueAnimator) {
        // For example, a value of 2 appends "..." to the prefix, and a value of 3 gives index 0,
        // which appends ".  ".
        int dotIndex = (int) valueAnimator.getAnimatedValue();
        loadingTextView.setText(loadingText + loadingDots[dotIndex % loadingDots.length]);
    }

    private void startLoadingAnimator() {
        loadingAnimator.start();
    }


    /**
     * 根据状态绘制View
     */
    public void updateState(int state) {

        // Any other value changes no view but is still stored in creState.
        switch (state) {
            // Shows the loading layout for the compressing progress and stops the dots animator.
            case STATE_COMPRESSING:
                noneLayout.setVisibility(GONE);
                deleteImage.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                loadingLayout.setVisibility(VISIBLE);
                loadingTextView.setVisibility(VISIBLE);
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }
                break;
            case STATE_LOCAL:
                noneLayout.setVisibility(GONE);
                deleteImage.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                loadingLayout.setVisibility(VISIBLE);
                loadingTextView.setVisibility(VISIBLE);
                loadingImage.setVisibility(VISIBLE);
                // The animator starts only if the text view isn't GONE. It was made VISIBLE just
                // above, so this normally starts it.
                startLoadingTextAnimation();
                break;
            case STATE_UPLOADING:
                noneLayout.setVisibility(GONE);
                // Same as STATE_LOCAL except that the delete button is shown.
                deleteImage.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                loadingLayout.setVisibility(VISIBLE);
                loadingTextView.setVisibility(VISIBLE);
                loadingImage.setVisibility(VISIBLE);
                startLoadingTextAnimation();
                break;
            case STATE_FAILURE_CRE:
                noneLayout.setVisibility(GONE);
                deleteImage.setVisibility(VISIBLE);
                errorLayout.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }
                break;
            case STATE_UPLOAD_SUCCESS:
                noneLayout.setVisibility(GONE);
                deleteImage.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }
                break;
            case STATE_NO_CRE:
                noneLayout.setVisibility(VISIBLE);
                deleteImage.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }
                break;
        }
        // Stored after the views change, so the click handlers see the new state from here on.
        creState = state;
    }


    private void setCreLoadingText(CharSequence s) {
        runIfVisible(loadingTextView, () -> loadingTextView.setText(s));
    }

    private void setCreImgDrawable(@Nullable Drawable drawable) {
        if (video) {
            // Video mode targets the player's poster image. Nothing is set if the poster view is
            // GONE.
            runIfVisible(videoView.posterImageView, new Runnable() {
                @Override
                public void run() {
                    videoView.posterImageView.setImageDrawable(drawable);
                }
            });
        } else {
            runIfVisible(photoImage, new Runnable() {

                @Override
                public void run() {
                    photoImage.setImageDrawable(drawable);
                }
            });
        }
    }


    public int getCreState() {
        return creState;
    }

    public void setCreLocalImage(String key) {
        // An empty or null key is ignored and leaves the current image as it is.
        if (!TextUtils.isEmpty(key)) {
            if (video) {
                runIfVisible(videoView.posterImageView, new Runnable() {
                    @Override
                    public void run() {
                        // The same key serves as the player's data source and is loaded again as
                        // the poster, with a corner value of 6.
                        videoView.setUp(key, "");
                        ImageLoaderHolder.Companion.loadCornered(key, videoView.posterImageView, 6, true);
                    }
                });
            } else {
                runIfVisible(photoImage, new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderHolder.Companion.loadCornered(key, photoImage, 6, true);
                    }
                });
            }
        }
    }


    public void setCreImage(String creUrl) {
        if (!TextUtils.isEmpty(creUrl)) {
            if (video) {
                runIfVisible(videoView.posterImageView, new Runnable() {
                    @Override
                    public void run() {
                        videoView.setUp(creUrl, "");
                        // Unlike setCreLocalImage, this passes a square placeholder drawable to
                        // the loader along with the URL.
                        ImageLoaderHolder.Companion.loadTransformed(creUrl, R.drawable.ic_image_place_holder_square, videoView.posterImageView, 6, true);
                    }
                });
            } else {
                runIfVisible(photoImage, new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderHolder.Companion.loadTransformed(creUrl, R.drawable.ic_image_place_holder_square, photoImage, 6, true);
                    }
                });

            }
        }
    }

    public void setCreCircleImage(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (video) {
                runIfVisible(videoView.posterImageView, new Runnable() {
                    @Override
                    public void run() {
                        videoView.setUp(key, "");
                        // Loads without the corner value or placeholder that the other two setters
                        // pass.
                        ImageLoaderHolder.Companion.loadImage(key, videoView.posterImageView);
                    }
                });
            } else {
                runIfVisible(photoImage, new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderHolder.Companion.loadImage(key, photoImage);
                    }
                });
            }
        }
    }


    public void setNoneImgDrawable(@DrawableRes int res) {
        runIfVisible(noneImage, new Runnable() {
            @Override
            public void run() {
                // In circle mode the resource goes through the image loader, with res passed
                // twice. Otherwise the drawable is set directly.
                if (circle) {
                    ImageLoaderHolder.Companion.loadResource(res, res, noneImage);
                } else {
                    noneImage.setImageDrawable(UIUtil.INSTANCE.getDrawable(ProgressCredView.this.getContext(), res));
                }
            }
        });

    }


    public void setOnPhotoClickListener(View.OnClickListener listener) {
        this.photoClickListener = listener;
    }

    public void setOnUploadPhotoClickListener(OnClickListener listener) {
        uploadPhotoClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteClickListener = listener;
    }

    public void setOnUploadFailureClickListener(View.OnClickListener listener) {
        uploadFailureClickListener = listener;
    }

    // 图片本地压缩
    public void setCompressingText(CharSequence bar) {
        setCreLoadingText(bar);
    }

    public void clearImage() {
        // Clears whichever image view the current mode targets, and skips it if that view is GONE.
        setCreImgDrawable(null);
    }

    public interface OnDeleteClickListener {
        /**
         * Receives the clicked delete view and the state at the moment of the click.
         */
        void onDeleteClick(View view, int creState);
    }
}
