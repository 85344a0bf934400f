package constants;

/**
 * Extras and request codes of the frame and collage editors.
 */
public final class IntentExtraKeys {
    /** Boolean extra: StickersActivity is started to pick a sticker and hand its path back. */
    public static final String EXTRA_PICK_STICKER = "pickSticker";
    /** Result extra of StickersActivity: the chosen sticker's asset path. */
    public static final String EXTRA_STICKER_PATH = "stickerPath";
    public static final int REQUEST_CODE_STICKER = 301;
    public static final int REQUEST_CODE_GALLERY = 302;
    public static final int REQUEST_CODE_PHOTO = 303;

    private IntentExtraKeys() {}
}
