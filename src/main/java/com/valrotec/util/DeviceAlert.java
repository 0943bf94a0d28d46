package com.valrotec.util;

/**
 * One device alert as shown: its icon name and its text.
 */
public class DeviceAlert {

    private String icon;
    private String message;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
