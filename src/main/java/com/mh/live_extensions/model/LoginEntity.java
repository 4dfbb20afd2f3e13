/*
 * Holds one user's login details as public mutable fields. They can be set one by one after the
 * empty constructor or all at once through the five-argument one.
 */
package com.mh.live_extensions.model;

public class LoginEntity {
    public String userId;
    public String token;
    public String avatar;
    public String name;
    public String sex;

    public LoginEntity() {
    }

    public LoginEntity(String userId, String token, String avatar, String name, String sex) {
        this.userId = userId;
        this.token = token;
        this.avatar = avatar;
        this.name = name;
        this.sex = sex;
    }
}
