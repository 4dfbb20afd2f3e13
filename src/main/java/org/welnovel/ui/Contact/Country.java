/*
 * Holds one country's code, short name, full name and phone format as public strings, filled
 * through the constructor, the setters or parse, which reads a semicolon-separated line into this
 * same object.
 */
package org.welnovel.ui.Contact;

public class Country {
    public String code;
    public String shortName;
    public String name;
    public String phoneFormat;

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoneFormat() {
        return this.phoneFormat;
    }

    public String getShortName() {
        return this.shortName;
    }

    public Country() {

    }

    public Country(String code, String shortName, String name, String phoneFormat) {
        this.code = code;
        this.shortName = shortName;
        this.name = name;
        this.phoneFormat = phoneFormat;
    }

    /**
     * Fills this item from a "code;shortName;name;phoneFormat" line and returns it,
     * or returns null for a null or empty line.
     */
    public Country parse(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        // String.split drops trailing empty fields and missing fields become empty strings:
        // "US;us;United States" sets phoneFormat to "", and "a;;b;" yields three parts with an
        // empty shortName.
        String[] split = data.split(";");
        this.code = split.length > 0 ? split[0] : "";
        this.shortName = split.length > 1 ? split[1] : "";
        this.name = split.length > 2 ? split[2] : "";
        this.phoneFormat = split.length > 3 ? split[3] : "";
        return this;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneFormat(String phoneFormat) {
        this.phoneFormat = phoneFormat;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
