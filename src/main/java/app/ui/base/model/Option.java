package app.ui.base.model;

import app.session.api.SessionInfo;

/**
 * Exposes label, code and size as SessionInfo name, level and count.
 */
public class Option implements SessionInfo {

    public String label;
    public int code;
    public int size;

    public Option(String label, int code, int size) {
        this.label = label;
        this.code = code;
        this.size = size;
    }

    @Override
    public int getLevel() {
        return code;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public int getCount() {
        return size;
    }
}
