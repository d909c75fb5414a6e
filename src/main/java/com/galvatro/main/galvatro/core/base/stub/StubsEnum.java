/*
 * Empty-state stub presets read by showStub: each constant holds string resource ids for title,
 * content and button text plus a drawable id, with 0 meaning none.
 */
package com.galvatro.main.galvatro.core.base.stub;

import com.galvatro.main.galvatro.R;

public enum StubsEnum {
    MY_POSTS_STUB(R.string.stub_my_posts_title,
            R.string.stub_my_posts_content,
            R.drawable.ic_my_lenta_stub,
            0),
    /**
     * Same title and image as MY_POSTS_STUB, but with no content text.
     */
    NO_POSTS_STUB(R.string.stub_my_posts_title,
            0,
            R.drawable.ic_my_lenta_stub,
            0),

    MESSAGES_STUB(R.string.stub_messages_title,
            R.string.stub_messages_content,
            R.drawable.ic_messages_stub,
            0),
    /**
     * Reuses the messages image with its own texts.
     */
    NOTIFICATIONS_STUB(R.string.stub_notifications_title,
            R.string.stub_notifications_content,
            R.drawable.ic_messages_stub,
            0),
    BLOCKED_STUB(R.string.stub_blocked_title,
            R.string.stub_blocked_content,
            R.drawable.ic_stub_blocked,
            0),

    /**
     * The only entry with button text, so the only one whose stub can show an action button.
     */
    SEARCH_PEOPLE_STUB(R.string.search_stub_title_text,
            R.string.search_stub_content_text,
            R.drawable.ic_people_stub,
            R.string.search_stub_button_text);

    private final int title;
    private final int content;
    private final int drawable;
    private final int buttonText;

    /**
     * Arguments follow the field order: title, content, drawable, button text.
     */
    StubsEnum(int title, int content, int drawable, int buttonText) {
        this.title = title;
        this.content = content;
        this.drawable = drawable;
        this.buttonText = buttonText;
    }

    public int getTitle() {
        return title;
    }

    public int getContent() {
        return content;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getButtonText() {
        return buttonText;
    }
}
