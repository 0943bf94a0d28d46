/*
 * Unchecked exception carrying a locale key instead of a message, which stays null.
 */
package com.valrotec.exception;

public class RemotePluginException extends RuntimeException {

    private String localeKey;

    public RemotePluginException(String localeKey) {
        this.localeKey = localeKey;
    }

    public String getLocaleKey() {
        return localeKey;
    }
}
