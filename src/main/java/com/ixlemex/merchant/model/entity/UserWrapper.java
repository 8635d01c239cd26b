/*
 * Unwraps the user from the log-in answer; getUser is null if parsing set no user.
 */
package com.ixlemex.merchant.model.entity;

/**
 * Body of the log-in answer: the user the app stores, under the key "user".
 */
public class UserWrapper {
    private User user;

    public User getUser() {
        return user;
    }
}
