package app.ui.base.model;

import app.session.api.SessionInfo;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Exposes label, code and size as SessionInfo name, level and count, and as a tab's title and selected and unselected icons.
 */
public class Option implements SessionInfo, CustomTabEntity {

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

    @Override
    public String getTabTitle() {
        return label;
    }

    @Override
    public int getTabSelectedIcon() {
        return code;
    }

    @Override
    public int getTabUnselectedIcon() {
        return size;
    }
}
