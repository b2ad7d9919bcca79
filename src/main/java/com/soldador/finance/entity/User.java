/*
 * Logged-in user record; the id and access token can be set after parsing, while the key and
 * telephone can only be read or printed.
 */
package com.soldador.finance.entity;

/**
 * The logged-in user as the backend answers it in data.user.
 */
public class User {
    private int id;
    private String accessToken;
    private String userKey;
    private String telephone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserKey() {
        return userKey;
    }

    /**
     * Prints only the id and telephone, so the token and key never appear in logs or debug output
     * that use toString.
     */
    @Override
    public String toString() {
        return "User{id=" + id + ", telephone=" + telephone + "}";
    }
}
