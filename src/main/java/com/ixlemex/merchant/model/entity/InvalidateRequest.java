/*
 * Pairs a control code with a numeric id as a mutable value object; equals, hashCode and toString
 * all cover both fields. Equality is null-safe on the code and exact on the id.
 */
package com.ixlemex.merchant.model.entity;

public class InvalidateRequest {
    private String control_code;
    private long id;

    public InvalidateRequest(final String controlCode,
                             final long id) {
        control_code = controlCode;
        this.id = id;
    }

    public String getControlCode() {
        return control_code;
    }

    public void setControlCode(final String controlCode) {
        control_code = controlCode;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "InvalidateRequest[" + control_code + "," + id + "]";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final InvalidateRequest that = (InvalidateRequest) o;

        if (id != that.id) {
            return false;
        }

        return !(control_code != null ? !control_code.equals(that.control_code) : that.control_code != null);

    }

    @Override
    public int hashCode() {
        int result = control_code != null ? control_code.hashCode() : 0;
        // The id is folded into an int by XOR-ing its high 32 bits into its low ones, then mixed
        // in with factor 31. An id of 7 contributes 7.
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }
}
