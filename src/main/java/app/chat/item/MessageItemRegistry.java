/*
 * Maps chat messages to the MessageItem subclass that renders them. Fixed message types map to
 * built-in items. Custom attachments are looked up in a static map filled by
 * registerAttachmentItem, walking up the attachment's type hierarchy until a registered type is
 * found. getItemClasses lists the item classes for the list, so registrations and extraItemClass
 * must be set before it is called.
 */
package app.chat.item;

import com.norrovio.hospital.im.message.MedIMMessage;
import com.norrovio.hospital.im.session.extension.CustomAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息项注册管理
 */
public class MessageItemRegistry {

    /**
     * Added to getItemClasses when set; getItemClass never returns it.
     */
    public static Class<? extends MessageItem> extraItemClass;

    public static HashMap<Class<? extends CustomAttachment>, Class<? extends MessageItem>> attachmentItemClasses = new HashMap<>();

    // 根据附件类型 获取附件类
    public static Class<? extends CustomAttachment> getAttachmentBaseClass(Class<? extends CustomAttachment> clazz) {
        // Prefers the superclass when it is itself a CustomAttachment, else the first such
        // interface in declaration order; null means neither, which ends the walk in getItemClass.
        Class<?> superClazz = clazz.getSuperclass();
        if (superClazz != null) {
            if (CustomAttachment.class.isAssignableFrom(superClazz)) {
                return (Class<? extends CustomAttachment>) superClazz;
            }
        }

        Class<?>[] interfaces = clazz.getInterfaces();
        for (Class<?> intf : interfaces) {
            if (CustomAttachment.class.isAssignableFrom(intf)) {
                return (Class<? extends CustomAttachment>) intf;
            }
        }

        return null;
    }

    /**
     * 注册属性消息子类
     */
    public static void registerAttachmentItem(Class<? extends CustomAttachment> clazz, Class<? extends MessageItem> item) {
        // A second registration for the same attachment class replaces the first.
        attachmentItemClasses.put(clazz, item);
    }

    /**
     * 根据消息类型获取消息类
     */
    public static Class<? extends MessageItem> getItemClass(MedIMMessage item) {
        Class itemClass = UnknownMessageItem.class;

        // 消息类型：0 文本，32 图片，48 语音，128 自定义附件
        if (item.getMsgType() == 0) {
            itemClass = TextMessageItem.class;
        } else if (item.getMsgType() == 32) {
            itemClass = PictureMessageItem.class;
        } else if (item.getMsgType() == 48) {
            itemClass = AudioMessageItem.class;
        } else if (item.getMsgType() == 128) {
            Class attachmentItemClass = null;

            CustomAttachment attachment = item.getAttachment();
            if (attachment != null) {
                Class<? extends CustomAttachment> attachmentClazz = attachment.getClass();
                // Walks up from the runtime class: for SubAttachment extending a registered
                // BaseAttachment, the first lookup misses and the second returns BaseAttachment's
                // item. The loop stops on a hit or when no base class is left.
                while (attachmentItemClass == null && attachmentClazz != null) {
                    attachmentItemClass = attachmentItemClasses.get(attachmentClazz);
                    if (attachmentItemClass == null) {
                        attachmentClazz = getAttachmentBaseClass(attachmentClazz);
                    }
                }
            }

            // A null attachment, or no registered type in its hierarchy, keeps UnknownMessageItem.
            if (attachmentItemClass != null) {
                itemClass = attachmentItemClass;
            }
        }

        return itemClass;
    }

    /**
     * 获取全部消息类
     *
     * @return 所有的消息类型
     */
    public static List<Class<? extends MessageItem>> getItemClasses() {
        // Registered items come first in HashMap order, which is unspecified; an item registered
        // for several attachment classes appears once per registration.
        List<Class<? extends MessageItem>> classes = new ArrayList();
        classes.addAll(attachmentItemClasses.values());
        if (extraItemClass != null) {
            classes.add(extraItemClass);

        }
        classes.add(UnknownMessageItem.class);
        classes.add(TextMessageItem.class);
        classes.add(PictureMessageItem.class);
        classes.add(AudioMessageItem.class);
        return classes;
    }
}
