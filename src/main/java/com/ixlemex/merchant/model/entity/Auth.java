/*
 * Holds an email and password pair that cannot change after construction, since there are no
 * setters, and compares by value, so two instances with the same pair are equal and hash alike.
 */
package com.ixlemex.merchant.model.entity;

public class Auth {
    private String email;
    private String password;

    public Auth(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Auth auth = (Auth) o;

        // Each field is compared null-safely: two nulls count as equal, but a null against a value
        // does not.
        return !(email != null ? !email.equals(auth.email) : auth.email != null) && !(password != null
                ? !password.equals(auth.password)
                : auth.password != null);
    }

    @Override
    public int hashCode() {
        int result = email != null ? email.hashCode() : 0;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        return result;
    }
}
