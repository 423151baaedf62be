/*
 * Shows an image message's thumbnail inside a chat row, sized to fit a box derived from the screen
 * width. Messages that this user sent and that are not history are drawn from a local file path.
 * If there is no local path, the thumbnail element of the message is downloaded, and its remote
 * URL is shown in the meantime. All other messages are drawn from the first attachment entity
 * whose type is 1. inflateContentView must run before any binding, because it assigns
 * thumbImageView, which every display path uses.
 */
package app.chat.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalbebex.im.uikit.common.ui.imageview.MsgThumbImageView;
import com.norrovio.hospital.im.entity.ImgAttachmentEntity;
import com.norrovio.hospital.im.message.MessageInfoUtil;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import imageutil.ImageFileUtils;

/**
 * downloadingUuids holds the UUIDs of thumbnails that are downloading now, so that rebinding the
 * same row does not start a second download of the same image.
 */
public abstract class ImageMessageItem extends MessageItem {

    // 正在下载的缩略图uuid列表
    public List<String> downloadingUuids = new ArrayList<>();

    /**
     * The result is truncated toward zero. For example, a screen width of 1080 gives 556 here and
     * 256 from getThumbMaxHeight.
     */
    public static int getThumbMaxWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.515625);
    }

    public static int getThumbMaxHeight() {
        return (int) (ScreenUtils.getScreenWidth() * 0.2375);
    }

    @Override
    public void bindContentView() {

        if (message.isSelf() && !message.isHistoryMsg()) {
            // A sent message that is not an image element leaves the view exactly as it was.
            if (message.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                return;
            }
            String dataPath = message.getDataPath();
            String localPath = MessageInfoUtil.getLocalImagePath(message);
            // The local image path found by MessageInfoUtil takes priority, and the message's own
            // data path is the fallback, which may itself be empty.
            if (TextUtils.isEmpty(localPath)) {
                localPath = dataPath;
            }
            showImageFromPath(localPath);
        } else {
            // Only the first entity of type 1 is shown. If there is no such entity, neither the
            // layout nor the image is changed.
            List<ImgAttachmentEntity> imageInfo = message.getImageInfo();
            for (ImgAttachmentEntity imgAttachmentEntity : imageInfo) {
                if (imgAttachmentEntity.getType() == 1) {
                    showImageFromEntity(imgAttachmentEntity);
                    break;
                }
            }
        }
    }

    /**
     * The layout size is applied from the entity's width and height before loading. The URL's key
     * from ImageFileUtils.getUrlKey is passed along to the loader, and a null URL shows the
     * default drawable instead.
     */
    public final void showImageFromEntity(ImgAttachmentEntity entity) {
        String url = entity.getURL();
        int width = entity.getWidth();
        int height = entity.getHeight();
        applyLayoutSize(new int[]{width, height});
        if (url != null) {
            thumbImageView.loadImage(url, getThumbMaxWidth(), getThumbMaxWidth(), getRoundBackground(), ImageFileUtils.getUrlKey(url));
        } else {
            thumbImageView.loadResource(R.drawable.nim_image_default, getRoundBackground());
        }
    }

    public final void showImageFromPath(String dataPath) {
        String imageDisplayPath = null;
        int[] size = null;

        // An empty path means the file is not stored locally yet, so the code takes the thumbnail
        // from the IM image element instead.
        boolean notExist = StringUtils.isEmpty(dataPath);
        if (notExist) {
            // 缩略图
            List<V2TIMImageElem.V2TIMImage> imageList = message.getTimMessage().getImageElem().getImageList();
            for (int i = 0; i < imageList.size(); ++i) {
                V2TIMImageElem.V2TIMImage image = imageList.get(i);
                if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                    // The check and the add happen under one lock, so two binds of the same
                    // message cannot both start a download.
                    synchronized (downloadingUuids) {
                        // 已在下载中，显示默认图
                        if (downloadingUuids.contains(image.getUUID())) {
                            // Breaking here leaves size and imageDisplayPath null, so the default
                            // drawable is shown and the layout keeps its current size.
                            break;
                        }
                        downloadingUuids.add(image.getUUID());
                    }

                    String imagePath = ImageFileUtils.getImagePath(image.getUUID(), 3);
                    image.downloadImage(imagePath, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo currentInfo) {

                        }

                        @Override
                        public void onSuccess() {
                            // Removing the UUID on both success and error lets a later bind try
                            // again after a failed download.
                            downloadingUuids.remove(image.getUUID());
                            // 下载到本地后，设置成本地路径
                            message.setDataPath(imagePath);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            downloadingUuids.remove(image.getUUID());
                        }
                    });
                    // While the download runs, the remote URL is shown, and its size comes from
                    // the IM image's own dimensions.
                    size = new int[]{image.getWidth(), image.getHeight()};
                    imageDisplayPath = image.getUrl();
                    imageDisplayPath = resolveImageUrl(imageDisplayPath);
                    break;
                }
            }
        } else {
            File file = new File(dataPath);
            // For a local file, the dimensions are read from the image file itself.
            size = ImageUtils.getSize(file);
            imageDisplayPath = dataPath;
        }
        applyLayoutSize(size);
        if (imageDisplayPath != null) {
            thumbImageView.loadImage(imageDisplayPath, getThumbMaxWidth(), getThumbMaxWidth(),
                    getRoundBackground(), ImageFileUtils.getUrlKey(imageDisplayPath));
        } else {
            thumbImageView.loadResource(R.drawable.nim_image_default, getRoundBackground());
        }
    }


    public final int getRoundBackground() {
        return R.drawable.nim_message_item_round_bg;
    }

    /**
     * A null size is ignored. Otherwise the width and height are scaled by
     * ImageFileUtils.calculateLayoutSize to fit within the thumbnail maximums before they are set
     * on thumbImageView.
     */
    public final void applyLayoutSize(int[] size) {
        if (size != null) {
            final ImageFileUtils.LayoutSize layoutSize = ImageFileUtils.calculateLayoutSize(size[0], size[1], getThumbMaxWidth(), getThumbMaxHeight());
            setLayoutParams(layoutSize.width, layoutSize.height, thumbImageView);
        }

    }

    /**
     * Subclasses turn the remote thumbnail URL into the address that is actually loaded. It is
     * called only on the download branch of showImageFromPath.
     */
    public abstract String resolveImageUrl(String url);


    public MsgThumbImageView thumbImageView;
    public View progressCover;
    public TextView progressText;

    @Override
    public void inflateContentView() {
        thumbImageView = findViewById(R.id.message_item_thumb_thumbnail);
        // progressBar is not declared in this class, and it is assigned here together with the
        // other views of this item.
        progressBar = findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressText = findViewById(R.id.message_item_thumb_progress_text);

    }

    protected ImageMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
}
