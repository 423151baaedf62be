/*
 * Chat row for picture messages. It uses the picture layout and draws no left or right bubble
 * background. Remote thumbnail URLs are shown unchanged, and tapping the row opens a preview of a
 * single image.
 */
package app.chat.item;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.norrovio.hospital.im.entity.ImgAttachmentEntity;
import com.norrovio.hospital.im.message.MedIMMessage;
import com.norrovio.hospital.im.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoaderHolder;

public class PictureMessageItem extends ImageMessageItem {

    public PictureMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    /**
     * The preview prefers the locally stored image path. Otherwise it uses the URL of the first
     * attachment entity of type 2. If there is no such entity, an empty list is passed to
     * openPreview with index 0.
     */
    @Override
    public void onItemClick(Context context, MedIMMessage mMessage2) {
        super.onItemClick(context, mMessage2);
        List<String> urlList = new ArrayList<>();
        String path = MessageInfoUtil.getLocalImagePath(mMessage2);
        if (StringUtils.isEmpty(path)) {
            // 只取第一张类型为2的图片
            for (ImgAttachmentEntity imgEntity :
                    mMessage2.getImageInfo()) {
                if (imgEntity.getType() == 2) {
                    urlList.add(imgEntity.getURL());
                    break;
                }
            }
        } else {
            urlList.add(path);
        }
        ImageLoaderHolder.Companion.openPreview(context, urlList, 0);
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public String resolveImageUrl(String url) {
        return url;
    }
}
