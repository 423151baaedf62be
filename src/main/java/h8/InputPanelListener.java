package h8;

/** Hears what the emoticon picker picks: an emoticon (or "/DEL" for delete), or a sticker. */
public interface InputPanelListener {
    void onEmoticonInput(String emoticonText);

    void onStickerSelected(String catalogId, String stickerName);
}
